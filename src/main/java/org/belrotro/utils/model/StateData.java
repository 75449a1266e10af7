/*
 * Holds a status, an optional payload and an optional Error, and each transition method rewrites
 * them in place and returns the same instance so calls chain or can be handed straight to a
 * LiveData. success clears the error, error clears the data, loading clears both, and complete
 * changes only the status, keeping whatever data or error was there.
 */
package org.belrotro.utils.model;

import org.belrotro.utils.StringUtils;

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

    /**
     * creates an empty data with {@link DataStatus#CREATED} status.
     */
    public StateData() {
        this.status = DataStatus.CREATED;
        this.data = null;
        this.error = null;
    }


    public StateData<T> complete() {
        this.status = DataStatus.COMPLETE;
        return this;
    }

    public StateData<T> error(Error error) {
        this.status = DataStatus.ERROR;
        this.data = null;
        this.error = error;
        return this;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        // With no error set, a new empty Error is returned each call, so callers never get null,
        // but that placeholder is not stored.
        if (error == null) return new Error();
        return error;
    }

    public DataStatus getStatus() {
        return status;
    }

    public boolean hasErrorMessage() {
        // The getError placeholder never counts here, since the stored field is checked and the
        // message must also pass StringUtils.isValidString.
        return error != null && StringUtils.isValidString(error.getMessage());
    }

    /**
     * Only SUCCESS counts, so calling complete after success makes this false even though the data
     * is kept.
     */
    public boolean isSuccessful() {
        return status == DataStatus.SUCCESS;
    }


    public StateData<T> loading() {
        this.status = DataStatus.LOADING;
        this.data = null;
        this.error = null;
        return this;
    }

    public StateData<T> success(T data) {
        this.status = DataStatus.SUCCESS;
        this.data = data;
        this.error = null;
        return this;
    }

}
