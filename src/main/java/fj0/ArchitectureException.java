package fj0;

import org.belrotro.routing.model.ErrorType;

/**
 * The device's architecture has no offline routing engine.
 */
public class ArchitectureException extends RoutingException {

    public ArchitectureException(String message) {
        super(message, ErrorType.ARCHITECTURE_ERROR, 0);
    }
}
