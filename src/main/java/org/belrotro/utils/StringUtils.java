/*
 * Converts and checks strings for display: digits can be rendered bold or rewritten in extended
 * Arabic-Indic form, and a shared digit test accepts both ASCII and extended Arabic-Indic digits.
 */
package org.belrotro.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class StringUtils {
    public static Spanned boldNumbers(String source) {
        StringBuilder builder = new StringBuilder();
        if (source != null) {
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);

                if (isNumberChar(c)) {
                    //replacing number char, with bold
                    int value = Integer.parseInt(String.valueOf(c));
                    builder.append("<b>").append(value).append("</b>");
                } else if (c == '\n') {
                    builder.append("<br>");
                } else {
                    // Every other character is escaped so text such as "<" stays literal after
                    // fromHtml; a null source gives an empty Spanned.
                    builder.append(TextUtils.htmlEncode(String.valueOf(c)));
                }
            }
        }
        return Html.fromHtml(builder.toString());
    }

    public static String convertNumberToFa(String src) {
        String res = "";
        String[] fa = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        if (src.length() == 0)
            return "";
        int src_Length = src.length();
        for (int i = 0; i < src_Length; i++) {
            char c = src.charAt(i);
            // Only ASCII digits are mapped, by digit value into fa, so "25" becomes "۲۵". src must
            // not be null, since length() is called before any check.
            if ('0' <= c && c <= '9')
                res += fa[Integer.parseInt(String.valueOf(c))];
            else if (c == '٫')
                res += "،";
            else
                res += c;
        }
        return res;
    }

    public static boolean isValidString(String text) {
        if (text == null) {
            return false;
        } else {
            text = text.trim();
            if (text.length() > 0 && !text.equalsIgnoreCase("null")) {
                return true;
            }
            return false;
        }
    }

    public static boolean isNumberChar(char c) {
        return ('0' <= c && c <= '9') || ('۰' <= c && c <= '۹');
    }
}
