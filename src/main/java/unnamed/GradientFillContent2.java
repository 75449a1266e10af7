/*
 * Fills a shape with a linear or radial gradient whose colors and two points come from three
 * keyframe animations added to the layer. Each draw computes the bounds, gets a shader of the
 * configured type, sets it on the paint and then hands the drawing to the base class. Shaders are
 * cached under a key built from the bucketed progress of all three animations, so frames whose
 * buckets match reuse one shader. A value callback for the gradient color adds a static animation
 * whose colors replace the animated ones when a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class GradientFillContent2 extends BaseContent {

    /**
     * Each gradient type has its own cache, so a key hit always returns the shader class that the
     * caller expects.
     */
    public final LongCache<LinearGradient> linearGradientCache = new LongCache<>();
    public final LongCache<RadialGradient> radialGradientCache = new LongCache<>();
    public final RectF boundsRect = new RectF();
    public final String name;
    public final GradientType gradientType;
    public final int cacheSteps;
    public final boolean hidden;

    public final BaseKeyframeAnimation<FloatArrayValues, FloatArrayValues> colorAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    /**
     * Non-null only while a GRADIENT_COLOR callback is set; both gradient builders then take their
     * colors from it instead of from colorAnimation.
     */
    public StaticKeyframeAnimation colorFilterAnimation;

    public GradientFillContent2(LottieDrawable lottieDrawable, AnimationCollector layer, ShapeStrokeData strokeData) {
        super(lottieDrawable, layer, strokeData.getCap().getKeyframes(), strokeData.getJoin().getKeyframes(),
                strokeData.getMiterLimit(), strokeData.getOpacity(), strokeData.getWidth(),
                strokeData.getDashPattern(), strokeData.getDashOffset());
        name = strokeData.getName();
        gradientType = strokeData.getFillType();
        hidden = strokeData.isHidden();
        // Truncated duration / 32; a duration of 320 gives 10 steps, so progress is bucketed in tenths.
        // A duration under 32 gives 0 steps, which makes every key 17 and reuses one shader per
        // gradient type.
        cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);

        colorAnimation = strokeData.getColor().createAnimation();
        // Each animation notifies this content when it changes and is added to the layer so that
        // it advances with layer progress.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        startPointAnimation = strokeData.getStrokeOpacity().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);

        endPointAnimation = strokeData.getStrokeWidth().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // The earlier static animation is removed from the layer before it is replaced, so only
        // the current callback stays attached; a null callback just clears the override.
        if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, PaintCallback clipProvider) {
        if (hidden) {
            return;
        }
        // Refreshes boundsRect for the current parent matrix before the shader is chosen.
        computeBounds(boundsRect, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }

        // The shader is set on the paint before the base draw runs, so the drawn fill uses this
        // frame's gradient.
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha, clipProvider);
    }

    /**
     * Returns the colors of the value callback when one is set, written into the given array when
     * the lengths match and into a new array otherwise; else returns the given colors unchanged.
     */
    public final int[] applyDynamicColorStops(int[] baseColors) {
        if (colorFilterAnimation != null) {
            // The callback value is cast to Integer[], and each element is unboxed into the int
            // array.
            Integer[] filterAnimation = (Integer[]) colorFilterAnimation.getValue();
            // When the lengths match, the colors are overwritten in the array that getColors
            // returned. Otherwise a new array is made, for example 3 base colors and 2 callback
            // colors give a new int[2].
            if (baseColors.length == filterAnimation.length) {
                for (int i = 0; i < baseColors.length; i++) {
                    baseColors[i] = filterAnimation[i];
                }
            } else {
                baseColors = new int[filterAnimation.length];
                for (int i = 0; i < filterAnimation.length; i++) {
                    baseColors[i] = filterAnimation[i];
                }
            }
        }
        return baseColors;
    }

    /**
     * Rounds each animation's progress to a bucket count and multiplies the non-zero buckets into
     * a seed of 17. With cacheSteps 10 and progress 0.25, 0.5 and 1.0 the buckets are 3, 5 and 10,
     * and the key is 17*31*3 = 1581, then 245055, then 75967050. Zero buckets are skipped so that
     * they don't zero the product. Because the factors multiply, buckets 2 and 3 give the same key
     * as buckets 3 and 2.
     */
    public final int getCacheKey() {
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int colorProgress = Math.round(colorAnimation.getProgress() * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    public final LinearGradient createLinearGradient() {
        int key = getCacheKey();
        // On a hit, the cached shader is returned without reading the current animation values.
        LinearGradient gradient = linearGradientCache.get(key);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        FloatArrayValues colorValues = colorAnimation.getValue();
        int[] colors = applyDynamicColorStops(colorValues.getColors());
        float[] positions = colorValues.getPositions();

        // CLAMP repeats the edge colors beyond the start and end points.
        gradient =
                new LinearGradient(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(key, gradient);

        return gradient;
    }

    public final RadialGradient createRadialGradient() {
        int key = getCacheKey();
        RadialGradient gradient = radialGradientCache.get(key);
        if (gradient != null) {
            return gradient;
        }
        final PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        FloatArrayValues colorValues = colorAnimation.getValue();
        int[] colors = applyDynamicColorStops(colorValues.getColors());
        float[] positions = colorValues.getPositions();

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The start point is the center and the radius is the distance to the end point, so (0,0)
        // and (3,4) give a radius of 5.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(key, gradient);

        return gradient;
    }
}
