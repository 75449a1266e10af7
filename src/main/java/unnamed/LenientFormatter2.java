/*
 * Fills each "%s" in a template with the next argument and does not fail on an argument whose
 * toString throws. Arguments are first replaced in place by their strings, then spliced in order.
 * Leftover arguments go in a bracketed tail, and leftover placeholders stay literal.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class LenientFormatter2 {
    public static String lenientFormat(@CheckForNull String template, @CheckForNull Object ... args) {
        int placeholderIndex;
        int templateStart;
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                }
                catch (Exception exception) {
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    String objectName = new StringBuilder(className).append("@").append(hash).toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), exception);
                    text = "<" + objectName + " threw " + exception.getClass().getName() + ">";
                }
            }
            // Writes back into the caller's array, so an array passed directly as the varargs is
            // changed.
            args[i] = text;
        }
        templateStart = 0;
        int argIndex = 0;
        // Reserves 16 characters per argument beyond the template length; StringBuilder grows if
        // more is needed.
        StringBuilder stringBuilder = new StringBuilder(template.length() + 16 * args.length);
        // Example: template "a %s b %s" with args {1} gives "a 1 b %s", because the loop stops
        // when the arguments run out.
        while (argIndex < args.length && (placeholderIndex = template.indexOf("%s", templateStart)) != -1) {
            stringBuilder.append(template, templateStart, placeholderIndex);
            stringBuilder.append(args[argIndex++]);
            templateStart = placeholderIndex + 2;
        }
        stringBuilder.append(template, templateStart, template.length());
        // Example: template "x=%s" with args {1, 2, 3} gives "x=1 [2, 3]".
        if (argIndex < args.length) {
            stringBuilder.append(" [");
            stringBuilder.append(args[argIndex++]);
            while (argIndex < args.length) {
                stringBuilder.append(", ");
                stringBuilder.append(args[argIndex++]);
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }
}
