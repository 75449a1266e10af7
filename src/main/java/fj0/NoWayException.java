package fj0;

import org.belrotro.routing.model.ErrorType;

/**
 * The routing server found no way to the destination.
 */
public class NoWayException extends NetworkException {

    public NoWayException(String message, int code) {
        super(message, ErrorType.NO_WAY, code);
    }
}
