/*
 * Generic one-argument callback: invoke receives a T and returns nothing.
 */
package org.zenvevex.belrotro.searchModule.utils.event;

public interface SingleEventCallback<T> {
    void invoke(T data);
}
