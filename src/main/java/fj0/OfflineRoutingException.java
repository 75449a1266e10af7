package fj0;

import org.belrotro.routing.model.ErrorType;

/**
 * The offline routing engine failed to give a route.
 */
public class OfflineRoutingException extends RoutingException {

    public OfflineRoutingException(String message) {
        super(message, ErrorType.OFFLINE_ROUTING_ERROR, 0);
    }
}
