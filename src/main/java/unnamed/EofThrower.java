package unnamed;

import java.io.EOFException;

public final class EofThrower {
    /**
     * Throws an EOFException.
     *
     * @throws EOFException always
     */
    public static void throwEof() throws EOFException {
        throw new EOFException();
    }
}
