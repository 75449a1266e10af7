/*
 * Abstract text span that replaces characters with rasterized content sized to the current font.
 * getSize scales the rasterizer's em size and maximum advance to the paint's font height. It
 * stores the resulting width, ascent and scale in fields and reports the font's own metrics
 * unchanged.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class RasterizedSpan extends ReplacementSpan {
    public final Rasterizer rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public short width = -1;
    public short ascent = -1;
    public float scale = 1.0F;

    public RasterizedSpan(Rasterizer rasterizer) {
        super();
        ViewHelper.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    public final Rasterizer getRasterizer() {
        return this.rasterizer;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        // Scale is font height over em size; e.g. ascent -24, descent 8 and em size 64 give 32 /
        // 64 = 0.5.
        this.scale = (float) Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent)
                * 1.0F / (float) this.rasterizer.getEmSize();
        this.ascent = (short) ((int) (this.scale * (float) this.rasterizer.getEmSize()));
        // Width is the maximum advance times that scale, truncated to int and then short; at scale
        // 0.5 a maximum advance of 100 gives 50.
        this.width = (short) ((int) (this.scale * (float) this.rasterizer.getMaxAdvance()));
        // Android may pass null metrics when it only needs the width.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = this.fontMetrics.ascent;
            fontMetricsInt.descent = this.fontMetrics.descent;
            fontMetricsInt.top = this.fontMetrics.top;
            fontMetricsInt.bottom = this.fontMetrics.bottom;
        }

        return this.width;
    }

    public final int getWidth() {
        return this.width;
    }
}
