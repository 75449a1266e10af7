/*
 * Appends an exception's message to the given builder, changing it, and returns the builder's
 * whole text.
 */
package unnamed;

public final class ExceptionFormatter {
    public static String appendMessage(Exception previousException, StringBuilder builder) {
        builder.append(previousException.getMessage());
        return builder.toString();
    }
}
