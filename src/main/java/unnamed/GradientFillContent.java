/*
 * Fills the union of the path contents that follow it with a linear or radial gradient, driven by
 * keyframe animations for the colors, opacity, start point, end point and, optionally, blur. The
 * constructor creates each animation, subscribes this object to it and registers it with the
 * layer, so every value change invalidates the drawable. On draw, the paths are merged under the
 * parent matrix. A shader is then taken from a per-type cache keyed by quantized animation
 * progress, or built and stored there. Alpha, color filter and blur are applied to the paint
 * before the path is drawn. Value callbacks can replace the opacity, color filter, gradient colors
 * and blur at runtime.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements
        DrawableContent,
        BaseKeyframeAnimation.AnimationListener,
        KeyPathElementContent {
    /**
     * Shaders keyed by computeGradientHash, so frames whose progress rounds to the same steps
     * share one shader. Both caches are cleared when a gradient color callback is installed.
     */
    public final LongCache<LinearGradient> linearGradientCache = new LongCache<>();
    public final LongCache<RadialGradient> radialGradientCache = new LongCache<>();
    public final Path path = new Path();
    public final Paint paint = new AntiAliasPaint(1);
    public final RectF bounds = new RectF();
    public final String name;
    public final BaseLayer layer;
    /**
     * Collected by setContents and re-merged into path on every draw and getBounds call.
     */
    public final List<PathContent> contentPaths = new ArrayList<>();
    public final GradientType gradientType;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    public final BaseKeyframeAnimation<FloatArrayValues, FloatArrayValues> gradientColorAnimation;
    public final boolean hidden;
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    public ValueCallbackAnimation colorCallbackAnimation;
    public final LottieDrawable drawable;
    /**
     * Number of progress buckets used to build the cache keys.
     */
    public final int cacheSteps;
    public BaseKeyframeAnimation<Float, Float> blurAnimation;
    /**
     * Radius used on the previous draw. A new BlurMaskFilter is built only when the radius differs
     * from this value.
     */
    public float lastBlurRadius = 0;

    public GradientFillContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer, GradientFill fill) {
        this.layer = layer;
        name = fill.getName();
        hidden = fill.isHidden();
        this.drawable = drawable;
        gradientType = fill.getGradientType();
        path.setFillType(fill.getFillType());
        // One step per 32 units of composition duration, truncated. A duration of 1000 gives 31
        // steps. Anything under 32 gives 0, which makes every cache key 17, so a single shader is
        // reused for the whole animation.
        cacheSteps = (int) (composition.getDuration() / 32f);
        gradientColorAnimation = fill.getGradientColor().createAnimation();
        gradientColorAnimation.addUpdateListener(this);
        layer.addAnimation(gradientColorAnimation);

        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);

        startPointAnimation = fill.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);

        endPointAnimation = fill.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
        // Blur animates from the layer only when the layer has a blur effect. Without one,
        // blurAnimation stays null until a blur value callback creates it.
        if (layer.getBlurEffect() != null) {
            blurAnimation = layer.getBlurEffect().createAnimation().createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }
    }

    /**
     * With a color callback present, its colors replace the animated ones. They are written into
     * the given array when the lengths match, or into a new array of the callback's length
     * otherwise. Without a callback, the input array is returned untouched.
     */
    private int[] resolveColors(int[] start) {
        if (colorCallbackAnimation != null) {
            Integer[] callbackColors = (Integer[]) colorCallbackAnimation.getValue();
            if (start.length == callbackColors.length) {
                for (int i = 0; i < start.length; i++) {
                    start[i] = callbackColors[i];
                }
            } else {
                start = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    start[i] = callbackColors[i];
                }
            }
        }
        return start;
    }

    private int computeGradientHash() {
        // Progress is rounded onto cacheSteps buckets, so nearby frames map to the same key. With
        // 31 steps, a progress of 0.5 gives round(15.5) = 16.
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int colorProgress = Math.round(gradientColorAnimation.getProgress() * cacheSteps);
        int hash = 17;
        // Zero components are skipped so they do not multiply the key down to zero. Example: start
        // 16, end 0 and color 31 give 17·31·16 = 8432, then 8432·31·31 = 8103152.
        if (startPointProgress != 0)
            hash = hash * 31 * startPointProgress;
        if (endPointProgress != 0)
            hash = hash * 31 * endPointProgress;
        if (colorProgress != 0)
            hash = hash * 31 * colorProgress;
        return hash;
    }

    private LinearGradient createLinearGradient() {
        int hash = computeGradientHash();
        // A cached shader already holds the points and colors for this step combination, so it is
        // returned without reading the animations.
        LinearGradient shader = linearGradientCache.get(hash);
        if (shader != null) {
            return shader;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        FloatArrayValues gradientColor = gradientColorAnimation.getValue();
        // Colors pass through resolveColors so a color callback overrides the keyframe colors
        // before the shader is built.
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        // A single color becomes a solid fill: that color sits at both ends, with stops at 0 and
        // 1.
        if (colors.length < 2) {
            // LinearGradient requires gradient.length >= 2
            colors = new int[]{colors[0], colors[0]};
            positions = new float[]{0f, 1f};
        }
        LinearGradient newShader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(hash, newShader);
        return newShader;
    }

    private RadialGradient createRadialGradient() {
        int hash = computeGradientHash();
        RadialGradient shader = radialGradientCache.get(hash);
        if (shader != null) {
            return shader;
        }
        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        FloatArrayValues gradientColor = gradientColorAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        if (colors.length < 2) {
            // RadialGradient requires gradient.length >= 2
            colors = new int[]{colors[0], colors[0]};
            positions = new float[]{0f, 1f};
        }

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance from the start point to the end point. For example, start
        // (0,0) and end (3,4) give 5.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        // Coincident start and end points produce 0, which is replaced by a tiny positive radius.
        if (r <= 0) {
            // The radius must be positive
            r = 0.001f;
        }

        RadialGradient newShader = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(hash, newShader);
        return newShader;
    }

    @Override
    public void onValueChanged() {
        // Every subscribed animation ends here, so any value change schedules a redraw that
        // re-reads all the animations.
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only path contents after this fill are gathered, in order; contentsBefore is ignored.
        // Other content types are skipped.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contentPaths.add((PathContent) content);
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contentPaths.size(); i++) {
            path.addPath(contentPaths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // The bounds are grown by one unit on each side. For example, (10,10)-(50,30) becomes
        // (9,9)-(51,31).
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Properties are matched by identity against the ViewConstants keys. A key that matches
        // none of them is ignored.
        if (property == ViewConstants.FOUR) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == ViewConstants.COLOR_FILTER) {
            // Any earlier color filter animation is detached from the layer first, so only the
            // newest callback drives the filter. A null callback just removes it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == ViewConstants.EMPTY_ARRAY) {
            if (colorCallbackAnimation != null) {
                layer.removeAnimation(colorCallbackAnimation);
            }
            if (callback == null) {
                colorCallbackAnimation = null;
            } else {
                // Cached shaders contain colors from before the callback, so they are dropped and
                // rebuilt on the next draw.
                linearGradientCache.clear();
                radialGradientCache.clear();
                colorCallbackAnimation = new ValueCallbackAnimation<>((LottieValueCallback<Integer[]>) callback);
                colorCallbackAnimation.addUpdateListener(this);
                layer.addAnimation(colorCallbackAnimation);
            }
        } else if (property == ViewConstants.CAPTION_SIZE) {
            // An existing blur animation keeps its keyframes and only gets the callback. With no
            // blur effect, a callback-only animation is created and registered.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback((LottieValueCallback<Float>) callback);
            } else {
                blurAnimation = new ValueCallbackAnimation<>((LottieValueCallback<Float>) callback);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth,
                               List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha,
                     PaintCallback paintCallback) {
        // Hidden fills return before the trace section opens, so begin and end calls stay paired.
        if (hidden) {
            return;
        }
        if (Trace2.isTraceEnabled()) {
            Trace2.beginSection("GradientFillContent#draw");
        }
        // The path is rebuilt on every draw because the child paths and parentMatrix can change
        // between frames.
        path.reset();
        for (int i = 0; i < contentPaths.size(); i++) {
            path.addPath(contentPaths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);
        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }
        // The gradient points are in content coordinates, while the path was transformed by
        // parentMatrix. Giving the shader the same matrix keeps the gradient aligned with the
        // transformed path.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        if (blurAnimation != null) {
            float blurRadius = blurAnimation.getValue();
            // A radius of 0 removes the mask filter. A non-zero radius builds a new filter only
            // when it differs from the last one. For example, 4 then 4 reuses the filter, 0 clears
            // it, and 4 again rebuilds it because lastBlurRadius is now 0.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != lastBlurRadius) {
                BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
                paint.setMaskFilter(blurFilter);
            }
            lastBlurRadius = blurRadius;
        }

        // Opacity is a percentage scaled into the parent alpha and clamped to 0–255. For example,
        // opacity 50 with parentAlpha 200 gives 100.
        float alpha = opacityAnimation.getValue() / 100f;
        paint.setAlpha(MiscUtils.clamp((int) (parentAlpha * alpha), 0, 255));

        if (paintCallback != null) {
            // The callback gets this fill's own alpha without the parent factor. For example,
            // opacity 50 gives (int)127.5 = 127.
            paintCallback.apply((int) (alpha * 255f), paint);
        }

        canvas.drawPath(path, paint);
        if (Trace2.isTraceEnabled()) {
            Trace2.endSection("GradientFillContent#draw");
        }
    }
}
