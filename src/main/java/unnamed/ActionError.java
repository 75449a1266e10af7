package unnamed;

/**
 * Why a card button's request failed: the HTTP code (0 when no response came) and a message.
 */
public class ActionError {
    public final int code;
    public final String message;

    public ActionError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
