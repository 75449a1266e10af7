package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

import androidx.emoji2.text.EmojiCompat;

/**
 * Span which draws an emoji through its rasterizer. If the text region carries other
 * {@link CharacterStyle}s, their draw state is applied to a work paint, which is then used for the
 * background color and for drawing the emoji.
 */
public final class EmojiBackgroundSpan extends RasterizedSpan {
    /**
     * Reused by every resolveTextPaint call that finds other styles, so a returned work paint is
     * only valid until the next such call.
     */
    public TextPaint mWorkPaint;

    public EmojiBackgroundSpan(EmojiRasterizer rasterizer) {
        super(rasterizer);
    }

    /**
     * Created on first use and shared by all instances. The indicator color is read from
     * EmojiCompat only at that time.
     */
    public static Paint getDefaultPaint() {
        if (sDefaultPaint == null) {
            final TextPaint paint = new TextPaint();
            paint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            paint.setStyle(Paint.Style.FILL);
            sDefaultPaint = paint;
        }

        return sDefaultPaint;
    }

    public static Paint sDefaultPaint;

    /**
     * Resolves a paint object to use when drawing color for the span
     *
     * @param text full text to be drawn
     * @param start start index of the span
     * @param end end index of the span
     * @param originalPaint paint information for the given text
     *
     * @return If other {@link CharacterStyle}s are applied to the text region, a
     * {@link TextPaint} configured from {@code originalPaint} with their draw state applied;
     * otherwise {@code originalPaint} if it is a {@code TextPaint}, else {@code null}.
     */
    public final TextPaint resolveTextPaint(CharSequence text, int start, int end,
            Paint originalPaint) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            CharacterStyle[] otherSpans = spanned.getSpans(start, end, CharacterStyle.class);
            // Skips the work paint when the only CharacterStyle found is this span itself.
            if (otherSpans.length != 0 && !(otherSpans.length == 1 && otherSpans[0] == this)) {
                // we have CharacterStyles, build a custom paint object
                TextPaint workerPaint = mWorkPaint;
                if (workerPaint == null) {
                    workerPaint = new TextPaint();
                    mWorkPaint = workerPaint;
                }

                // Reset from originalPaint on every call so draw state from an earlier draw never
                // carries over.
                workerPaint.set(originalPaint);
                for (int i = 0; i < otherSpans.length; i++) {
                    final CharacterStyle span = otherSpans[i];
                    // Only CharacterStyles which do not change the metrics of the text are applied.
                    if (!(span instanceof MetricAffectingSpan)) {
                        span.updateDrawState(workerPaint);
                    }
                }

                return workerPaint;
            }

            // we have no CharacterStyles other than this span, return the original paint below
        }
        if (originalPaint instanceof TextPaint) {
            return (TextPaint) originalPaint;
        }

        return null;
    }

    /**
     * Draws the background of the emoji as a filled rect in the paint's background color.
     *
     * @param canvas canvas to draw on
     * @param paint color information about the text. Its color and style are restored before
     *              this method returns.
     * @param x left edge of emoji background
     * @param x2 right edge of emoji background
     * @param top top of emoji background
     * @param bottom bottom of emoji background
     */
    public void drawBackground(Canvas canvas, TextPaint paint, float x, float x2,
            float top, float bottom) {
        // preserve initial paint state and restore it here to avoid affecting the draw operation
        final int previousColor = paint.getColor();
        final Paint.Style previousStyle = paint.getStyle();

        // The fill uses bgColor, not the text color.
        paint.setColor(paint.bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, top, x2, bottom, paint);

        paint.setStyle(previousStyle);
        paint.setColor(previousColor);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int y, int bottom, Paint paint) {

        final TextPaint resolvedPaint = resolveTextPaint(text, start, end, paint);
        if (resolvedPaint != null) {
            // if the resolved paint has a background color, then use that color
            if (resolvedPaint.bgColor != 0) {
                drawBackground(canvas, resolvedPaint, x, x + getWidth(), top, bottom);
            }
        }

        // Drawn after the background and before the emoji, so the emoji stays on top of both.
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            // mark the emoji span with the indicator color
            canvas.drawRect(x, top, x + getWidth(), bottom, getDefaultPaint());
        }

        // Falls back to the raw paint when resolveTextPaint returned null, which happens when it
        // is not a TextPaint and no other styles apply.
        getRasterizer().draw(canvas, x, y, resolvedPaint == null ? paint : resolvedPaint);
    }
}
