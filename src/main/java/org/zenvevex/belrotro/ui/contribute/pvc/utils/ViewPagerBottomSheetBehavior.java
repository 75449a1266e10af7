package org.zenvevex.belrotro.ui.contribute.pvc.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of the PVC screen's question pager (states as BottomSheetBehavior's:
 * 3 expanded, 4 collapsed, 5 hidden), with one callback and a slide to a given visible height.
 */
public class ViewPagerBottomSheetBehavior extends BottomSheetBehavior<View> {

    private BottomSheetBehavior.BottomSheetCallback callback;

    /** The pager's behaviour; one is set on it when its layout gave it none. */
    public static ViewPagerBottomSheetBehavior from(View view) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        if (!(params.getBehavior() instanceof ViewPagerBottomSheetBehavior)) {
            ViewPagerBottomSheetBehavior behavior = new ViewPagerBottomSheetBehavior();
            behavior.setHideable(true);
            params.setBehavior(behavior);
        }
        return (ViewPagerBottomSheetBehavior) params.getBehavior();
    }

    public void setBottomSheetCallback(BottomSheetCallback sheetCallback) {
        if (callback != null) removeBottomSheetCallback(callback);
        callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                sheetCallback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetCallback.onSlide(bottomSheet, slideOffset);
            }
        };
        addBottomSheetCallback(callback);
    }

    /** Collapses the sheet to show the given height of it. */
    public void slideTo(int height) {
        setPeekHeight(height, true);
        if (getState() != STATE_COLLAPSED) setState(STATE_COLLAPSED);
    }

    /** The sheet's state changes and drags. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View view, int newState);

        public abstract void onSlide(View view, float offset);
    }

}
