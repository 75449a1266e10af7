package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the error that iterators and collection helpers report when they have no element to give.
 */
public final class ExceptionHelper {
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
