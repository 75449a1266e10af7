/*
 * Success-or-failure result picked by runtime subclass: ifSuccessful runs the callback only with a
 * Success value, ifNotSuccessful only with a Failure error, and a plain Response triggers neither.
 */
package org.zenvevex.belrotro.explore.views.utils.baseResponse;

public class Response<V, E> {
    public void ifSuccessful(ResponseCallback<V> callback) {
        if (this instanceof Success) {
            callback.block((V) ((Success) this).value);
        }
    }

    public void ifNotSuccessful(ResponseCallback<E> callback) {
        if (this instanceof Failure) {
            callback.block((E) ((Failure) this).error);
        }
    }

    public boolean isSuccessful() {
        return this instanceof Success;
    }
}
