/*
 * Masks strings for display or logging by replacing every second matching character with '*'; the
 * other methods pass text through an on/off masking switch or build a prefixed tag.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMasker {
    /**
     * Applied to one character at a time, it matches a digit, an ASCII letter, '|' or a CJK
     * ideograph from U+4E00 to U+9FA5.
     */
    public static final Pattern PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    public static String mask(String target) {
        if (TextUtils.isEmpty(target)) {
            return target;
        }

        final int len = target.length();
        if (1 == len) {
            return String.valueOf('*');
        }

        int index = 1;
        final StringBuilder sb = new StringBuilder(len);
        // Only matching characters advance index, and even positions become '*'. Example: "ab-cd"
        // gives "a*-c*", because '-' is kept and not counted.
        for (int i = 0; i < len; i++) {
            char c = target.charAt(i);
            Matcher matcher = PATTERN.matcher(String.valueOf(c));
            if (matcher.matches()) {
                if (index % 2 == 0) {
                    c = '*';
                }
                index++;
            }
            sb.append(c);
        }

        return sb.toString();
    }

    public static String maskIf(String target, boolean isPwd) {
        StringBuilder sb = new StringBuilder(512);
        // Null or empty input yields "" rather than null.
        if (!TextUtils.isEmpty(target)) {
            if (isPwd) {
                sb.append(mask(target));
            } else {
                sb.append(target);
            }
        }
        return sb.toString();
    }

    public static void logSecure(String tag, String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }

        securityTag(tag);
        maskIf(target, false);
    }

    public static void logSecureIf(String tag, String target, boolean isPwd) {
        if (TextUtils.isEmpty(target)) {
            return;
        }

        securityTag(tag);
        maskIf(target, isPwd);
    }

    public static String securityTag(final String tag) {
        return "SecurityComp10300301: " + tag;
    }
}
