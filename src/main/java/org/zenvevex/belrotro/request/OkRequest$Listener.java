package org.zenvevex.belrotro.request;

import androidx.annotation.NonNull;

/**
 * Callback interface for delivering parsed responses.
 */
public interface OkRequest$Listener<T> {
    /**
     * Called when a response is received.
     */
    void onResponse(@NonNull T response);
}
