/*
 * Joins the four arguments with no separators into one message and always throws
 * IllegalStateException with it.
 */
package unnamed;

public final class StateErrors {
    public static void throwIllegalState(String operation, int prevState, Object event, Object next) {
        // For example, ("x", 3, "a", "b") gives the message "x3ab".
        String message = new StringBuilder(operation).append(prevState).append(event).append(next).toString();
        throw new IllegalStateException(message);
    }
}
