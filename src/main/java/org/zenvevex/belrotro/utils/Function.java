/*
 * Callback taking one value of type T, returning nothing.
 */
package org.zenvevex.belrotro.utils;

public interface Function<T> {
    void run(T param);
}
