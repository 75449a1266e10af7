/*
 * Throws a WLErrorException carrying the given message, so fail never returns normally.
 */
package unnamed;

public final class ErrorThrower3 {
    public static void fail(String message) throws WLErrorException {
        throw new WLErrorException(message);
    }
}
