package fj0;

import org.belrotro.routing.model.ErrorType;

/**
 * A failed routing request, typed by ErrorType. code is the code the server answered with (an
 * HTTP status or the reply's own code), 0 when no answer came.
 */
public class RoutingException extends Exception {

    private final ErrorType errorType;

    private final int code;

    public RoutingException(String message, ErrorType errorType, int code) {
        super(message);
        this.errorType = errorType;
        this.code = code;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getCode() {
        return code;
    }

    /**
     * True when the server answered with a message meant for the user.
     */
    public boolean hasUserMessage() {
        return code > 0 && getMessage() != null && !getMessage().isEmpty();
    }

    /**
     * True when the server answered with an HTTP 5xx status.
     */
    public boolean isServerError() {
        return code >= 500 && code < 600;
    }
}
