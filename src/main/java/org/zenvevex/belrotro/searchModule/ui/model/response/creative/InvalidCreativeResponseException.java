/*
 * Unchecked error for incomplete creative responses; any NullPointerException handler also catches
 * it.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.creative;

public final class InvalidCreativeResponseException extends NullPointerException {
    public InvalidCreativeResponseException(String message) {
        super(message);
    }
}
