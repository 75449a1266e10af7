/*
 * Generic single-method callback that receives one value of type V.
 */
package org.zenvevex.belrotro.photoviewer.utils.api;

public interface ResponseCallback<V> {
    void block(V element);
}
