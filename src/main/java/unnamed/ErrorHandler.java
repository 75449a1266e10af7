/*
 * Callback given a throwable and the object it came from, returning a boolean.
 */
package unnamed;

public interface ErrorHandler {
    boolean handleError(Throwable error, Object source);
}
