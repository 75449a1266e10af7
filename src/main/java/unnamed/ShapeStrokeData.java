package unnamed;

import java.util.List;

/**
 * Holds the settings for one gradient stroke, all set once in the constructor. createRenderer
 * turns them into drawable content by handing this object, the drawable and the layer to
 * GradientFillContent2. The composition argument is not used there.
 */
public class ShapeStrokeData implements RendererFactory {
    public final GradientColorValue color;
    public final StrokeShape.CapType cap;
    public final RoutePoint2 dashOffset;
    public final List<RoutePoint2> dashPattern;
    public final GradientType fillType;
    public final boolean hidden;
    public final float miterLimit;
    public final StrokeShape.JoinType join;
    public final String name;
    public final IntegerValue opacity;
    public final PointFKeyframeAnimation strokeOpacity;
    public final PointFKeyframeAnimation strokeWidth;
    public final RoutePoint2 width;

    /**
     * Arguments are stored as given, with no null checks or copying. dashPattern keeps the
     * caller's list, so later changes to that list show up here.
     */
    public ShapeStrokeData(String name, GradientType fillType, GradientColorValue color, IntegerValue opacity, PointFKeyframeAnimation strokeWidth, PointFKeyframeAnimation strokeOpacity, RoutePoint2 width, StrokeShape.CapType cap, StrokeShape.JoinType join, float miterLimit, List<RoutePoint2> dashPattern, RoutePoint2 dashOffset, boolean hidden) {
        this.name = name;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.strokeWidth = strokeWidth;
        this.strokeOpacity = strokeOpacity;
        this.width = width;
        this.cap = cap;
        this.join = join;
        this.miterLimit = miterLimit;
        this.dashPattern = dashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    @Override
    public Content createRenderer(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer) {
        return new GradientFillContent2(lottieDrawable, layer, this);
    }

    public StrokeShape.CapType getCap() {
        return this.cap;
    }

    public RoutePoint2 getDashOffset() {
        return this.dashOffset;
    }

    public PointFKeyframeAnimation getStrokeWidth() {
        return this.strokeOpacity;
    }

    public GradientColorValue getColor() {
        return this.color;
    }

    public GradientType getFillType() {
        return this.fillType;
    }

    public StrokeShape.JoinType getJoin() {
        return this.join;
    }

    public List<RoutePoint2> getDashPattern() {
        return this.dashPattern;
    }

    public float getMiterLimit() {
        return this.miterLimit;
    }

    public String getName() {
        return this.name;
    }

    public IntegerValue getOpacity() {
        return this.opacity;
    }

    public PointFKeyframeAnimation getStrokeOpacity() {
        return this.strokeWidth;
    }

    public RoutePoint2 getWidth() {
        return this.width;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
