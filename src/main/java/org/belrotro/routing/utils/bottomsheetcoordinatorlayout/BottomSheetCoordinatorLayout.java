/*
 * A CoordinatorLayout used as a bottom sheet: it finds an AppBarLayout among its descendants on
 * each size change, records that bar's vertical offset, and pins the bar while the sheet is not
 * expanded. initLayout adds a dummy child whose ScrollGateBehavior hands nested scrolls and flings
 * to the sheet behavior only in some sheet states, and builds a slide callback that resets the bar
 * to fully expanded. setBehavior must be called to register that callback; until then getState
 * returns -1. The touch behavior reads the shared appBarOffset and hasAppBar through
 * isAppBarCollapsed and hasAppBarLayout.
 */
package org.belrotro.routing.utils.bottomsheetcoordinatorlayout;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetCoordinatorLayout extends CoordinatorLayout
        implements CoordinatorLayout.AttachedBehavior, AppBarLayout.OnOffsetChangedListener {

    public interface LayoutSizeChanger {}

    public BottomSheetCoordinatorBehavior sheetBehavior;
    public BottomSheetBehavior.BottomSheetCallback sheetCallback;

    public AppBarLayout appBarLayout;
    public AppBarLayout.Behavior appBarBehavior;
    public int appBarOffset = 0;
    public boolean hasAppBar = false;

    public BottomSheetCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout();
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Unless the sheet is expanded, the app bar's vertical offset is switched off and the bar
        // is pinned back to the stored offset, so appBarOffset changes only while expanded.
        if (sheetBehavior != null && sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            // Turning the offset off and writing back appBarOffset undoes any bar movement made
            // while the sheet was not expanded.
            appBarBehavior.setVerticalOffsetEnabled(false);
            appBarBehavior.setTopAndBottomOffset(appBarOffset);
        } else {
            appBarBehavior.setVerticalOffsetEnabled(true);
            appBarOffset = verticalOffset;
        }
    }

    /**
     * @return {@code true} if appBarLayout is not fully expanded or there is no appBarLayout. <br/>
     *          {@code false} if appBarLayout is fully expanded.
     */
    public boolean isAppBarCollapsed() {
        if (hasAppBar) {
            // An offset of 0 means the bar is fully expanded; after scrolling the bar up by 40 px
            // the offset is -40, which counts as collapsed.
            return appBarOffset != 0;
        }

        // With no app bar this reports collapsed, so the touch behavior and shouldDelegate treat
        // the sheet as freely draggable.
        return true;
    }

    public final AppBarLayout findAppBarLayout(ViewGroup viewGroup) {
        AppBarLayout result = null;

        // The search is depth-first in child order: a nested group is searched fully before later
        // siblings, and the first AppBarLayout found wins.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            if (child instanceof AppBarLayout) {
                result = (AppBarLayout) child;
                break;
            } else if (child instanceof ViewGroup) {
                result = findAppBarLayout((ViewGroup) child);
                if (result != null) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * @see #hasAppBar
     */
    public boolean hasAppBarLayout() {
        return hasAppBar;
    }

    public final void initLayout() {
        // add a dummy view whose behavior passes nested scrolling to the sheet's behavior
        final View dummyView = new View(getContext());
        final ScrollGateBehavior<View> scrollGateBehavior = new ScrollGateBehavior<>();
        // The dummy view takes the layout's own elevation.
        ViewCompat.setElevation(dummyView, ViewCompat.getElevation(this));
        dummyView.setFitsSystemWindows(false);

        CoordinatorLayout.LayoutParams layoutParams =
                new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 300);

        layoutParams.setBehavior(scrollGateBehavior);
        // initLayout runs from the constructor, so this view is added before any child that is
        // added to the layout later.
        addView(dummyView, layoutParams);

        sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // While sliding, a nonzero app bar offset is reset to 0 and pushed back,
                // and the app bar is expanded. Afterwards isAppBarCollapsed returns false.
                if (slideOffset <= 1f) {
                    // The bar is reset only when it is actually offset, so the slide callback does
                    // nothing once the offset is already 0.
                    if (getAppBarLayout() != null && getAppBarBehavior().getTopAndBottomOffset() != 0) {
                        setAppBarOffset(0);

                        // The stored offset is set to 0 first, so if onOffsetChanged then pins the
                        // bar while the sheet is not expanded, it pins it at 0.
                        getAppBarBehavior().setTopAndBottomOffset(getAppBarOffset());
                        getAppBarLayout().setExpanded(true, false);
                    }
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
        };
    }

    private AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    private AppBarLayout.Behavior getAppBarBehavior() {
        return appBarBehavior;
    }

    private void setAppBarOffset(int offset) {
        appBarOffset = offset;
    }

    private int getAppBarOffset() {
        return appBarOffset;
    }

    public int getState() {
        if (sheetBehavior != null) {
            return sheetBehavior.getState();
        }

        // -1 matches no case in shouldDelegate, so nothing is delegated while no behavior is set.
        return -1; // an invalid state
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // This lookup runs again on every size change, so an app bar that is added or removed is
        // picked up at the next size change.
        appBarLayout = findAppBarLayout(this);

        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);

            appBarBehavior = (AppBarLayout.Behavior)
                    ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            hasAppBar = true;
        } else {
            appBarLayout = null;
            appBarBehavior = null;
            hasAppBar = false;
        }

        // The offset is reset to 0, so isAppBarCollapsed returns false until the bar reports a new
        // offset.
        setAppBarOffset(0);
    }

    public void setBehavior(BottomSheetCoordinatorBehavior bottomSheetCoordinatorBehavior) {
        sheetBehavior = bottomSheetCoordinatorBehavior;

        if (sheetBehavior != null) {
            // The slide callback is registered only here, so the bar reset in onSlide needs this
            // call.
            sheetBehavior.addBottomSheetCallback(sheetCallback);
        }
    }

    @Override
    public BottomSheetBehavior<BottomSheetCoordinatorLayout> getBehavior() {
        return sheetBehavior;
    }

    public void setLayoutSizeChanger(LayoutSizeChanger layoutSizeChanger) {
    }

    /**
     * ScrollGateBehavior, a dummy behavior which passes nested scrolling to the
     * sheet's behavior depending on the sheet's state.
     *
     * @param <DummyView> Type of the dummy view
     */
    public static class ScrollGateBehavior<DummyView extends View>
            extends CoordinatorLayout.Behavior<DummyView> {

        /**
         * Decides whether sheet behavior receives a nested event. For example, with the sheet
         * expanded and the app bar offset at 0, a pre-scroll with dy 12 sets movingDown and
         * returns false, while dy -12 returns true.
         */
        public final boolean shouldDelegate(@NonNull BottomSheetCoordinatorLayout child, boolean movingDown) {
            switch (child.getState()) {
                case BottomSheetBehavior.STATE_DRAGGING:
                case BottomSheetBehavior.STATE_SETTLING:
                case BottomSheetBehavior.STATE_COLLAPSED:
                    // the sheet takes control while it is not expanded
                    return true;

                case BottomSheetBehavior.STATE_EXPANDED:
                    // Expanded situation depends on whether the app bar is fully expanded or not.
                    return !child.isAppBarCollapsed() && !movingDown;
            }

            // STATE_HIDDEN, STATE_HALF_EXPANDED and any other value fall through to false.
            return false;
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                         @NonNull DummyView child,
                         @NonNull View directTargetChild,
                         @NonNull View target,
                         int axes,
                         int type) {

            // The cast requires the dummy view to sit directly in a BottomSheetCoordinatorLayout.
            final BottomSheetCoordinatorLayout sheetLayout = (BottomSheetCoordinatorLayout) coordinatorLayout;

            // The start of a nested scroll passes movingDown as false, so only the sheet state and
            // the app bar decide whether the sheet joins it.
            if (shouldDelegate(sheetLayout, false)) {
                return sheetLayout.getBehavior().onStartNestedScroll(coordinatorLayout, sheetLayout,
                        directTargetChild, target, axes, type);
            }

            // we don't want anybody else to handle scrolling
            return false;
        }

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                         @NonNull DummyView child,
                         @NonNull View target,
                         float velocityX,
                         float velocityY) {

            final BottomSheetCoordinatorLayout sheetLayout = (BottomSheetCoordinatorLayout) coordinatorLayout;

            // A positive vertical velocity counts as moving down, as a positive dy does in
            // onNestedPreScroll.
            if (shouldDelegate(sheetLayout, velocityY>0)) {
                return sheetLayout.getBehavior().onNestedPreFling(coordinatorLayout, sheetLayout,
                        target, velocityX, velocityY);
            }

            // we don't want anybody else to handle scrolling
            return false;
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                      @NonNull DummyView child,
                      @NonNull View target,
                      int type) {

            final BottomSheetCoordinatorLayout sheetLayout = (BottomSheetCoordinatorLayout) coordinatorLayout;

            // Stop uses the same check as start, so in the usual case the sheet behavior gets a
            // stop for each scroll it started, unless the state or the bar changed between the two
            // calls.
            if (shouldDelegate(sheetLayout, false)) {
                sheetLayout.getBehavior().onStopNestedScroll(coordinatorLayout, sheetLayout, target, type);
            }
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                      @NonNull DummyView child,
                      @NonNull View target,
                      int dx,
                      int dy,
                      @NonNull int[] consumed,
                      int type) {

            final BottomSheetCoordinatorLayout sheetLayout = (BottomSheetCoordinatorLayout) coordinatorLayout;
            // Only delegated pre-scrolls can fill consumed; otherwise it is left as it is and the
            // scrolling content keeps the whole dy.
            if (shouldDelegate(sheetLayout, dy>0)) {
                sheetLayout.getBehavior().onNestedPreScroll(coordinatorLayout, sheetLayout,
                        target, dx, dy, consumed, type);
            }
        }
    }
}
