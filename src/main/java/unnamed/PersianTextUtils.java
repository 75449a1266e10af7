/*
 * String helpers for Persian text: a check that rejects null, blank and literal "null" strings,
 * conversion of ASCII digits to Persian digits, and HTML that bolds each ASCII or Persian digit.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public class PersianTextUtils {


    public static boolean isMeaningful(String text) {
        if (text == null)
            return false;
        final String trimmedText = text.trim();
        // Comparison ignores case after trimming, so "  NULL " is rejected.
        return (trimmedText.length() > 0 && !trimmedText.equalsIgnoreCase("null"));
    }


    public static String toPersianDigits(String number) {
        // A null argument throws NullPointerException here, unlike isMeaningful.
        if (number.length() == 0) {
            return "";
        }
        char[] arabicChars = new char[]{'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        int numbersList = number.length();
        String result = "";

        for (int i = 0; i < numbersList; i++) {
            char item = number.charAt(i);
            char min = '0';
            char max = '9';
            if ((min <= item) && item <= max) {
                // Only '0'..'9' reach here, so the parsed value is a valid table index; e.g. '7'
                // becomes '۷'.
                int desireChar = Integer.parseInt(String.valueOf(item));
                result = new StringBuilder(result).append(arabicChars[desireChar]).toString();
            } else {
                if (item == '٫') {
                    result = result + '\u060C';
                } else {
                    // Other characters are copied unchanged.
                    result = new StringBuilder(result).append(item).toString();
                }
            }
        }
        return result;
    }

    public static boolean isDigit(char chr) {
        return (('0' <= chr) && (chr <= '9')) || (('۰' <= chr) && (chr <= '۹'));
    }

    public static Spanned toBoldDigitsHtml(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            char ch;
            for (int i = 0; i < text.length(); i++) {
                ch = text.charAt(i);
                if (isDigit(ch)) {
                    // Integer.parseInt accepts Unicode decimal digits, so a Persian '۵' parses to
                    // 5 and is written out as ASCII "5" inside the bold tags.
                    int num = Integer.parseInt(String.valueOf(ch));
                    sb.append("<b>");
                    sb.append(num);
                    sb.append("</b>");
                } else {
                    sb.append(ch);
                }
            }
        }
        // A null text leaves the builder empty, producing an empty Spanned.
        return Html.fromHtml(sb.toString());
    }

}
