/*
 * Caps text at 5000 chars; text of 5000 or fewer comes back unchanged.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class TextTruncator {
    public static final CharSequence truncate(CharSequence charSequence) {
        // With a high surrogate at index 4999 and a low one at 5000, only 4999 chars are kept, so
        // the whole pair is dropped.
        if (charSequence.length() <= 5000) {
            return charSequence;
        }
        // avoid cutting a surrogate pair in half
        return StringsKt.take(charSequence, (Character.isHighSurrogate(charSequence.charAt(4999)) && Character.isLowSurrogate(charSequence.charAt(5000))) ? 4999 : 5000);
    }
}
