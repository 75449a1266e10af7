/*
 * Single-method callback that receives one value of type T when invoked.
 */
package org.zenvevex.profile.utils.events;

public interface SingleEventCallback<T> {
    void invoke(T data);
}
