/*
 * Builds a spannable made of the prefix, a space and the text, styling the prefix with one text
 * appearance and the rest with another.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

public final class StyledTextBuilder {
    public final SpannableStringBuilder buildStyledText(Context context, String prefix, String text, int prefixStyle, int textStyle) {
        if (prefix.length() > 0) {
            text = prefix + " " + text;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        TextAppearanceSpan span = new TextAppearanceSpan(context, prefixStyle);
        // With an empty prefix
        // this span covers 0–0.
        builder.setSpan(span, 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan span2 = new TextAppearanceSpan(context, textStyle);
        // This span starts at the prefix end and so also covers the joining space; for prefix "Hi"
        // and text "there", "Hi there" gets spans 0–2 and 2–8.
        builder.setSpan(span2, prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
