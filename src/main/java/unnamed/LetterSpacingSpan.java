/*
 * Applies one fixed letter spacing, in the ems that TextPaint.setLetterSpacing takes, both when
 * text is drawn and when it is measured, so measured widths match drawn text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        textPaint.setLetterSpacing(spacing);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        textPaint.setLetterSpacing(spacing);
    }
}
