/*
 * Returns a view to its resting scale and translation and, when the view is a
 * ClippableRoundedCornerLayout, eases its corner radii toward values matched to the display's
 * rounded corners. cancelBackProgress builds the reset set and adds the corner animator. It then
 * starts everything with the inherited shortDuration and clears the progress and bounds through
 * resetBackProgress. Target radii are computed once and kept in cachedCornerRadii, which
 * resetBackProgress leaves alone, so later cancels reuse the first result even if the view has
 * moved.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public class BackProgressAnimation extends ViewAnimator<View> {
    public float backProgress;
    public float[] cachedCornerRadii;
    public Rect clipBounds;
    public final float maxCornerRadius;
    public final float minCornerRadius;
    public Rect startBounds;

    public BackProgressAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        // getDimension already returns pixels, and both values are read only once, here.
        this.maxCornerRadius = resources.getDimension(Dimens.BACK_PROGRESS_MAX_CORNER_RADIUS);
        this.minCornerRadius = resources.getDimension(Dimens.BACK_PROGRESS_MIN_CORNER_RADIUS);
    }

    public void cancelBackProgress(View targetView) {
        // When the inherited clearAnimation yields null, nothing animates and the progress and
        // bounds stay as they were.
        if (super.clearAnimation() == null) {
            return;
        }
        AnimatorSet animatorSet = createResetAnimator(targetView);
        View view = this.view;
        if (view instanceof ClippableRoundedCornerLayout) {
            animatorSet.playTogether(createCornerAnimator((ClippableRoundedCornerLayout) view));
        }
        animatorSet.setDuration(this.shortDuration);
        animatorSet.start();
        resetBackProgress();
    }

    public final ValueAnimator createCornerAnimator(final ClippableRoundedCornerLayout layout) {
        // Each frame interpolates all eight values from the layout's current radii to the cached
        // target radii.
        ValueAnimator ofObject = ValueAnimator.ofObject((fraction, start, end) -> interpolateCornerRadii((float[]) start, (float[]) end, fraction), layout.getCornerRadii(), getTargetCornerRadii());
        // Each interpolated array is passed to the layout's c method.
        ofObject.addUpdateListener(animation -> layout.c((float[]) animation.getAnimatedValue()));
        return ofObject;
    }

    public final AnimatorSet createResetAnimator(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // These animators act on the field view, while the end listener below acts on the view
        // passed in as an argument.
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, 0.0f), ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Y, 0.0f));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                View view2 = view;
                if (view2 != null) {
                    // 0 is View.VISIBLE; a null argument skips this step.
                    view2.setVisibility(0);
                }
            }
        });
        return animatorSet;
    }

    public float[] getTargetCornerRadii() {
        float[] fArr = this.cachedCornerRadii;
        if (fArr == null) {
            fArr = computeCornerRadii();
            this.cachedCornerRadii = fArr;
        }
        return fArr;
    }

    public final void resetBackProgress() {
        this.backProgress = 0.0f;
        this.startBounds = null;
        this.clipBounds = null;
    }

    // Uses the display's rounded corner radius for each corner of the view that touches the screen edges.
    public final float[] computeCornerRadii() {
        WindowInsets rootWindowInsets;
        // RoundedCorner exists only from API 31, and a detached view has no root insets, so both
        // cases give square corners.
        if (Build.VERSION.SDK_INT < 31 || (rootWindowInsets = this.view.getRootWindowInsets()) == null) {
            return new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        }
        DisplayMetrics displayMetrics = this.view.getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        int i2 = displayMetrics.heightPixels;
        int[] iArr = new int[2];
        this.view.getLocationOnScreen(iArr);
        int i3 = iArr[0];
        int i4 = iArr[1];
        int width = this.view.getWidth() + i3;
        int height = this.view.getHeight() + i4;
        // Positions 0 to 3 are RoundedCorner's top-left, top-right, bottom-right and bottom-left.
        // A corner takes the display radius only when the view reaches both screen edges that meet
        // there. A view at (0, 0) sized 1080 by 1200 on a 1080 by 2400 display gets the radius on
        // its two top corners only.
        int roundedCornerRadius = i3 == 0 && i4 == 0 ? getRoundedCornerRadius(rootWindowInsets, 0) : 0;
        int roundedCornerRadius2 = width >= i && i4 == 0 ? getRoundedCornerRadius(rootWindowInsets, 1) : 0;
        int roundedCornerRadius3 = width >= i && height >= i2 ? getRoundedCornerRadius(rootWindowInsets, 2) : 0;
        int roundedCornerRadius4 = i3 == 0 && height >= i2 ? getRoundedCornerRadius(rootWindowInsets, 3) : 0;
        float f = roundedCornerRadius;
        float f2 = roundedCornerRadius2;
        float f3 = roundedCornerRadius3;
        float f4 = roundedCornerRadius4;
        // Each radius fills an x slot and a y slot, giving eight values in the same corner order.
        return new float[]{f, f, f2, f2, f3, f3, f4, f4};
    }

    public final int getRoundedCornerRadius(WindowInsets windowInsets, int i) {
        RoundedCorner roundedCorner = windowInsets.getRoundedCorner(i);
        // A position with no display rounding returns null and counts as radius 0.
        if (roundedCorner != null) {
            return roundedCorner.getRadius();
        }
        return 0;
    }

    public static float[] interpolateCornerRadii(float[] startCornerRadii, float[] endCornerRadii, float progress) {
        // Both arrays need at least eight entries; each index is interpolated separately with the
        // same progress.
        return new float[]{AnimationUtils.lerp(startCornerRadii[0], endCornerRadii[0], progress), AnimationUtils.lerp(startCornerRadii[1], endCornerRadii[1], progress), AnimationUtils.lerp(startCornerRadii[2], endCornerRadii[2], progress), AnimationUtils.lerp(startCornerRadii[3], endCornerRadii[3], progress), AnimationUtils.lerp(startCornerRadii[4], endCornerRadii[4], progress), AnimationUtils.lerp(startCornerRadii[5], endCornerRadii[5], progress), AnimationUtils.lerp(startCornerRadii[6], endCornerRadii[6], progress), AnimationUtils.lerp(startCornerRadii[7], endCornerRadii[7], progress)};
    }
}
