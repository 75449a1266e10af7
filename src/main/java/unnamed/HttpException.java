package unnamed;

/**
 * A server call answered with an HTTP error status; code is that status. Subclasses name the
 * statuses the callers tell apart.
 */
public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
