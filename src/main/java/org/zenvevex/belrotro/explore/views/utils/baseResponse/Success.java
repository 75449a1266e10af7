package org.zenvevex.belrotro.explore.views.utils.baseResponse;

/**
 * A successful response. value is what Response.ifSuccessful passes to its callback.
 */
public class Success<V, E> extends Response<V, E> {
    public V value;

    public Success(V value) {
        this.value = value;
    }

    public V getValue() {
        return this.value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
