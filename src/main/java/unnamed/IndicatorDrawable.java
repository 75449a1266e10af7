/*
 * Draws a progress indicator whose shape comes from an IndicatorDrawer and whose moving segments
 * come from an IndicatorAnimator. The factories pick the animator delegate from the spec's
 * animation type, and the constructor wires both, registering this drawable with the animator.
 * Each draw lets the drawer adjust the canvas, fills track pieces around the animator's segments,
 * then fills each segment. When system animations are off and a static drawable is set, that
 * drawable is tinted and drawn instead and receives the visibility changes.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;

public final class IndicatorDrawable<S extends IndicatorSpec> extends IndicatorDrawableBase {
    public IndicatorAnimator<ObjectAnimator> animator;
    public IndicatorDrawer<S> drawer;
    public Drawable staticDrawable;

    public void setDrawer(IndicatorDrawer<S> createdDrawer) {
        this.drawer = createdDrawer;
    }

    public void setAnimator(IndicatorAnimator<ObjectAnimator> createdAnimator) {
        this.animator = createdAnimator;
        createdAnimator.registerDrawable(this);
    }

    public void setStaticDrawable(Drawable staticDrawable) {
        this.staticDrawable = staticDrawable;
    }

    public IndicatorDrawer<S> getDrawer() {
        return this.drawer;
    }

    public IndicatorAnimator<ObjectAnimator> getAnimator() {
        return this.animator;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawer.getPreferredWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawer.getPreferredHeight();
    }

    @Override
    public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        // With animations off, the static drawable's visibility result is returned and the
        // animator is neither cancelled nor started.
        if (usesStaticDrawable() && this.staticDrawable != null) {
            return this.staticDrawable.setVisible(visible, restart);
        }
        // Stops any animation at once when isRunning reports false, before the possible restart
        // below.
        if (!isRunning()) {
            this.animator.cancelAnimatorImmediately();
        }
        if (visible && animate) {
            this.animator.startAnimator();
        }
        return changed;
    }

    // True when system animations are switched off (animator duration scale of zero).
    public final boolean usesStaticDrawable() {
        return this.animatorDurationScaleProvider != null && this.animatorDurationScaleProvider.getSystemAnimatorDurationScale(this.context.getContentResolver()) == 0.0f;
    }

    @Override
    public void draw(Canvas canvas) {
        // Skips drawing for empty bounds, an invisible drawable, or an empty canvas clip;
        // getClipBounds also fills clipBounds.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(this.clipBounds)) {
            return;
        }
        if (usesStaticDrawable() && this.staticDrawable != null) {
            this.staticDrawable.setBounds(getBounds());
            // Tints with the first indicator color, so the spec needs at least one.
            this.staticDrawable.setTint(this.baseSpec.indicatorColors[0]);
            this.staticDrawable.draw(canvas);
            return;
        }
        // Paired with the restore at the end, undoing the drawer's canvas adjustment.
        canvas.save();
        this.drawer.adjustCanvas(canvas, getBounds(), getGrowFraction(), isShowing(), isHiding());
        int indicatorInset = this.baseSpec.trackGap;
        int alpha = getAlpha();
        // Linear specs always allow track edges between segments; circular specs allow them only
        // when useTrackEdges is set.
        boolean supportsEdgesInAnimation = (this.baseSpec instanceof LinearIndicatorSpec) || ((this.baseSpec instanceof CircularIndicatorSpec) && ((CircularIndicatorSpec) this.baseSpec).useTrackEdges);
        // With no gap and no stroke cap, the whole track is filled once under the segments;
        // otherwise track is filled only in the gaps.
        boolean drawsFullTrack = supportsEdgesInAnimation && indicatorInset == 0 && !this.baseSpec.useStrokeCap(false);
        if (drawsFullTrack) {
            this.drawer.fillTrack(canvas, this.paint, 0.0f, 1.0f, this.baseSpec.trackColor, alpha, 0);
        } else if (supportsEdgesInAnimation) {
            // Needs at least one segment; the first and last bound the uncovered track at the
            // ends.
            IndicatorDrawer.Segment beginSegment = this.animator.segments.get(0);
            List<IndicatorDrawer.Segment> list = this.animator.segments;
            IndicatorDrawer.Segment endSegment = list.get(list.size() - 1);
            if (this.drawer instanceof LinearIndicatorDrawer) {
                // Linear: fills track from 0 to the first segment's start and from the last
                // segment's end to 1.
                this.drawer.fillTrack(canvas, this.paint, 0.0f, beginSegment.startFraction, this.baseSpec.trackColor, alpha, indicatorInset);
                this.drawer.fillTrack(canvas, this.paint, endSegment.endFraction, 1.0f, this.baseSpec.trackColor, alpha, indicatorInset);
            } else {
                canvas.save();
                canvas.rotate(endSegment.rotationDegree);
                // Circular: one arc wraps from the last segment's end past the full turn to the
                // first segment's start; for example, end 0.8 and start 0.1 fill 0.8 to 1.1.
                this.drawer.fillTrack(canvas, this.paint, endSegment.endFraction, beginSegment.startFraction + 1.0f, this.baseSpec.trackColor, alpha, indicatorInset);
                canvas.restore();
            }
        }
        for (int i = 0; i < this.animator.segments.size(); i++) {
            IndicatorDrawer.Segment segment = this.animator.segments.get(i);
            segment.phaseFraction = getPhaseFraction();
            this.drawer.fillIndicator(canvas, this.paint, segment, getAlpha());
            // Fills the gap between consecutive segments, from the previous end to the current
            // start, when the full track was not drawn.
            if (i > 0 && !drawsFullTrack && supportsEdgesInAnimation) {
                IndicatorDrawer.Segment previousSegment = this.animator.segments.get(i - 1);
                this.drawer.fillTrack(canvas, this.paint, previousSegment.endFraction, segment.startFraction, this.baseSpec.trackColor, alpha, indicatorInset);
            }
        }
        canvas.restore();
    }

    public static IndicatorDrawable<CircularIndicatorSpec> createCircularDrawable(Context context, CircularIndicatorSpec spec, CircularIndicatorDrawer drawer) {
        // Animation type 1 selects the indeterminate circular animator and any other value the
        // determinate one; only circular drawables get a static fallback.
        IndicatorDrawable<CircularIndicatorSpec> drawable = new IndicatorDrawable<>(context, spec, drawer, spec.indeterminateAnimationType == 1 ? new CircularIndeterminateAnimatorDelegate(context, spec) : new CircularDeterminateAnimatorDelegate(spec));
        drawable.setStaticDrawable(DrawableLoader.getDrawable(context.getResources(), Drawables.circularIndicatorStatic, null));
        return drawable;
    }

    public static IndicatorDrawable<LinearIndicatorSpec> createLinearDrawable(Context context, LinearIndicatorSpec spec, LinearIndicatorDrawer drawer) {
        // Here type 0 selects the determinate linear animator and any other value the
        // indeterminate one.
        boolean usesDefaultAnimation = spec.indeterminateAnimationType == 0;
        IndicatorAnimator<ObjectAnimator> animatorDelegate = usesDefaultAnimation ? new LinearDeterminateAnimatorDelegate(spec) : new LinearIndeterminateAnimatorDelegate(context, spec);
        return new IndicatorDrawable<>(context, spec, drawer, animatorDelegate);
    }

    public IndicatorDrawable(Context context, IndicatorSpec baseSpec, IndicatorDrawer<S> drawer, IndicatorAnimator<ObjectAnimator> animator) {
        super(context, baseSpec);
        setDrawer(drawer);
        setAnimator(animator);
    }
}
