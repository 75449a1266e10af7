/*
 * Error case of Response; Response.ifNotSuccessful hands its public error field to the callback.
 */
package org.zenvevex.belrotro.explore.views.utils.baseResponse;

public class Failure<V, E> extends Response<V, E> {
    public E error;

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
