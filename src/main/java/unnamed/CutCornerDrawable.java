/*
 * Draws a filled, outlined badge whose left side and right side are each either rounded or cut,
 * set by bottomCornerStyle and topCornerStyle respectively. Each draw rebuilds one Path from the
 * current bounds, fills it, then strokes the same path in the stroke colour. Both passes reuse the
 * single Paint and the Point2 scratch fields, so draw mutates instance state. Sizes start from dp
 * values converted in the constructor. The setters only assign fields and do not trigger a redraw
 * themselves.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import org.belrotro.utils.UiUtils;
import androidx.annotation.Nullable;

public class CutCornerDrawable extends Drawable {

    /**
     * Rounded gives curved corners; Cut gives straight segments meeting at half the fill height.
     * On the left that forms an outward point, on the right an inward notch.
     */
    public enum CornerStyle {
        Rounded,
        Cut;
        /**
         * Returns a fresh array in declaration order, the same content as values().
         */
        public static CornerStyle[] all() {
            return new CornerStyle[]{Rounded, Cut};
        }
    }

    /**
     * Scratch points reused on every draw to avoid allocation. Their roles differ per branch, e.g.
     * leftPoint holds a right-hand point in several branches.
     */
    public final Point2 startPoint = new Point2();
    public final Point2 topPoint = new Point2();
    public final Point2 bottomPoint = new Point2();
    public final Point2 rightPoint = new Point2();
    public final Point2 leftPoint = new Point2();
    public final Point2 innerPoint = new Point2();
    public final Point2 outerPoint = new Point2();
    public final Point2 cornerPoint = new Point2();

    /**
     * Reset at the start of each draw and refilled, so only the latest shape is kept.
     */
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public CornerStyle topCornerStyle = CornerStyle.Rounded;
    public CornerStyle bottomCornerStyle = CornerStyle.Cut;
    public int strokeColor = Color.GREEN;
    public int fillColor = Color.BLUE;
    /**
     * In the cut branches this is the horizontal depth of the point or notch; cornerOffset sets
     * how far rounded corners reach from each edge.
     */
    public float cornerRadius;
    public float strokeWidth;
    public float cornerOffset;
    /**
     * Overwritten from getBounds() at the start of every draw, so the constructor values only
     * matter before the first draw.
     */
    public int width;
    public int height;

    public CutCornerDrawable(Context context) {
        this.cornerRadius = UiUtils.dpToPx(context,4f);
        this.strokeWidth = UiUtils.dpToPx(context, 1.5f);
        this.cornerOffset = UiUtils.dpToPx(context,6f);
        this.width = UiUtils.dpToPx(context,100f);
        this.height = UiUtils.dpToPx(context,40f);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setBottomCornerStyle(CornerStyle bottomCornerStyle) {
        this.bottomCornerStyle = bottomCornerStyle;
    }

    public void setTopCornerStyle(CornerStyle topCornerStyle) {
        this.topCornerStyle = topCornerStyle;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // The shape always follows the bounds given by the host, not the dp defaults.
        this.width = this.getBounds().width();
        this.height = this.getBounds().height();

        float strokeRadius = 0;
        float fillWidth = 0;
        float fillHeight = 0;
        // A negative stroke width is clamped to 0 and written back to the field, and the fill then
        // covers the full bounds.
        if (strokeWidth <= 0) {
            strokeWidth = 0;
            fillWidth = width;
            fillHeight = height;
        }
        // The fill area shrinks by the stroke width, and points are inset by half of it, so the
        // centred stroke stays inside the bounds. Example: bounds 200x80 with stroke 3 give
        // strokeRadius 1.5 and a 197x77 fill; a right edge at x=197 strokes out to 198.5.
        if (this.strokeWidth > 0) {
            strokeRadius = this.strokeWidth / 2;
            fillWidth = this.width - this.strokeWidth;
            fillHeight = this.height - this.strokeWidth;
        }
        // The fill pass sets up the shared paint first; the stroke pass below changes colour and
        // style on the same object.
        this.paint.setColor(fillColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);

        // Start from an empty path on every draw
        path.reset();

        // Left corners are rounded with quadratic curves whose control points sit on the corner
        // positions (0,0) and (0,fillHeight).
        if (bottomCornerStyle == CornerStyle.Rounded) {
            this.startPoint.set(this.cornerOffset, 0f);
            this.topPoint.set(0f, this.cornerOffset);

            this.bottomPoint.set(0f, fillHeight - this.cornerOffset);
            this.rightPoint.set(cornerOffset, fillHeight);

            startPoint.offset(strokeRadius*2, strokeRadius);
            topPoint.offset(strokeRadius, strokeRadius*2);
            bottomPoint.offset(strokeRadius, -strokeRadius);
            rightPoint.offset(strokeRadius, strokeRadius);
            // Right side is notched: it runs from the bottom-right to a point cornerRadius in from
            // the edge at half height, then out to the top-right.
            if (topCornerStyle == CornerStyle.Cut) {
                this.leftPoint.set(fillWidth, fillHeight);
                this.innerPoint.set(fillWidth - this.cornerRadius, fillHeight/2);

                this.outerPoint.set(fillWidth, 0F);

                leftPoint.offset(0, strokeRadius);
                innerPoint.offset(0, strokeRadius);
                outerPoint.offset(0, strokeRadius);

                // Traces the top-left curve, the left edge, the bottom-left curve, the bottom edge
                // and the notch; close() below adds the top edge back to startPoint.
                path.moveTo(startPoint.x, startPoint.y);
                path.quadTo(0, 0, topPoint.x, topPoint.y);
                path.lineTo(bottomPoint.x, bottomPoint.y);
                path.quadTo(0, fillHeight, rightPoint.x, rightPoint.y);
                path.lineTo(leftPoint.x, leftPoint.y);
                path.lineTo(innerPoint.x, innerPoint.y);
                path.lineTo(outerPoint.x, outerPoint.y);
            } else {
                // Right corners are rounded the same way, using cornerOffset from each edge and
                // control points on the right-hand corners.
                this.leftPoint.set(fillWidth - this.cornerOffset, fillHeight);
                this.innerPoint.set(fillWidth, fillHeight - this.cornerOffset);
                this.outerPoint.set(fillWidth, this.cornerOffset);
                this.cornerPoint.set(fillWidth - this.cornerOffset, 0F);

                leftPoint.offset(0, strokeRadius);
                innerPoint.offset(strokeRadius, strokeRadius);
                outerPoint.offset(strokeRadius, strokeRadius);
                cornerPoint.offset(0, strokeRadius);

                path.moveTo(startPoint.x, startPoint.y);
                path.quadTo(strokeRadius, strokeRadius, topPoint.x, topPoint.y);
                path.lineTo(bottomPoint.x, bottomPoint.y);
                path.quadTo(strokeRadius, fillHeight, rightPoint.x, rightPoint.y);
                path.lineTo(leftPoint.x, leftPoint.y);
                path.quadTo(fillWidth, fillHeight, innerPoint.x, innerPoint.y);
                path.lineTo(outerPoint.x, outerPoint.y);
                path.quadTo(fillWidth, strokeRadius, cornerPoint.x, cornerPoint.y);

            }
        } else if (bottomCornerStyle == CornerStyle.Cut) {
            // Left side becomes a point: from cornerRadius in at the top, out to x=0 at half
            // height, back to cornerRadius in at the bottom.
            this.startPoint.set(cornerRadius, 0f);
            this.topPoint.set(0f, fillHeight/2);
            this.bottomPoint.set(cornerRadius, fillHeight);
            startPoint.offset(strokeRadius, strokeRadius);
            topPoint.offset(strokeRadius, strokeRadius);
            bottomPoint.offset(strokeRadius, strokeRadius);
            if (topCornerStyle == CornerStyle.Cut) {
                this.rightPoint.set(fillWidth, fillHeight);
                this.leftPoint.set(fillWidth - this.cornerRadius, fillHeight/2);

                this.innerPoint.set(fillWidth, 0F);
                rightPoint.offset(0, strokeRadius);
                leftPoint.offset(0, strokeRadius);
                innerPoint.offset(0, strokeRadius);
                path.moveTo(startPoint.x, startPoint.y);
                path.lineTo(topPoint.x, topPoint.y);
                path.lineTo(bottomPoint.x, bottomPoint.y);
                path.lineTo(rightPoint.x, rightPoint.y);
                path.lineTo(leftPoint.x, leftPoint.y);
                path.lineTo(innerPoint.x, innerPoint.y);
                // Returns to startPoint explicitly, so close() adds no further visible segment in
                // this branch.
                path.lineTo(startPoint.x, startPoint.y);
            } else {
                // Right corners are rounded while the left side keeps its point.
                this.rightPoint.set(fillWidth - this.cornerOffset, fillHeight);
                this.leftPoint.set(fillWidth, fillHeight - this.cornerOffset);
                this.innerPoint.set(fillWidth, this.cornerOffset);
                this.outerPoint.set(fillWidth - this.cornerOffset, 0F);
                rightPoint.offset(0, strokeRadius);
                leftPoint.offset(strokeRadius, strokeRadius);
                innerPoint.offset(strokeRadius, strokeRadius);
                outerPoint.offset(0, strokeRadius);

                path.moveTo(startPoint.x, startPoint.y);
                path.lineTo(topPoint.x, topPoint.y);
                path.lineTo(bottomPoint.x, bottomPoint.y);
                path.lineTo(rightPoint.x, rightPoint.y);
                path.quadTo(fillWidth, fillHeight, leftPoint.x, leftPoint.y);
                path.lineTo(innerPoint.x, innerPoint.y);
                path.quadTo(fillWidth, strokeRadius, outerPoint.x, outerPoint.y);
            }
        }
        // Closing joins the last point to startPoint, forming the top edge. It also lets the
        // stroke join cleanly there instead of leaving two open ends.
        path.close();

        // draw fill
        canvas.drawPath(this.path, this.paint);
        // draw border stroke
        this.paint.setColor(strokeColor);
        // Switches the shared paint to outline mode. The next draw sets FILL and the fill colour
        // again, and the leftover stroke width does not affect filling.
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Alpha requests are ignored; the colours keep their own alpha.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Mutable float pair. As a non-static inner class, each instance holds a reference to its
     * enclosing drawable.
     */
    public class Point2 {
        public float x;
        public float y;

        public Point2() {}

        /**
         * Adds to the current coordinates rather than replacing them, so each point must be set()
         * before it is offset.
         */
        public final void offset(float x, float y) {
            this.x += x;
            this.y += y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Point2 point2 = (Point2) o;

            if (Float.compare(point2.x, x) != 0) return false;
            return Float.compare(point2.y, y) == 0;
        }

        @Override
        public int hashCode() {
            // Both +0.0f and -0.0f contribute 0. Any other value contributes its bit pattern,
            // mixed by 31 so that (1,2) and (2,1) usually hash differently.
            int result = (x != +0.0f ? Float.floatToIntBits(x) : 0);
            result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Point(" + x + ", " + y + ')';
        }
    }

    /**
     * Colour filters are ignored.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        // Reported as translucent because the pixels outside the cut or rounded corners stay
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
