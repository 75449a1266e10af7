/*
 * Generic callback that is invoked with one element of type T.
 */
package org.zenvevex.belrotro.photoviewer.utils.events;

public interface SingleEventCallback<T> {
    void invoke(T element);
}
