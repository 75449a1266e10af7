package unnamed;

/* UnsupportedConnectionlessException
 * - Purpose: Signals that a method is not supported by a connectionless client.
 * - Collaboration Notes: The constructor argument is ignored; the fixed message is stored instead.
 */
public class UnsupportedConnectionlessException extends BaseException2 {
    public final String message;

    public UnsupportedConnectionlessException(String error) {
        // The message lives in this class's own field and is not given to the BaseException2
        // constructor.
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
