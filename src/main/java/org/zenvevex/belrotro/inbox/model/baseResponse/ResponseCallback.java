/*
 * Single-method callback that Response invokes with either a success value or an error.
 */
package org.zenvevex.belrotro.inbox.model.baseResponse;

public interface ResponseCallback<V> {
	void block(V value);
}
