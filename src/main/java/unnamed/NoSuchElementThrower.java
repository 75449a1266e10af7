/*
 * Always throws NoSuchElementException with the given message and never returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementThrower {

    public static final void fail(String message) {
        throw new NoSuchElementException(message);
    }
}
