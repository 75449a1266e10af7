/*
 * Generic single-method callback that receives a value of type V.
 */
package org.zenvevex.profile.utils.api;

public interface ResponseCallback<V> {
    void block(V data);
}
