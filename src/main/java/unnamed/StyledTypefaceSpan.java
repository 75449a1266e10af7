/*
 * Span that applies a fixed color and typeface to the text paint when drawing, and only the
 * typeface when measuring. Where the paint's previous typeface had bold or italic and the new one
 * lacks it, applyTypeface imitates that style with fake bold or a skew.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {
	public final int color;
	public final Typeface typeface;

	public StyledTypefaceSpan(String family, Typeface typeface, int color) {
		super(family);
		this.typeface = typeface;
		this.color = color;
	}

	public static void applyTypeface(Paint paint, Typeface typeface) {
		Typeface oldTypeface = paint.getTypeface();
		int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
		// These are the style bits the old typeface had and the new one lacks. For example, an old
		// BOLD_ITALIC (3) and a new ITALIC (2) give 3 & ~2 = 1, so only fake bold is turned on; a
		// null old typeface counts as style 0.
		int fake = oldStyle & (~typeface.getStyle());

		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((fake & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(typeface);
	}

	@Override
	public int getSpanTypeId() {
		return super.getSpanTypeId();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		applyTypeface(ds, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyTypeface(paint, typeface);
	}
}
