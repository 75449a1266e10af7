/*
 * Converts text style values into integer layout constants and finds the line holding a character
 * offset. It also tests a style's line height and alignment, and attaches a LastLineMarginSpan to
 * text. Each public wrapper only delegates to the method holding the logic. Each mapping returns 0
 * for a value it does not recognize.
 */
package unnamed;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;

public final class TextLayoutHelper {

    public static final CharSequence ensureSpanned(CharSequence charSequence) {
        return addTrailingSpan(charSequence);
    }

    public static final int lineOfOffset(TextLayout2 textLayout, int offset) {
        return findLineForOffset(textLayout, offset);
    }

    public static final boolean shouldApplyLineBreak(TextStyle style, boolean androidxTextSpanConfig) {
        return isLineBreakAllowed(style, androidxTextSpanConfig);
    }

    public static final int toLineBreakStrictness(int strictness) {
        return mapStrictness(strictness);
    }

    public static final int toHyphenationMode(int hyphens) {
        return mapHyphenation(hyphens);
    }

    public static final int toLineBreakStyle(int value) {
        return mapLineBreakStyle(value);
    }

    public static final int toBreakStrategy(int strategy) {
        return mapBreakStrategy(strategy);
    }

    public static final int toTextMotion(int textMotion) {
        return mapTextMotion(textMotion);
    }

    public static final int toLineBreakWordStyle(int value) {
        return mapWordBreak(value);
    }

    public static final CharSequence addTrailingSpan(final CharSequence charSequence) {
        // Empty text is returned unchanged, since the span position length - 1 would be -1.
        if (charSequence.length() == 0) {
            return charSequence;
        }
        // An existing Spannable gets the span in place, so the caller's own text is modified.
        // Other text is copied into a new SpannableString.
        final Spannable spannable = (charSequence instanceof Spannable) ? ((Spannable)charSequence) : null;
        final Spannable builder = (spannable != null) ? spannable : new SpannableString(charSequence);
        CharSequence charSequence2;
        // A span is added only when none is present, so repeated calls leave the text as it is.
        if (!SpanQueries.hasSpan(builder, LastLineMarginSpan.class)) {
            final LastLineMarginSpan lastLineMarginSpan = new LastLineMarginSpan();
            // The span is zero-width on the last character, e.g. 2..2 for abc.
            SpanUtils.setSpan(builder, (Object)lastLineMarginSpan, builder.length() - 1, builder.length() - 1);
            charSequence2 = builder;
        }
        else {
            charSequence2 = builder;
        }
        return charSequence2;
    }

    /**
     * Returns the first line whose end is past the offset, so an offset equal to a line end
     * belongs to the next line. With line ends 5 and 10, offset 4 gives 0 and 5 gives 1. Offset 10
     * or more gives the line count, 2.
     */
    public static final int findLineForOffset(final TextLayout2 layout, final int n) {
        for (int n2 = layout.getLineCount(), i = 0; i < n2; ++i) {
            if (layout.getLineEnd(i) > n) {
                return i;
            }
        }
        return layout.getLineCount();
    }

    public static final boolean isLineBreakAllowed(final TextStyle textStyle, final boolean b) {
        // Returns false when the flag is off or the line height is 0 or unspecified.
        if (!b || PackedUnit.isEqual(textStyle.getLineHeight(), PackedUnits.of(0)) || PackedUnit.isEqual(textStyle.getLineHeight(), PackedUnit.Companion.unspecified())) {
            return false;
        }
        int z;
        // Otherwise the result is true only for alignments other than unspecified, start and
        // justify.
        if ((!TextAlign.isEqual(z = textStyle.getTextAlign(), TextAlign.Companion.unspecified())) && (!TextAlign.isEqual(z, TextAlign.Companion.start())) && (!TextAlign.isEqual(z, TextAlign.Companion.justify()))) {
            z = 1;
        }
        else {
            z = 0;
        }
        return z != 0;
    }

    /**
     * Maps TextAlign values: left to 3, right to 4, center to 2, start to 0, end to 1 and anything
     * else to 0.
     */
    public static final int mapStrictness(final int n) {
        int n2;
        if (TextAlign.isEqual(n, TextAlign.Companion.left())) {
            n2 = 3;
        }
        else if (TextAlign.isEqual(n, TextAlign.Companion.right())) {
            n2 = 4;
        }
        else if (TextAlign.isEqual(n, TextAlign.Companion.center())) {
            n2 = 2;
        }
        else if (TextAlign.isEqual(n, TextAlign.Companion.start())) {
            n2 = 0;
        }
        else if (TextAlign.isEqual(n, TextAlign.Companion.end())) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        return n2;
    }

    /**
     * Hyphenation none maps to 0, normal to 1, full to 2 and anything else to 0.
     */
    public static final int mapHyphenation(final int n) {
        final LineBreakOptions.Hyphenation.Companion companion = LineBreakOptions.Hyphenation.Companion;
        if (LineBreakOptions.Hyphenation.isEqual(n, companion.none())) {
            return 0;
        }
        if (LineBreakOptions.Hyphenation.isEqual(n, companion.normal())) {
            return 1;
        }
        return LineBreakOptions.Hyphenation.isEqual(n, companion.full()) ? 2 : 0;
    }

    /**
     * Optimized maps to 2 up to API level 32 and to 4 from 33 on. None and anything else map to 0.
     */
    public static final int mapLineBreakStyle(final int n) {
        final LineBreakStyle.Companion companion = LineBreakStyle.Companion;
        if (LineBreakStyle.isEqual(n, companion.optimized())) {
            return (Build.VERSION.SDK_INT <= 32) ? 2 : 4;
        }
        if (LineBreakStyle.isEqual(n, companion.none())) {
            return 0;
        }
        return 0;
    }

    /**
     * Simple maps to 0, highQuality to 1, balanced to 2, strict to 3 and anything else to 0.
     */
    public static final int mapBreakStrategy(final int n) {
        final LineBreakOptions.BreakStrategy.Companion companion = LineBreakOptions.BreakStrategy.Companion;
        if (LineBreakOptions.BreakStrategy.isEqual(n, companion.simple())) {
            return 0;
        }
        if (LineBreakOptions.BreakStrategy.isEqual(n, companion.highQuality())) {
            return 1;
        }
        if (LineBreakOptions.BreakStrategy.isEqual(n, companion.balanced())) {
            return 2;
        }
        if (LineBreakOptions.BreakStrategy.isEqual(n, companion.strict())) {
            return 3;
        }
        return 0;
    }

    /**
     * Static mode maps to 0, animated mode to 1 and anything else to 0.
     */
    public static final int mapTextMotion(final int n) {
        final LineBreakOptions.MotionMode.Companion companion = LineBreakOptions.MotionMode.Companion;
        if (LineBreakOptions.MotionMode.isEqual(n, companion.staticMode())) {
            return 0;
        }
        if (LineBreakOptions.MotionMode.isEqual(n, companion.animatedMode())) {
            return 1;
        }
        return 0;
    }

    /**
     * Normal maps to 0, phrase to 1 and anything else to 0.
     */
    public static final int mapWordBreak(final int n) {
        final WordBreak.Companion companion = WordBreak.Companion;
        if (WordBreak.isEqual(n, companion.normal())) {
            return 0;
        }
        if (WordBreak.isEqual(n, companion.phrase())) {
            return 1;
        }
        return 0;
    }
}
