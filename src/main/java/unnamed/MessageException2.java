/*
 * A FieldException subtype that only carries the given message.
 */
package unnamed;

public class MessageException2 extends FieldException {

    public MessageException2(String message) {
        super(message);
    }
}
