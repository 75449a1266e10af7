package fj0;

import org.belrotro.routing.model.ErrorType;

/**
 * The routing server answered with a failure, or its reply could not be read.
 */
public class NetworkException extends RoutingException {

    public NetworkException(String message, ErrorType errorType, int code) {
        super(message, errorType, code);
    }

    /**
     * For failures that came with no server code.
     */
    public NetworkException(String message, ErrorType errorType) {
        this(message, errorType, 0);
    }
}
