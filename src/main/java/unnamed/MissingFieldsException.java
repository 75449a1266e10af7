/*
 * Unchecked error for a protobuf message lacking required fields; the constructor leaves
 * missingFields null and sets a fixed message, which toInvalidProtocolBufferException carries into
 * the checked protobuf exception.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.List;

public class MissingFieldsException extends RuntimeException {
    public final List<String> missingFields;

    public MissingFieldsException(MessageLite partial) {
        super("Message was missing required fields.  " +
                "(Lite runtime could not determine which fields were missing).");
        missingFields = null;
    }

    /** Convert this exception to an InvalidProtocolBufferException. */
    public InvalidProtocolBufferException toInvalidProtocolBufferException() {
        return new InvalidProtocolBufferException(getMessage());
    }
}
