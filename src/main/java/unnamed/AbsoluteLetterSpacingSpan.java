/*
 * Keeps letter spacing at a fixed absolute size while text is measured and drawn. TextPaint letter
 * spacing is in ems, so both updateMeasureState and updateDrawState divide the stored value by the
 * paint's current scaled text size.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class AbsoluteLetterSpacingSpan extends MetricAffectingSpan {
    public final float letterSpacing;
    
    public AbsoluteLetterSpacingSpan(float letterSpacing) {
        super();
        this.letterSpacing = letterSpacing;
    }
    
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyLetterSpacing(paint);
    }
    
    @Override
    public void updateDrawState(TextPaint paint) {
        applyLetterSpacing(paint);
    }
    
    // Converts the absolute spacing into em units of the scaled text size.
    public final void applyLetterSpacing(TextPaint paint) {
        float scaledTextSize = paint.getTextSize() * paint.getTextScaleX();
        // A zero scaled size would mean dividing by zero, so the paint keeps its spacing. Example:
        // spacing 2 at size 20 and scale 1 gives 0.1 em.
        if (scaledTextSize == 0.0F) {
            return;
        }
        paint.setLetterSpacing(letterSpacing / scaledTextSize);
    }
}
