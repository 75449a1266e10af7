/*
 * Keeps one child dot per page of a ViewPager's adapter and gives the dot of the selected page the
 * selected background. setViewPager builds the dots and registers pageChangeListener, which moves
 * the selected background as pages change. dataObserver rebuilds the dots when the adapter's page
 * count changes, once it is registered with the adapter. Sizes, drawables, orientation and gravity
 * come from XML attributes, and defaults fill any size left unset.
 */
package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import unnamed.StyleableIds;
import unnamed.ResourceIds4;

/**
 * CirclePageIndicator
 * this class is just a simple view which adds a dot for each page of the ViewPager and marks the dot of the
 * current page
 */
public class PagerIndicator extends LinearLayout {

    public ViewPager viewPager;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    public int indicatorMargin = -1;
    public int selectedDotResource = ResourceIds4.indicator_selected;
    public int unselectedDotResource = ResourceIds4.indicator_unselected;
    /**
     * Index of the dot currently marked as selected, or -1 when none is.
     */
    public int currentPosition = -1;

    /**
     * listener for listening changes in pager view's selected item
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // With no adapter or no pages there are no dots to mark; otherwise the previously
            // marked dot is reset before the new one is marked, so only one dot carries the
            // selected background.
            if (viewPager.getAdapter() != null) {
                if ((viewPager.getAdapter().getCount() <= 0)) {
                    return;
                }
                if (currentPosition >= 0) {
                    getChildAt(currentPosition).setBackgroundResource(unselectedDotResource);
                }
                getChildAt(position).setBackgroundResource(selectedDotResource);
                currentPosition = position;
            }
        }
    };

    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            int count = viewPager.getAdapter().getCount();
            // Rebuilds only when the page count differs from the number of dots.
            if (count == getChildCount()) {
                return;
            }
            // If the remembered index still fits the new count, the pager's current item is taken;
            // otherwise it is reset to -1, e.g. with index 4 and a count dropping from 5 to 3.
            if (currentPosition < count) {
                currentPosition = viewPager.getCurrentItem();
            } else {
                currentPosition = -1;

            }
            refreshDots();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * adds a round dot as indicator to our indicator container
     *
     * @param resourceID background drawable of the dot
     */
    public final void addDot(int resourceID) {
        View child = new View(getContext());
        child.setBackgroundResource(resourceID);
        // addView with a width and height gives the child LinearLayout params, so the cast below
        // holds and margins can be set on it.
        addView(child, indicatorWidth, indicatorHeight);
        final LayoutParams childParams = (LayoutParams) child.getLayoutParams();
        childParams.leftMargin = indicatorMargin;
        childParams.rightMargin = indicatorMargin;
        childParams.topMargin = indicatorMargin;
        childParams.bottomMargin = indicatorMargin;
        child.setLayoutParams(childParams);
    }

    /**
     * set default value for indicator if user hans't initialised them
     */
    public final void applyDefaultSizes() {
        // Negative values mean unset, and each becomes 5 dp: with density 2.0, dpToPx gives 5 × 2
        // + 0.5 = 10.5, truncated to 10 px.
        Float defaultSize = 5.0F;
        if (indicatorWidth < 0) indicatorWidth = (int) dpToPx(defaultSize);
        if (indicatorHeight < 0) indicatorHeight = (int) dpToPx(defaultSize);
        if (indicatorMargin < 0) indicatorMargin = (int) dpToPx(defaultSize);

        // A resource id of 0 means none; either drawable then falls back to indicator_unselected.
        if (selectedDotResource == 0) selectedDotResource = ResourceIds4.indicator_unselected;
        if (unselectedDotResource == 0) unselectedDotResource = ResourceIds4.indicator_unselected;

    }

    /**
     * publish observer
     */
    public DataSetObserver getDataObserver() {
        return dataObserver;
    }

    /**
     * refreshes all dots in this container
     */
    public final void refreshDots() {
        // Old dots are removed first, so an empty adapter leaves the indicator empty.
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        if (count <= 0) return;

        int currentPos = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            if (currentPos == i)
                addDot(selectedDotResource);
            else
                addDot(unselectedDotResource);
        }
    }

    public final float dpToPx(Float dp) {
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PagerIndicator);
        // -1 marks a size absent from XML so applyDefaultSizes can fill it later; an absent
        // unselected drawable reuses the selected one.
        indicatorWidth = a.getDimensionPixelSize(StyleableIds.PagerIndicator_indicatorWidth, -1);
        indicatorHeight = a.getDimensionPixelSize(StyleableIds.PagerIndicator_indicatorHeight, -1);
        indicatorMargin = a.getDimensionPixelSize(StyleableIds.PagerIndicator_indicatorMargin, -1);

        selectedDotResource = a.getResourceId(StyleableIds.PagerIndicator_selectedDrawable, ResourceIds4.indicator_selected);
        unselectedDotResource = a.getResourceId(StyleableIds.PagerIndicator_unselectedDrawable, selectedDotResource);

        int orientation = a.getInt(StyleableIds.PagerIndicator_orientation, -1);
        // Any value other than VERTICAL, including an absent one, lays the dots out horizontally;
        // a missing or negative gravity becomes CENTER.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = a.getInt(StyleableIds.PagerIndicator_gravity, -1);
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
        a.recycle();
    }

    public final void init(Context context, AttributeSet attrs) {
        // Attributes must be read before defaults are applied, since defaults only replace values
        // that are still negative.
        readAttributes(context, attrs);
        applyDefaultSizes();
    }

    /**
     * Sets the Viewpager object required to update with
     * the selected a value
     *
     * @param viewPager Pager You use in your application
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() != null) {
            // Resetting to -1 before rebuilding keeps onPageSelected from touching a stale dot
            // index. Removing the listener before adding it avoids a double registration when the
            // same pager is set again, and the final call marks the current page's dot. Without an
            // adapter, only the pager is stored.
            currentPosition = -1;
            refreshDots();
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }
}
