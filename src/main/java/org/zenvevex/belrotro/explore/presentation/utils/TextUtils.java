package org.zenvevex.belrotro.explore.presentation.utils;

/**
 * Text checks of the explore screens.
 */
public class TextUtils {

    /**
     * A text is shown only when it holds something besides white space; null is not valid.
     */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
