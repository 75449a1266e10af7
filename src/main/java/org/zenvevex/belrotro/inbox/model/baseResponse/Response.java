/*
 * Tells outcomes apart by runtime subclass: ifSuccessful hands a Success's value to the callback
 * and ifNotSuccessful hands a Failure's error, while a plain Response runs neither.
 */
package org.zenvevex.belrotro.inbox.model.baseResponse;

public class Response<V, E> {
	public boolean isSuccessful() {
		return (this instanceof Success);
	}

	public void ifNotSuccessful(ResponseCallback<E> blockFun) {
		if (!(this instanceof Failure)) {
			return;
		}
		blockFun.block(((Failure<V, E>) this).error);
	}

	public void ifSuccessful(ResponseCallback<V> blockFun) {
		if (!isSuccessful()) {
			return;
		}

		blockFun.block((V) ((Success) this).value);
	}
}
