/*
 * Single-method callback that receives one value of type T.
 */
package org.zenvevex.belrotro.utils.events;

public interface SingleEventCallback<T> {
    void invoke(T data);
}
