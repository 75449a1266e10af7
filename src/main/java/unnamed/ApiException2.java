/*
 * An exception that carries an integer code along with its message and a cause or reason, all
 * passed to the base exception. getCode returns the same value as the public field.
 */
package unnamed;

public class ApiException2 extends BaseApiException {

    public final int code;

    public ApiException2(final String message, final Reason reason) {
        super(message, reason);

        // The constructor without a code stores -1, so callers can tell that no code was given.
        code = -1;
    }

    public int getCode() {
        return code;
    }

    public ApiException2(final int code, final String message, final Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public ApiException2(final int code, final String message) {
        super(message);
        this.code = code;
    }

    public ApiException2(final int code, final String message, final Reason reason) {
        super(message, reason);
        this.code = code;
    }

}
