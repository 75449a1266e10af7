/*
 * FieldException for a field that cannot be identified, built either from an index, as in "An
 * unknown field for index 3", or from a given message.
 */
package unnamed;

public final class UnknownFieldException extends FieldException {
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
