/*
 * Receives the value or the error that a Response hands over.
 */
package org.zenvevex.belrotro.explore.views.utils.baseResponse;

public interface ResponseCallback<V> {
    void block(V value);
}
