/*
 * Error type holding only a message, which is passed unchanged to ErrorBase.
 */
package unnamed;

public class MessageError extends ErrorBase {
    public MessageError(String message) {
        super(message);
    }
}
