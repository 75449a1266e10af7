/*
 * Generic single-method callback that receives a response body of type V.
 */
package org.zenvevex.belrotro.intents.baseResponse;

public interface ResponseCallback<V> {
    void block(V responseBody);
}
