/*
 * Holds the error of a failed Response; getValue and setValue read and replace the same public
 * field that Response.ifNotSuccessful passes on.
 */
package org.zenvevex.belrotro.inbox.model.baseResponse;

public class Failure<V, E> extends Response<V, E> {

	public E error;

	public Failure(E error) {
		this.error = error;
	}

	public E getValue() {
		return error;
	}

	public void setValue(E error) {
		this.error = error;
	}
}
