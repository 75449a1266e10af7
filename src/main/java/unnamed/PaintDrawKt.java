/*
 * Draws one shape onto an Android Canvas and sets up a Paint around a caller's drawing block. The
 * three public functions only forward to their Impl versions. drawShapeImpl picks path,
 * rounded-rectangle or rectangle drawing from the shape's subtype and centres it vertically on y.
 * applyBrushImpl sets colour, shader or alpha, runs the block, then puts back each paint property
 * it changed. applyStrokeImpl switches the paint between fill and stroke settings, and any unknown
 * subtype goes to Stubs.fail.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PaintDrawKt {
    public static final void drawShape(Bounds2 info, Canvas canvas, Paint paint, float x, float y, int count) {
        drawShapeImpl(info, canvas, paint, x, y, count);
    }

    public static final void applyBrush(Paint paint, oy1 brush, float alpha, long size, Function0 block) {
        applyBrushImpl(paint, brush, alpha, size, block);
    }

    public static final void applyStroke(Paint paint, DrawStyle style) {
        applyStrokeImpl(paint, style);
    }

    /**
     * Every branch places the shape's top at y minus half its height, so y is the vertical centre:
     * a height of 20 at y = 100 spans 90 to 110. Only the round-rectangle fallback and RectBounds
     * stretch the width by count; the path branches draw once.
     */
    public static final void drawShapeImpl(Bounds2 shape, Canvas canvas, Paint paint, float x, float y, int count) {
        if (shape instanceof Bounds2.ViewBounds) {
            canvas.save();
            Bounds2.ViewBounds viewBounds = (Bounds2.ViewBounds) shape;
            TextMetrics layout = viewBounds.getBounds();
            canvas.translate(x, y - ((layout.getBottom() - layout.getTop()) / 2.0F));
            PathHandle path = viewBounds.getView();
            // Only an o80 handle yields an android.graphics.Path through a(); any other handle
            // goes to ThrowHelper.unsupported instead of being drawn.
            if (path instanceof o80) {
                canvas.drawPath(((o80) path).a(), paint);
                canvas.restore();
            } else {
                ThrowHelper.unsupported("Unable to obtain android.graphics.Path");
            }
        } else if (shape instanceof Bounds2.PathBounds) {
            Bounds2.PathBounds pathBounds = (Bounds2.PathBounds) shape;
            // When RoundRectUtils.isEmpty reports false, the rounded rectangle is built as a path
            // and drawn like the ViewBounds case; otherwise it is drawn directly with
            // drawRoundRect.
            if (!RoundRectUtils.isEmpty(pathBounds.getPath())) {
                PathHandle path2 = PathFactory.create();
                PathDefaultsKt.addRoundRect$default(path2, pathBounds.getPath(), null, 2, null);
                canvas.save();
                canvas.translate(x, y - (pathBounds.getPath().getHeight() / 2.0F));
                if (path2 instanceof o80) {
                    canvas.drawPath(((o80) path2).a(), paint);
                    canvas.restore();
                } else {
                    ThrowHelper.unsupported("Unable to obtain android.graphics.Path");
                }
            } else {
                // The corner radius is packed into the upper 32 bits
                float bitsToFloat = Float.intBitsToFloat((int) (pathBounds.getPath().getRadiusBits() >> 32));
                // Width times count gives the right edge: width 10, count 3 and x = 5 span 5 to
                // 35. The same radius is used on both axes.
                canvas.drawRoundRect(x, y - (pathBounds.getPath().getHeight() / 2.0F), (count * pathBounds.getPath().getWidth()) + x, (pathBounds.getPath().getHeight() / 2.0F) + y, bitsToFloat, bitsToFloat, paint);
            }
        } else if (shape instanceof Bounds2.RectBounds) {
            Bounds2.RectBounds rectBounds = (Bounds2.RectBounds) shape;
            TextMetrics rect = rectBounds.getRect();
            // The value kept in bottom is the top edge. With a rect 8 high and 6 wide, count 2, x
            // = 0 and y = 50, drawRect gets 0, 46, 12, 54.
            float bottom = y - ((rect.getBottom() - rect.getTop()) / 2.0F);
            TextMetrics rect2 = rectBounds.getRect();
            float right = x + (count * (rect2.getRight() - rect2.getLeft()));
            TextMetrics rect3 = rectBounds.getRect();
            canvas.drawRect(x, bottom, right, y + ((rect3.getBottom() - rect3.getTop()) / 2.0F), paint);
        } else {
            Stubs.fail();
        }
    }

    /**
     * A NaN alpha leaves the paint's alpha untouched. Any other alpha is scaled by 255 and rounded
     * with rint, so 0.5 gives rint(127.5) = 128.
     */
    public static final void applyBrushImpl(Paint paint, oy1 brush, float alpha, long size, Function0 block) {
        // Alpha to restore after the block has run, if it was overridden
        Number previousAlpha = null;
        if (brush == null) {
            if (!Float.isNaN(alpha)) {
                previousAlpha = paint.getAlpha();
                paint.setAlpha((int) (float) Math.rint(alpha * 255.0F));
            }
            block.d();
            if (previousAlpha != null) {
                paint.setAlpha(previousAlpha.intValue());
            }
        } else if (brush instanceof SolidBrush) {
            int color = paint.getColor();
            paint.setColor(ColorFactoryKt.toArgb(((SolidBrush) brush).getColor()));
            if (!Float.isNaN(alpha)) {
                previousAlpha = paint.getAlpha();
                paint.setAlpha((int) (float) Math.rint(alpha * 255.0F));
            }
            block.d();
            if (previousAlpha != null) {
                paint.setAlpha(previousAlpha.intValue());
            }
            paint.setColor(color);
        } else if (brush instanceof BrushValue) {
            Shader shader = paint.getShader();
            if (!Float.isNaN(alpha)) {
                previousAlpha = paint.getAlpha();
                paint.setAlpha((int) (float) Math.rint(alpha * 255.0F));
            }
            // The shader is built for size on each call, and the previous shader is restored
            // before the alpha.
            paint.setShader(((BrushValue) brush).createShader(size));
            block.d();
            paint.setShader(shader);
            if (previousAlpha != null) {
                paint.setAlpha(previousAlpha.intValue());
            }
        } else {
            Stubs.fail();
        }
    }

    public static final void applyStrokeImpl(Paint paint, DrawStyle style) {
        if (Intrinsics.areEqual(style, FillStyle.INSTANCE)) {
            paint.setStyle(Paint.Style.FILL);
        } else if (style instanceof StrokeSpec) {
            paint.setStyle(Paint.Style.STROKE);
            StrokeSpec nested = (StrokeSpec) style;
            paint.setStrokeWidth(nested.getWidth());
            paint.setStrokeMiter(nested.getMiter());
            paint.setStrokeCap(PaintStyleMapper.toStrokeCap(nested.getCap()));
            paint.setStrokeJoin(PaintStyleMapper.toStrokeJoin(nested.getJoin()));
            hwe pathEffect = nested.getDashEffect();
            // Passing null when there is no dash effect clears any dash left on the paint from an
            // earlier stroke.
            paint.setPathEffect(pathEffect != null ? DashEffects.create(pathEffect) : null);
        } else {
            Stubs.fail();
        }
    }
}
