/*
 * Keeps strings of up to 16 characters; a 20-character string becomes its first 8 characters, a
 * tilde and its last 8.
 */
package unnamed;

public final class StringAbbreviator {
    public static String abbreviate(final String input) {
        if (input.length() <= 16) {
            return input;
        }

        return new StringBuilder()
            .append(input.substring(0, 8))
            .append("~").append(input.substring(input.length() - 8)).toString();
    }
}
