/*
 * Computes positions, margins and drag decisions for a side sheet anchored at the left edge. The
 * hidden and minimum positions are negative offsets, and the maximum position is never below 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftSideSheetCallback extends hrj
{
    public final SideSheetBehavior<? extends View> sheet;

    public LeftSideSheetCallback(final SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public int getStartMargin(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public float toFraction(final int position) {
        // Maps a position linearly onto min..max. Example: min -300, max 0 and position -150 give
        // 0.5; equal bounds divide by zero.
        final float minPosition = this.getMinPosition();
        return (position - minPosition) / (this.getMaxPosition() - minPosition);
    }

    @Override
    public int getEndMargin(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public int getMaxPosition() {
        // Clamped to at least 0.
        return Math.max(0, this.sheet.m0() + this.sheet.k0());
    }

    @Override
    public int getMinPosition() {
        return -this.sheet.d0() - this.sheet.k0();
    }

    @Override
    public int getChildMargin() {
        return this.sheet.k0();
    }

    @Override
    public int getHiddenPosition() {
        return -this.sheet.d0();
    }

    @Override
    public <V extends View> int getViewEnd(final V view) {
        return view.getRight() + this.sheet.k0();
    }

    @Override
    public int getParentStart(final CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getLeft();
    }

    @Override
    public int getDirection() {
        return 1;
    }

    @Override
    public boolean isForward(final float velocity) {
        return velocity > 0.0f;
    }

    @Override
    public boolean isMostlyHidden(final View view) {
        // True when the right edge lies left of half the span. Example: span 300 means a right
        // edge below 150.
        return view.getRight() < (this.getMaxPosition() - this.getMinPosition()) / 2;
    }

    @Override
    public boolean isFlingAllowed(final float velocityX, final float velocityY) {
        // The horizontal speed must also exceed the sheet's threshold, not only pass the shared
        // significance check.
        return VelocityUtils.isSignificant(velocityX, velocityY) && Math.abs(velocityX) > this.sheet.o0();
    }

    @Override
    public boolean isDraggedFarEnough(final View view, final float velocity) {
        // Projects the left edge by velocity times a factor from the sheet, then compares the
        // distance with the sheet's threshold.
        return Math.abs(view.getLeft() + velocity * this.sheet.i0()) > this.sheet.j0();
    }

    @Override
    public void setMargin(final ViewGroup.MarginLayoutParams marginLayoutParams, final int leftMargin) {
        marginLayoutParams.leftMargin = leftMargin;
    }

    @Override
    public void setMarginIfVisible(final ViewGroup.MarginLayoutParams marginLayoutParams, final int position, final int leftMargin) {
        // Positions beyond the sheet's limit leave the margin untouched.
        if (position <= this.sheet.n0()) {
            marginLayoutParams.leftMargin = leftMargin;
        }
    }
}
