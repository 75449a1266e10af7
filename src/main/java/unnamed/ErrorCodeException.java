/*
 * Unchecked exception that carries an integer error code; it counts as recoverable when
 * RetryableStatusCodes contains that code.
 */
package unnamed;

public final class ErrorCodeException extends RuntimeException {
    public final int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final boolean isRecoverable() {
        return RetryableStatusCodes.getCodes().contains(this.errorCode);
    }
}
