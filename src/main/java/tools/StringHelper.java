package tools;

/**
 * Text clean-up for the recorded voices, whose sentences are split into words on single spaces.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * Collapses every run of white space into one space and trims the ends, so "  a   b " gives
     * "a b". Null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("\\s+", " ");
    }
}
