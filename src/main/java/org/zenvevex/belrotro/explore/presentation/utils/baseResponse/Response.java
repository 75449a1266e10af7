package org.zenvevex.belrotro.explore.presentation.utils.baseResponse;

/**
 * A data class that depicts the response of a request.
 *
 * @param <V> - the type of response value in case of success.
 * @param <E> - the type of response error in case of fail.
 */
public class Response<V, E> {


    /**
     * Success and failure are decided by subclass type alone, so a plain Response is neither and
     * both callbacks skip it.
     */
    public boolean isSuccessful() {
        return (this instanceof Success);
    }

    public void ifNotSuccessful(ResponseCallback<E> callback) {
        if (this instanceof Failure)
            callback.block(((Failure<V, E>) this).error);
    }

    public void ifSuccessful(ResponseCallback<V> callback) {
        if (this instanceof Success)
            callback.block(((Success<V, E>) this).value);
    }

}
