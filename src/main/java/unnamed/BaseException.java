package unnamed;

/**
 * Base of the app's checked failures that carry only a message.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
