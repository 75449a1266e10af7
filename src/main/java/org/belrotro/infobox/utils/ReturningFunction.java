/*
 * Callback that takes no argument and produces a value of type T.
 */
package org.belrotro.infobox.utils;

public interface ReturningFunction<T> {
    T run();
}
