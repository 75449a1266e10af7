/*
 * Tracks one value through a small set of statuses, starting at CREATED. Each transition method
 * changes the instance in place and returns it, so calls can be chained. loading clears both data
 * and error, success stores data and clears error, and error drops data and stores the error.
 * complete changes only the status and keeps whatever data and error were already held.
 */
package org.zenvevex.belrotro.model.common;

import org.zenvevex.belrotro.model.Error;
import org.zenvevex.belrotro.utils.StringUtils;

/**
 * A mutable class that holds the state of a data, including its status and error.
 */
public class StateData < T > {
	private DataStatus status = DataStatus.CREATED;
	private T data = null;
	private Error error = null;

	public StateData<T> complete ( ) {
		this.status = DataStatus.COMPLETE;
		return this;
	}

	public StateData < T > error ( Error error ) {
		this.status = DataStatus.ERROR;
		data = null;
		this.error = error;
		return this;
	}

	public T getData ( ) {
		return data;
	}

	public Error getError ( ) {
		// Never returns null: when no error is stored, a new empty Error is built on each call, so
		// callers can read it without a null check.
		return error == null ? new Error ( ) : error;
	}

	public DataStatus getStatus ( ) {
		return status;
	}

	public boolean hasErrorMessage ( ) {
		return error != null && StringUtils.isNotEmpty ( error.getMessage ( ) );
	}

	public boolean isSuccessful ( ) {
		// True only in SUCCESS; a later complete() makes this false even though the data is still
		// held.
		return status == DataStatus.SUCCESS;
	}

	public StateData < T > loading ( ) {
		this.status = DataStatus.LOADING;
		data = null;
		error = null;
		return this;
	}

	public StateData < T > success ( T data ) {
		this.status = DataStatus.SUCCESS;
		this.data = data;
		this.error = null;
		return this;
	}

	public enum DataStatus {
		CREATED,
		SUCCESS,
		ERROR,
		LOADING,
		COMPLETE
	}
}
