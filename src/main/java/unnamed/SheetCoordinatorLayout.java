/*
 * Coordinator layout that links a bottom sheet behaviour with the first app bar found among its
 * descendants. Each size change searches the view tree again for that app bar, subscribes to its
 * offset changes and resets the remembered offset. While the sheet is expanded, app bar offsets
 * are accepted and remembered; in any other state the app bar is held at the last remembered
 * offset.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.zenvevex.belrotro.utils.bottomsheetcoordinatorlayout.BottomSheetCoordinatorBehavior;

public class SheetCoordinatorLayout extends CoordinatorLayout implements CoordinatorLayout.AttachedBehavior, AppBarLayout.OnOffsetChangedListener {

    public AppBarLayout.Behavior appBarBehavior;
    public AppBarLayout appBar;
    /**
     * Last vertical offset seen while the sheet was expanded; reset to 0 on each size change.
     */
    public int lastOffset;
    public boolean appBarFound;
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    public BottomSheetCoordinatorBehavior sheetBehavior;

    /**
     * Depth-first search in child order; the subtree of an earlier child is searched fully before
     * any later sibling.
     */
    private AppBarLayout findAppBarLayout(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AppBarLayout) return (AppBarLayout) child;
            else if (child instanceof ViewGroup) {
                AppBarLayout found = findAppBarLayout((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    public boolean isAppBarExpanded() {
        // With an app bar found, any nonzero remembered offset counts as expanded; without one,
        // this always returns true.
        if (appBarFound) return lastOffset != 0;
        return true;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // sheetBehavior is dereferenced here, so setBehavior must be called with a non-null
        // behaviour before offset callbacks arrive.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            appBarBehavior.setVerticalOffsetEnabled(false);
            appBarBehavior.setTopAndBottomOffset(lastOffset);
            return;
        }
        appBarBehavior.setVerticalOffsetEnabled(true);
        lastOffset = verticalOffset;
    }

    public boolean isAppBarFound() {
        return appBarFound;
    }

    public int getState() {
        // -1 stands for no sheet behaviour set yet.
        return sheetBehavior != null ? sheetBehavior.getState() : -1;
    }

    public interface LayoutSizeChanger {

    }

    public void setLayoutSizeChanger(LayoutSizeChanger sizeChanger) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        appBar = findAppBarLayout(this);
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(this);
            appBarBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
            appBarFound = true;
        } else {
            appBarBehavior = null;
            appBar = null;
            appBarFound = false;
        }
        lastOffset = 0;
    }

    public void setBehavior(BottomSheetCoordinatorBehavior behavior) {
        sheetBehavior = behavior;
        // Only a non-null behaviour receives the stored bottomSheetCallback.
        if (sheetBehavior != null) sheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    public BottomSheetBehavior<SheetCoordinatorLayout> getBehavior() {
        return sheetBehavior;
    }

    protected SheetCoordinatorLayout() {
        super(null);
    }
}
