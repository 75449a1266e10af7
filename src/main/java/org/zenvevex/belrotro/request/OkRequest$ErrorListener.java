package org.zenvevex.belrotro.request;

/**
 * Callback interface for delivering error responses.
 */
public interface OkRequest$ErrorListener {
    /**
     * Called when the request fails with the given exception.
     */
    void onErrorResponse(Exception error);
}
