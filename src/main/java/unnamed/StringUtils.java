/*
 * Null-tolerant string helpers: blank and emptiness checks, character-by-character replacement,
 * trimming of chosen characters, and a normalization that chains many replacements. The trim
 * helpers build on one another, with trimToEmpty calling trimChars, which trims the start and then
 * the end, and normalizeArabicForms is built entirely from replaceChars.
 */
package unnamed;

public class StringUtils {
    public static boolean isBlank(CharSequence charSequence) {
        int strLen;
        // Null and empty count as blank; otherwise the first non-whitespace character ends the
        // scan with false.
        if (charSequence == null || (strLen = charSequence.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty2(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isMeaningful(String str) {
        // False for null, for whitespace only, or for the text null in any letter case after
        // trimming, so " NULL " is not meaningful.
        return (str == null || str.trim().isEmpty() || str.trim().equalsIgnoreCase("null")) ? false : true;
    }

    public static String normalizeArabicForms(String data) {
        // The calls nest, so the innermost replacement runs first and each outer one sees its
        // output. Each group maps characters by position; where a replacement set is longer than
        // its search set the extra characters are never used, and a character listed twice in one
        // search set takes its first position.
        return replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(
                replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(
                replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(
                replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(
                replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(replaceChars(data,
                "\ufe81\ufe82\ufe83\ufe84\ufe87\ufe88\ufe8d\ufe8e", "\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627"),
                "\ufe8f\ufe90\ufe91\ufe92", "\u0628\u0628\u0628\u0628"),
                "\ufe93\ufe94\ufe95\ufe96\ufe97\ufe98", "\u062a\u062a\u062a\u062a\u062a\u062a"),
                "\ufe99\ufe9a\ufe9b\ufe9c", "\u062b\u062b\u062b\u062b"),
                "\ufe9d\ufe9e\ufe9f\ufea0", "\u062c\u062c\u062c\u062c"),
                "\ufea1\ufea2\ufea3\ufea4", "\u062d\u062d\u062d\u062d"),
                "\ufea5\ufea6\ufea7\ufea8", "\u062e\u062e\u062e\u062e"),
                "\ufea9\ufeaa", "\u062f\u062f"),
                "\ufeab\ufeac", "\u0630\u0630"),
                "\ufead\ufeae", "\u0631\u0631"),
                "\ufeaf\ufeb0", "\u0632\u0632"),
                "\ufeb1\ufeb2\ufeb3\ufeb4", "\u0633\u0633\u0633\u0633"),
                "\ufeb5\ufeb6\ufeb7\ufeb8", "\u0634\u0634\u0634\u0634"),
                "\ufeb9\ufeba\ufebb\ufebc", "\u0635\u0635\u0635\u0635"),
                "\ufebd\ufebe\ufebf\ufec0", "\u0636\u0636\u0636\u0636"),
                "\ufec1\ufec2\ufec3\ufec4", "\u0637\u0637\u0637\u0637"),
                "\ufec5\ufec6\ufec7\ufec8", "\u0638\u0638\u0638\u0638"),
                "\ufecb\ufeca\ufecc\ufec9", "\u0639\u0639\u0639\u0639"),
                "\ufed0\ufece\ufecf\ufecd", "\u063a\u063a\u063a\u063a"),
                "\ufed1\ufed4\ufed3\ufed2", "\u0641\u0641\u0641\u0641"),
                "\ufed6\ufed7\ufed8\ufed5", "\u0642\u0642\u0642\u0642"),
                "\ufeda\ufedc\ufedb\ufed9", "\u06a9\u06a9\u06a9\u06a9"),
                "\ufedf\ufede\ufee0\ufedd", "\u0644\u0644\u0644\u0644"),
                "\ufee2\ufee4\ufee3\ufee1", "\u0645\u0645\u0645\u0645"),
                "\ufee6\ufee7\ufee8\ufee5", "\u0646\u0646\u0646\u0646"),
                "\ufeea\ufeeb\ufeec\ufee9", "\u0647\u0647\u0647\u0647"),
                "\ufeed\ufeee", "\u0648\u0648"),
                "\ufeef\ufef2\ufef3\ufef1\ufef4\ufef0", "\u06cc\u06cc\u06cc\u06cc\u06cc\u06cc"),
                "\u063e\u06d0\u0649\u06ce\u06cd\u064a\u0678\u063f\u063d",
                "\u06cc\u06cc\u06cc\u06cc\u06cc\u06cc\u06cc\u06cc\u06cc"),
                "\u06aa\u06ae\u063b\u063c\u06ad\u0643\u06ab\u06ae\u06ac",
                "\u06a9\u06a9\u06a9\u06a9\u06a9\u06a9\u06a9\u06a9\u06a9\u06a9\u06a9\u06a9"),
                "\u0695", "\u0631"),
                "\u06c6", "\u0648"),
                "\u0629", "\u0647"),
                "\u06d2", "\u06cc");
    }

    public static String replaceChars(String str, String searchChars, String replaceChars) {
        // A null or empty string or search set returns str as given.
        if (!isEmpty2(str) && !isEmpty2(searchChars)) {
            if (replaceChars == null) {
                // A null replacement set means every matched character is deleted.
                replaceChars = "";
            }
            boolean modified = false;
            int replaceCharsLength = replaceChars.length();
            int strLength = str.length();
            StringBuilder buf = new StringBuilder(strLength);
            for (int i = 0; i < strLength; i++) {
                char ch = str.charAt(i);
                // A matched character whose position has no counterpart in replaceChars is
                // dropped: replaceChars("abc", "bc", "x") gives "ax".
                int index = searchChars.indexOf(ch);
                if (index >= 0) {
                    modified = true;
                    if (index < replaceCharsLength) {
                        buf.append(replaceChars.charAt(index));
                    }
                } else {
                    buf.append(ch);
                }
            }
            // Without any match the original string instance is returned, not a copy from the
            // builder.
            if (modified) {
                return buf.toString();
            }
        }
        return str;
    }

    public static String trimChars(String str, String stripChars) {
        if (isEmpty2(str)) {
            return str;
        }
        // Trims the start first, then the end: trimChars("xxaxx", "x") gives "a".
        return trimEndChars(trimStartChars(str, stripChars), stripChars);
    }

    public static String trimEndChars(String str, String stripChars) {
        int last;
        if (str == null || (last = str.length()) == 0) {
            return str;
        }
        int end = last;
        // A null set strips whitespace, while an empty set strips nothing.
        if (stripChars == null) {
            while (end != 0 && Character.isWhitespace(str.charAt(end - 1))) {
                end--;
            }
        } else if (stripChars.isEmpty()) {
            return str;
        } else {
            // Walks back from the end while the last kept character is in the set; a string made
            // only of such characters becomes empty.
            while (end != 0 && stripChars.indexOf(str.charAt(end - 1)) != -1) {
                end--;
            }
        }
        return str.substring(0, end);
    }

    public static String trimStartChars(String str, String stripChars) {
        int start;
        if (str == null || (start = str.length()) == 0) {
            return str;
        }
        int end = 0;
        if (stripChars == null) {
            while (end != start && Character.isWhitespace(str.charAt(end))) {
                end++;
            }
        } else if (stripChars.isEmpty()) {
            return str;
        } else {
            // Advances while the character is in the set, so end stops at the first kept index.
            while (end != start && stripChars.indexOf(str.charAt(end)) != -1) {
                end++;
            }
        }
        return str.substring(end);
    }

    public static String trimToEmpty(String str) {
        // Null becomes an empty string; otherwise whitespace is trimmed from both ends.
        return str == null ? "" : trimChars(str, null);
    }
}
