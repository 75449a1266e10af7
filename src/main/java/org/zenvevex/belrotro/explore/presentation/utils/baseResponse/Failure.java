package org.zenvevex.belrotro.explore.presentation.utils.baseResponse;

/**
 * Represent a failed response.
 *
 * @param <E> - the reason of the failure
 */
public class Failure<V, E> extends Response<V, E> {
    public E error;


    /**
     * A null error is stored as is; ifNotSuccessful still passes it to the callback.
     */
    public Failure(E error) {
        this.error = error;
    }

    public E getValue() {
        return this.error;
    }

    public void setValue(E error) {
        this.error = error;
    }
}
