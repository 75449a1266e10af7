/*
 * Paints a fill behind the content, made of a solid color, a brush at the given alpha, or both.
 * The fill covers the whole rectangle or uses the Bounds2 built from colorFilter. That Bounds2 is
 * cached by size, layout direction and shape, and it is built inside ReadObserver.observeReads.
 * That way onReadsChanged can drop the cache and request a redraw. draw always ends by drawing the
 * content on top.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PainterModifierNode extends Modifier.ListItem implements DrawModifier, SemanticsModifier, Lifecycle {

    public boolean intrinsicSize;
    public boolean clipped;
    public long color;
    public Brush brush;
    public float alpha;
    public Shape2 colorFilter;

    public long cachedSize;
    public LayoutDirection cachedDirection;
    public Bounds2 cachedPainter;
    public Shape2 cachedColorFilter;
    public Bounds2 pendingPainter;

    public PainterModifierNode(long color, Brush brush, float alpha, Shape2 colorFilter) {
        this.color = color;
        this.brush = brush;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        // Starting unspecified makes the first obtainCachedPainter call miss the cache and build
        // the Bounds2.
        cachedSize = PackedSize.Companion.unspecified();
    }

    @Override
    public void draw(CanvasScope scope) {
        // This is a reference comparison, so only the exact instance returned by
        // ShapeDefaults.rectangle takes the solid path. Any other Shape2, even an equal one, goes
        // through drawLayered.
        if (this.colorFilter == ShapeDefaults.rectangle()) {
            drawSolid(scope);
        } else {
            drawLayered(scope);
        }
        scope.drawContent();
    }

    public final void drawLayered(CanvasScope scope) {
        Bounds2 painter = obtainCachedPainter(scope);
        // The color is drawn before the brush, so the brush lands on top. An unspecified color or
        // a null brush is skipped.
        if (!ColorKt.isEqual(color, ColorKt.Companion.unspecified())) {
            PainterDrawHelpersKt.drawPainterOffsetDefaults(scope, painter, color, 0.0f, null, null, 0, 60, null);
        }
        Brush currentBrush = this.brush;
        if (currentBrush != null) {
            PainterDrawHelpersKt.drawPainterDefaults(scope, painter, currentBrush, alpha, null, null, 0, 56, null);
        }
    }

    public final void drawSolid(CanvasScope scope) {
        if (!ColorKt.isEqual(color, ColorKt.Companion.unspecified())) {
            RectDrawing.drawRectColorDefaults(scope, color, 0L, 0L, 0.0f, null, null, 0, 126, null);
        }
        Brush currentBrush = this.brush;
        if (currentBrush != null) {
            RectDrawing.drawRectBrushDefaults(scope, currentBrush, 0L, 0L, alpha, null, null, 0, 118, null);
        }
    }

    // Reuses the last bounds while size, direction and shape are unchanged
    public final Bounds2 obtainCachedPainter(CanvasScope scope) {
        Bounds2 painter;
        // The shape is compared with areEqual rather than by reference, so an equal new Shape2
        // still reuses the cached value.
        if (PackedSize.isEqual(scope.getSize(), this.cachedSize) && scope.getLayoutDirection() == this.cachedDirection && Intrinsics.areEqual(this.cachedColorFilter, this.colorFilter)) {
            painter = this.cachedPainter;
        } else {
            // Building inside observeReads records what createBounds reads, so a later change to
            // it triggers onReadsChanged. The lambda writes pendingPainter because it cannot
            // assign the local variable.
            ReadObserver.observeReads(this, () -> {
                this.pendingPainter = this.colorFilter.createBounds(scope.getSize(), scope.getLayoutDirection(), scope);
                return Unit.INSTANCE;
            });
            painter = pendingPainter;
            pendingPainter = null;
        }
        // Cache fields are refreshed on hits and misses alike, so they always describe the last
        // draw.
        this.cachedPainter = painter;
        cachedSize = scope.getSize();
        cachedDirection = scope.getLayoutDirection();
        cachedColorFilter = colorFilter;
        return painter;
    }

    public final Shape2 getColorFilter() {
        return colorFilter;
    }

    public final void setBrush(Brush brush) {
        this.brush = brush;
    }

    public final void setColor(long color) {
        this.color = color;
    }

    @Override
    public void applySemantics(OptionSetter optionSetter) {
        TextStyles.setShape(optionSetter, colorFilter);
    }

    @Override
    public boolean isClipped() {
        return clipped;
    }

    @Override
    public boolean requiresUpdate() {
        return LifecycleDefaults.neverBlocks(this);
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean hasIntrinsicSize() {
        return intrinsicSize;
    }

    @Override
    public boolean isDefaultState() {
        return LifecycleDefaults.defaultState(this);
    }

    @Override
    public void onLayoutChanged() {
        DrawModifierDefaults.onLayoutChanged(this);
    }

    @Override
    public void onReadsChanged() {
        // Clearing every cache key forces the next draw to rebuild the Bounds2, and invalidateDraw
        // requests that draw.
        cachedSize = PackedSize.Companion.unspecified();
        cachedDirection = null;
        cachedPainter = null;
        cachedColorFilter = null;
        DrawInvalidation.invalidateDraw(this);
    }

    public final void setColorFilter(Shape2 colorFilter) {
        this.colorFilter = colorFilter;
    }
}
