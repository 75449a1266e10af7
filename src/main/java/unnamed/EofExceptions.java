/*
 * Throws an EOFException whose message is the given text followed by the object's string form.
 */
package unnamed;

import java.io.EOFException;

public final class EofExceptions {
    public static void fail(String message, Object object) throws EOFException {
        throw new EOFException(message + object);
    }
}
