/*
 * Callback that receives one value of type V through block.
 */
package org.zenvevex.belrotro.offline.model.baseResponse;

public interface ResponseCallback<V> {
    public void block(V baseResponse);
}
