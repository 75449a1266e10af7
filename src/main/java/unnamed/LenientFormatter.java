package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

/**
 * Builds messages by substituting arguments into {@code %s} placeholders, without letting a
 * failing {@code toString()} of an argument escape.
 */
public final class LenientFormatter {
    /**
     * Substitutes each {@code %s} in the template with the matching argument. Arguments without a
     * placeholder are appended in square brackets. The arguments array is overwritten with the
     * string form of each argument.
     *
     * @param template a non-null {@link String} containing {@code %s} placeholders.
     * @param args arguments to be substituted into the message template. Arguments can be null.
     */
    public static String format(@CheckForNull String template, @CheckForNull Object... args) {
        // convert each argument to a string, logging and describing any toString() failure
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            // A null argument becomes the string "null" and is never dereferenced.
            Object arg = args[argIndex];
            String argString;
            if (arg == null) {
                argString = "null";
            } else {
                try {
                    argString = arg.toString();
                } catch (Exception e) {
                    String objectToString =
                            arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    // Logged under the Strings logger and lenientToString source names.
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for ".concat(objectToString), e);
                    // Produces text like "<Foo@1b6d3586 threw java.lang.IllegalStateException>" in
                    // place of the argument.
                    argString = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[argIndex] = argString;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Placeholders beyond the argument count stay literal. For example, format("%s and
            // %s", "a") gives "a and %s", and format("x", 1, 2) gives "x [1, 2]".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two characters of "%s".
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
