/*
 * Callback that takes one argument and returns nothing, used for dialog outcomes.
 */
package org.belrotro.infobox.utils;

public interface Function<T> {
    void run(T value);
}
