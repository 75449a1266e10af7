package org.zenvevex.belrotro.kikojast.model;

import unnamed.ApiError;

/** A failed request: its HTTP code (0 without an answer) and the message to show. */
public class Error extends ApiError {

    public Error() {
        super(null);
    }

    public Error(int code, String message) {
        super(code, message);
    }
}
