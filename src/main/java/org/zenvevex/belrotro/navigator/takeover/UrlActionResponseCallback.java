/*
 * Callback for a URL action request: success carries a message, error carries nothing.
 */
package org.zenvevex.belrotro.navigator.takeover;

public interface UrlActionResponseCallback {
    void onSuccess(String message);
    void onError();
}
