/*
 * Argument checks that report failures through Logger7 or Preconditions4 instead of throwing
 * themselves; after reporting, the checkNotEmpty and checkNotNull variants return null, so callers
 * continue unless the reporter throws.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Simple static methods to verify correct arguments.
 */
public final class Preconditions2 {

    public static void checkArgument(boolean expression) {
        // A failure is reported with an empty message.
        checkArgument(expression, "");
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            Logger7.reportFailure(message);
        }
    }

    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty treats null and "" alike, so both are reported.
        if (!TextUtils.isEmpty(string)) return string;
        Logger7.reportFailure("Must not be null or empty");
        return null;
    }

    public static <T extends Collection<Y>, Y> T checkNotEmpty(T arg) {
        // A null collection throws NullPointerException here before anything is reported.
        if (!arg.isEmpty()) return arg;
        Logger7.reportFailure("Must not be empty.");
        return null;
    }

    public static <T> T checkNotNull(T reference) {
        return checkNotNull(reference, "Argument must not be null");
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference != null) return reference;
        // Unlike the other checks, a null reference is reported through Preconditions4.
        Preconditions4.reportFailure(message);
        return null;
    }

}
