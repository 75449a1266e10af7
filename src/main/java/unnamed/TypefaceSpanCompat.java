/*
 * Text span that sets one fixed typeface on the paint both when text is drawn and when it is
 * measured, so widths and line breaks use the same font that is drawn.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpanCompat extends MetricAffectingSpan {

    public final Typeface typeface;

    public TypefaceSpanCompat(Typeface newType) {
        this.typeface = newType;
    }

    public final void applyTypeface(Paint ds) {
        ds.setTypeface(this.typeface);
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp);
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint p) {
        applyTypeface(p);
    }
}
