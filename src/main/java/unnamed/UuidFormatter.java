/*
 * Turns a 32-character string into the dashed 8-4-4-4-12 layout, or returns null for null input or
 * a wrong length.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class UuidFormatter {
    public final String formatUuid(String uuidWithoutDashes) {
        if (uuidWithoutDashes == null) {
            return null;
        }

        // Existing dashes are stripped first, so input that already has dashes is rebuilt the same
        // way; the characters are not checked to be hex.
        String clean = StringsKt.replace(uuidWithoutDashes, "-", "", false);
        if (clean.length() != 32) {
            return null;
        }

        // For example, "0123456789abcdef0123456789abcdef" becomes
        // "01234567-89ab-cdef-0123-456789abcdef".
        String part1 = clean.substring(0, 8);
        String part2 = clean.substring(8, 12);
        String part3 = clean.substring(12, 16);
        String part4 = clean.substring(16, 20);
        String part5 = clean.substring(20);

        return new StringBuilder()
                .append(part1)
                .append('-')
                .append(part2)
                .append('-')
                .append(part3)
                .append('-')
                .append(part4)
                .append('-')
                .append(part5)
                .toString();
    }
}
