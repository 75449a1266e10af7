package org.zenvevex.belrotro.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Static string checks. Null is accepted everywhere and counts as empty.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the text holds at least one char; " " is not empty here.
     */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * True when the text holds at least one char that is not whitespace.
     */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotBlank(CharSequence text) {
        return hasText(text);
    }

    public static boolean isBlank(CharSequence text) {
        return !hasText(text);
    }

    /**
     * The nickname when it has text, else the first and last names that have text, joined by a
     * space; empty when none has.
     */
    public static String buildName(String nickName, String firstName, String lastName) {
        if (hasText(nickName)) {
            return nickName.trim();
        }
        StringBuilder name = new StringBuilder();
        if (hasText(firstName)) {
            name.append(firstName.trim());
        }
        if (hasText(lastName)) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    /**
     * The text of a raw resource (UTF-8); empty when it can't be read.
     */
    public static String loadFromRaw(Context context, int rawId) {
        try (InputStream input = context.getResources().openRawResource(rawId);
             Scanner scanner = new Scanner(input, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
