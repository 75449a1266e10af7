package fj0;

import org.belrotro.routing.model.ErrorType;

/**
 * The routing server could not be reached.
 */
public class NoNetworkException extends RoutingException {

    public NoNetworkException(String message) {
        super(message, ErrorType.NO_NETWORK, 0);
    }
}
