/*
 * Text span that draws its range in a fixed color and typeface. Drawing and measuring both pass
 * through applyTypeface, so measured widths match the drawn glyphs, and only drawing sets the
 * color.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class ColoredTypefaceSpan extends TypefaceSpan {

    public final int color;
    public final Typeface typeface;

    public ColoredTypefaceSpan(String family, Typeface typeface, int color) {
        super(family);
        this.typeface = typeface;
        this.color = color;
    }

    // Fakes the bold/italic styles the paint had but the new typeface lacks
    public static void applyTypeface(Paint paint, Typeface typeface) {
        int style;
        Typeface oldTypeface = paint.getTypeface();
        // A paint with no typeface counts as style 0 (normal), so nothing is faked.
        if (oldTypeface == null) {
            style = 0;
        } else {
            style = oldTypeface.getStyle();
        }
        // These are the style bits the old typeface had but the new one lacks. For example, an old
        // BOLD_ITALIC (3) with a new ITALIC (2) gives 3 & ~2 = 1, so only bold is faked.
        int missingStyle = (~typeface.getStyle()) & style;
        if ((missingStyle & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((missingStyle & 2) != 0) {
            // A negative horizontal skew slants the glyphs to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public int getSpanTypeId() {
        return super.getSpanTypeId();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.color);
        applyTypeface(textPaint, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
