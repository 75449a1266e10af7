/*
 * Tracks one request's state, starting at CREATED; each transition method changes the status in
 * place and returns the same object for chaining. success, error and loading reset data and error
 * to match, while complete changes only the status, so earlier data stays readable.
 */
package org.zenvevex.belrotro.kikojast.model;

import org.zenvevex.belrotro.utils.StringUtils;

public class StateData<T> {
    public enum DataStatus {
        CREATED,
        SUCCESS,
        ERROR,
        LOADING,
        COMPLETE
    }

    private DataStatus status;
    private T data;
    private Error error;

    public StateData() {
        this.status = DataStatus.CREATED;
        this.data = null;
        this.error = null;
    }

    // success
    public StateData<T> success(T data) {
        this.status = DataStatus.SUCCESS;
        this.data = data;
        this.error = null;
        return this;
    }

    // complete
    public StateData<T> complete() {
        this.status = DataStatus.COMPLETE;
        return this;
    }

    // error
    public StateData<T> error(Error error) {
        this.status = DataStatus.ERROR;
        this.data = null;
        this.error = error;
        return this;
    }

    // error
    public boolean hasErrorMessage() {
        return error != null && StringUtils.hasText(error.getMessage());
    }

    // loading
    public StateData<T> loading() {
        this.status = DataStatus.LOADING;
        this.data = null;
        this.error = null;
        return this;
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        // Never returns null: with no error stored, a new Error is built on each call, distinct
        // from any stored one, while hasErrorMessage still reports false.
        if (error == null) {
            return new Error();
        } else {
            return error;
        }
    }


    public boolean isSuccessful() {
        return this.status == DataStatus.SUCCESS;
    }

}
