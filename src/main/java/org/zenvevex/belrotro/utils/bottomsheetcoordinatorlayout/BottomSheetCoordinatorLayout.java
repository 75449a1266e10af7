/*
 * A CoordinatorLayout that acts as its own attached bottom-sheet behavior and links the sheet's
 * state to the first AppBarLayout found inside it. Each size change searches the view tree again
 * for that app bar, passes itself to it and reads the app bar's behavior from its
 * CoordinatorLayout layout params. After that, onOffsetChanged compares behavior.l0() with
 * STATE_EXPANDED: when expanded it records the offset, otherwise it passes the recorded offset
 * back to the app bar behavior. setBehavior passes the current bottomSheetCallback, so that
 * callback must be set first. behavior and appBarBehavior must both be set before any offset
 * change arrives.
 */
package org.zenvevex.belrotro.utils.bottomsheetcoordinatorlayout;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetCoordinatorLayout extends CoordinatorLayout implements CoordinatorLayout.AttachedBehavior, AppBarLayout.OnOffsetChangedListener {
    public BottomSheetCoordinatorBehavior behavior;
    public boolean hasAppBarLayout;
    public LayoutSizeChanger layoutSizeChanger;
    public BottomSheetBehavior.f_2 bottomSheetCallback;
    public AppBarLayout appBarLayout;
    public AppBarLayout.Behavior appBarBehavior;
    public int appBarOffset;

    /**
     * True when there is no app bar. With an app bar, an offset of 0 gives false and an offset of
     * -120 gives true.
     */
    public boolean isSheetScrollable() {
        return !hasAppBarLayout || (appBarOffset != 0);
    }

    public interface LayoutSizeChanger {
        void onUpdate();
    }

    /**
     * Searches depth-first in child index order and returns the first match. A match nested inside
     * an earlier sibling wins over a direct child that comes later.
     */
    @Nullable
    public final AppBarLayout findAppBarLayout(@NonNull ViewGroup group) {
        View child;
        for (int index = 0; index < group.getChildCount(); index++) {
            child = group.getChildAt(index);
            if (child instanceof AppBarLayout) {
                return (AppBarLayout) child;
            } else if (child instanceof ViewGroup) {
                AppBarLayout found = findAppBarLayout((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean hasAppBarLayout() {
        return hasAppBarLayout;
    }

    public int getState() {
        // Returns -1 when no behavior has been set yet.
        return behavior != null ? behavior.l0() : -1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so the listener sees this pass's measured size.
        if (layoutSizeChanger != null) {
            layoutSizeChanger.onUpdate();
        }
    }

    @Override
    public final void onOffsetChanged(@NonNull AppBarLayout appBarLayout, int verticalOffset) {
        // In any state other than expanded, the stored offset is passed back through G, and
        // verticalOffset is not recorded.
        if (behavior.l0() != BottomSheetBehavior.STATE_EXPANDED) {
            appBarBehavior.H(false);
            appBarBehavior.G(appBarOffset);
        } else {
            appBarBehavior.H(true);
            appBarOffset = verticalOffset;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The search runs on every size change, so a different app bar added later is picked up.
        appBarLayout = findAppBarLayout(this);

        if (appBarLayout != null) {
            appBarLayout.d(this);
            // Assumes the app bar's params are CoordinatorLayout.LayoutParams and that its
            // behavior is an AppBarLayout.Behavior; otherwise the cast throws.
            appBarBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            hasAppBarLayout = true;
        } else {
            appBarBehavior = null;
            appBarLayout = null;
            hasAppBarLayout = false;
        }
        // The reset makes isSheetScrollable false for an app bar until an expanded-state offset is
        // recorded.
        appBarOffset = 0;
    }

    public void setBehavior(BottomSheetCoordinatorBehavior behavior) {
        this.behavior = behavior;
        if (behavior != null) {
            // Passes whatever bottomSheetCallback holds at the time of this call.
            behavior.W(bottomSheetCallback);
        }
    }

    public void setLayoutSizeChanger(LayoutSizeChanger layoutSizeChanger) {
        this.layoutSizeChanger = layoutSizeChanger;
    }

    @NonNull
    @Override
    public BottomSheetBehavior<BottomSheetCoordinatorLayout> getBehavior() {
        return behavior;
    }

    protected BottomSheetCoordinatorLayout() {
        super(null);
    }
}
