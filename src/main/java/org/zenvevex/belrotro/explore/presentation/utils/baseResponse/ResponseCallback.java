package org.zenvevex.belrotro.explore.presentation.utils.baseResponse;

/**
 * A base callback for different {@link Response} value.
 *
 * @param <V> - the value of {@link Response}
 */
public interface ResponseCallback<V> {

    /**
     * This method will be called when either {@link Success} or {@link Failure} is needed.
     * @param value - the value of type {@code V}
     */
    void block(V value);
}
