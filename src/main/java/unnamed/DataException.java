/*
 * AppException subtype that passes a message, and optionally a cause, to its parent constructor.
 */
package unnamed;

public class DataException extends AppException {

    public DataException(String s) {
        super(s);
    }

    public DataException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
