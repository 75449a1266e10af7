/*
 * Computes ranges of text offsets that reach one vertical step forward or backward from an offset.
 * It uses a TextLayoutInfo for line positions and a TextViewHolder's metrics for the step height.
 * Companion.getOrCreate gives access to one shared instance, and setContent must run before either
 * range method because both read layout and textProvider. Each range method shifts a line bottom
 * by the step, maps the new height back through the layout, and adjusts that bound with
 * findLineIndex for paragraph direction before passing both ends to createRange.
 */
package unnamed;

import android.graphics.Rect;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LayoutCursorHelper extends TextRangeProvider {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_DEPTH = 8;
    public static LayoutCursorHelper instance;
    public static final ParagraphDirection RTL_DIRECTION = ParagraphDirection.Rtl;
    public static final ParagraphDirection LTR_DIRECTION = ParagraphDirection.Ltr;
    public TextLayoutInfo layout;
    public Rect tempRect = new Rect();
    public TextViewHolder textProvider;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Creates the instance on the first call and returns the same object afterwards; after
         * setInstance(null), the next call creates a new one.
         */
        public final LayoutCursorHelper getOrCreate() {
            if (LayoutCursorHelper.getInstance() == null) {
                LayoutCursorHelper.setInstance(new LayoutCursorHelper(null));
            }
            return LayoutCursorHelper.getInstance();
        }
    }

    public LayoutCursorHelper() {
    }

    public LayoutCursorHelper(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final LayoutCursorHelper getInstance() {
        return instance;
    }

    public static final void setInstance(LayoutCursorHelper layoutCursorHelper) {
        instance = layoutCursorHelper;
    }

    /**
     * Looks up the paragraph direction for the given value; if it differs from the requested
     * direction, it returns the line index, otherwise the line end minus one.
     */
    private final int findLineIndex(int lineIndex, ParagraphDirection direction) {
        int lineForOffset = this.layout.getLineForOffset(lineIndex);
        ParagraphDirection paragraphDirection = this.layout.getParagraphDirection(lineForOffset);
        if (direction != paragraphDirection) {
            return this.layout.getLineForOffset(lineIndex);
        }
        // The mask 2 marks the boolean as omitted, so the Kotlin default for that parameter
        // applies in place of the false written here.
        return TextLayoutInfo.getLineEnd$default(this.layout, lineIndex, false, 2, null) - 1;
    }

    @Override // unnamed.TextRangeProvider
    public int[] getRangeForward(int start) {
        int lineBottom;
        // Returns no range on empty text or when start is at or past the last offset.
        if (getText().length() <= 0 || start >= getText().length()) {
            return null;
        }
        try {
            TextMetrics textMetrics = this.textProvider.getTextMetrics();
            // The vertical step is the rounded metrics height, bottom minus top.
            lineBottom = Math.round(textMetrics.getBottom() - textMetrics.getTop());
        } catch (IllegalStateException e) {
            // Returns no range when the metrics can't be read.
            return null;
        }
        int max = Math.max(0, start);
        float lineBottom2 = this.layout.getLineBottom(this.layout.getLineStart(max)) + ((float) lineBottom);
        int line;
        // Above the last line's bottom, the height is mapped back through the layout; at or past
        // it, the line count is used instead, so after the decrement the bound lands on the last
        // line.
        if (lineBottom2 < this.layout.getLineBottom(this.layout.getLineCount() - 1)) {
            line = this.layout.getOffsetForVerticalPosition(lineBottom2);
        } else {
            line = this.layout.getLineCount();
        }
        line--;
        // The range starts at start clamped to 0 and ends one past the adjusted bound.
        return createRange(max, findLineIndex(line, LTR_DIRECTION) + 1);
    }

    @Override // unnamed.TextRangeProvider
    public int[] getRangeBackward(int start) {
        int offsetForVerticalPosition;
        int lineBottom;
        // Nothing lies before offset 0 or in empty text.
        if (getText().length() <= 0 || start <= 0) {
            return null;
        }
        try {
            TextMetrics textMetrics = this.textProvider.getTextMetrics();
            lineBottom = Math.round(textMetrics.getBottom() - textMetrics.getTop());
        } catch (IllegalStateException e) {
            return null;
        }
        // Clamps start to the text length.
        int min = Math.min(getText().length(), start);
        int lineStart = this.layout.getLineStart(min);
        float lineBottom2 = this.layout.getLineBottom(lineStart) - lineBottom;
        // A shifted height at or above the top maps to offset 0.
        if (lineBottom2 > 0.0f) {
            offsetForVerticalPosition = this.layout.getOffsetForVerticalPosition(lineBottom2);
        } else {
            offsetForVerticalPosition = 0;
        }
        // At the very end of the text, an offset that lands before the line start is moved forward
        // by one.
        if (min == getText().length() && offsetForVerticalPosition < lineStart) {
            offsetForVerticalPosition++;
        }
        // Adjusts the start bound with the opposite direction from getRangeForward.
        return createRange(findLineIndex(offsetForVerticalPosition, RTL_DIRECTION), min);
    }

    /**
     * Passes the text to reset and stores the layout and provider that both range methods read.
     */
    public final void setContent(String text, TextLayoutInfo layout, TextViewHolder textProvider) {
        reset(text);
        this.layout = layout;
        this.textProvider = textProvider;
    }
}
