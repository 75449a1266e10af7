/*
 * A checked exception built from a message and an underlying cause.
 */
package unnamed;

public final class ResponseException extends Exception {
    public ResponseException(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
