/*
 * Gives bottom-sheet dialogs a fixed setup order: setupDialog(Dialog, int) builds the content with
 * createView, passes it to FontUtils.setViewsFont, installs it in the dialog and hooks the sheet's
 * behavior. It then calls the subclass hooks setupDialog(Dialog), initViews and bindData, in that
 * order. After the first layout, the sheet's peek height is set once to the content's measured
 * height.
 */
package org.zenvevex.belrotro.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.belrotro.utils.FontUtils;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected FirebaseAnalytics analytics;
    private BottomSheetBehavior bottomSheetBehavior;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Set before any subclass hook runs, so setupDialog, initViews and bindData can all log
        // through it.
        analytics = FirebaseAnalytics.getInstance(getContext());
        View view = createView();
        // createView must return a ViewGroup, or this cast throws ClassCastException.
        FontUtils.setViewsFont(getContext(), ((ViewGroup) view));
        dialog.setContentView(view);
        // Must follow setContentView, since setupBottomSheet reads the content view's parent.
        setupBottomSheet(view);
        setupDialog(dialog);
        initViews();
        bindData();
    }

    protected boolean isReady() {
        return getActivity() != null && getContext() != null && isAdded();
    }

    protected void setupBottomSheet(View view) {
        // The parent's params must be CoordinatorLayout.LayoutParams. If its behavior is not a
        // BottomSheetBehavior, the field stays null and no peek height is set.
        CoordinatorLayout.Behavior b = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        if ((b != null) && (b instanceof BottomSheetBehavior)) {
            bottomSheetBehavior = ((BottomSheetBehavior) b);
            // Once laid out, size the bottom sheet to the measured height of the content
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the peek height is set only on the first layout pass; later
                    // size changes leave it as it is.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = view.getMeasuredHeight();
                    bottomSheetBehavior.setPeekHeight(height);
                }
            });
        }
    }

    protected abstract void setupDialog(Dialog dialog);

    protected abstract void bindData();

    protected abstract void initViews();

    protected abstract View createView();
}
