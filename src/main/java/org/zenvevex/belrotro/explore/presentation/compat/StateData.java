/*
 * Mutable holder for one request's state: a status plus either data or an error. Each transition
 * method changes this same instance and returns it for chaining.
 */
package org.zenvevex.belrotro.explore.presentation.compat;

public class StateData<T> {

	private DataStatus status = DataStatus.CREATED;

	private T data = null;
	private HttpRequestError httpRequestError = null;

	public enum DataStatus {
		CREATED,
		SUCCESS,
		ERROR,
		LOADING,
		COMPLETE
	}

	/**
	 * Only the status changes here; the data and error from the previous state are kept.
	 */
	public StateData<T> complete() {
		status = DataStatus.COMPLETE;
		return this;
	}

	public StateData<T> success(T data) {
		status = DataStatus.SUCCESS;
		this.data = data;
		httpRequestError = null;

		return this;
	}

	public StateData<T> loading() {
		status = DataStatus.LOADING;
		data = null;
		httpRequestError = null;

		return this;
	}

	public StateData<T> error(HttpRequestError httpRequestError) {
		status = DataStatus.ERROR;
		data = null;
		this.httpRequestError = httpRequestError;

		return this;
	}

	public DataStatus getStatus() {
		return status;
	}

	public boolean isSuccessful() {
		return status == DataStatus.SUCCESS;
	}

	public T getData() {
		return data;
	}

	public HttpRequestError getError() {
		// Never returns null: with no error set, a fresh HttpRequestError with a null type is
		// returned.
		return this.httpRequestError == null ? new HttpRequestError() : this.httpRequestError;
	}

}
