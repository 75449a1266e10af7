package fj0;

import org.belrotro.routing.model.ErrorType;

/**
 * A routing request failed inside the app rather than on the network or server.
 */
public class FunctionalException extends RoutingException {

    public FunctionalException(String message) {
        super(message, ErrorType.FUNCTIONAL_ERROR, 0);
    }
}
