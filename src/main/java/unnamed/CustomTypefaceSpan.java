package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws its text in the given Typeface, and at the given text size in pixels when one
 * is set. Styles the typeface lacks (bold, italic) are faked on the paint.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;
    /** Text size in pixels; 0 keeps the size of the surrounding text. */
    public final float textSize;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
        this.textSize = 0f;
    }

    public CustomTypefaceSpan(Typeface typeface) {
        this("", typeface);
    }

    public CustomTypefaceSpan(Typeface typeface, float textSize) {
        super("");
        this.typeface = typeface;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    public final void apply(Paint paint) {
        if (textSize > 0f) {
            paint.setTextSize(textSize);
        }
        if (typeface == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
