package org.zenvevex.belrotro.inbox.model.baseResponse;

/**
 * Success side of Response. It holds only the value, and getValue returns that value.
 */
public class Success<V, E> extends Response<V, E> {

	public V value;

	public Success(V value) {
		this.value = value;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}
}
