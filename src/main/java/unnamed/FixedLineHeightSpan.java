/*
 * Span that rescales each line's font metrics to a fixed height, growing or shrinking the descent
 * in proportion and placing the rest above the baseline.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Scales the font metrics so that each line gets the given height.
 */
public final class FixedLineHeightSpan implements LineHeightSpan {

    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        int originalHeight = LineHeightUtils.getHeight(fm);
        // A non-positive height would give an infinite or negative ratio, so the metrics are left
        // untouched.
        if (originalHeight <= 0) {
            return;
        }
        int targetHeight = (int) Math.ceil(lineHeight);

        float ratio = targetHeight * 1.0f / originalHeight;

        fm.descent = (int) Math.ceil((double) fm.descent * ratio);
        // Ascent is taken from the scaled descent so the line spans exactly targetHeight; e.g.
        // height 20, lineHeight 30.2: target 31, descent 5 becomes 8, ascent -23.
        fm.ascent = fm.descent - targetHeight;
    }
}
