/*
 * Single-method callback that hands a value of type V back.
 */
package org.zenvevex.belrotro.tts.model.baseResponse;

public interface ResponseCallback<V> {
    void block(V v);
}
