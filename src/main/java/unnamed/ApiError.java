package unnamed;

/**
 * A failed profile load as the profile screen shows it: the HTTP status code, 0 when there was
 * no response, and the message for the user.
 */
public class ApiError {
    private final int code;
    private String message;

    public ApiError(String message) {
        this(0, message);
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
