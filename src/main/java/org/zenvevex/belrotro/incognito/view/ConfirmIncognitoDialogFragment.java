/*
 * Shows a confirmation bottom sheet with confirm and cancel buttons and reports confirmation to a
 * SelectButtonListener. onCreateView inflates and wires the buttons. A one-shot global layout
 * listener, added in onViewCreated, then finds the dialog's sheet container, makes it transparent,
 * expands it and makes it hide instead of collapsing. The container is looked up lazily and cached
 * in bottomSheetLayout, which the width helpers share when they switch between wrap-content on
 * tablets and full width as the orientation changes.
 */
package org.zenvevex.belrotro.incognito.view;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.ViewUtils;

import org.belrotro.utils.R;

public class ConfirmIncognitoDialogFragment
        extends BottomSheetDialogFragment
        implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Reassigned whenever the sheet is configured, and read by the state callback to hide the
     * sheet.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public FrameLayout bottomSheetLayout;
    public Button confirmButton;
    public Button cancelButton;
    public AppCompatActivity activity;
    /**
     * Set only by newInstance; while it is null, the confirm button neither notifies nor
     * dismisses.
     */
    public SelectButtonListener listener;

    public final void initViews(View view) {
        confirmButton = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.confirmButton);
        cancelButton = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.cancelButton);
    }

    public interface SelectButtonListener {
        void onConfirm();
    }

    /**
     * Requires initViews first, because the button fields are null until then and this would throw
     * a NullPointerException.
     */
    public final void setClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws once
            // the host's state has been saved.
            dismissAllowingStateLoss();
        }
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    public static ConfirmIncognitoDialogFragment newInstance(SelectButtonListener listener) {
        ConfirmIncognitoDialogFragment fragment = new ConfirmIncognitoDialogFragment();
        // The listener is kept in a field, not in the Bundle, which stays empty.
        fragment.listener = listener;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the tablet check in setWrapContentWidth; the cast throws if the host activity
        // is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.dialog_incognito_confirmation, container, false);
        initViews(view);
        setClickListeners();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet container is part of the dialog window, so its setup waits for the first
        // layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Landscape asks for wrap-content width, which changes only tablets; any other orientation
        // restores full width.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setWrapContentWidth();
        } else {
            setMatchParentWidth();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Makes the bottom sheet background transparent and, on tablets, lets its width wrap the content.
     */
    public final void setWrapContentWidth() {
        final FrameLayout bottomSheet = getBottomSheet();
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // On phones only the background and behaviour are set, and the width is left as it is.
            if (ViewUtils.isTablet(activity)) {
                CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * @return bottomSheetLayout which is a framelayout that contains the bottomSheet content
     */
    public final FrameLayout getBottomSheet() {
        // The lookup is cached once it succeeds; before the dialog exists this returns null and
        // retries on the next call.
        if (bottomSheetLayout == null) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                bottomSheetLayout = dialog.findViewById(R.id.design_bottom_sheet);
            }
        }
        return bottomSheetLayout;
    }

    /**
     * Stretches the bottom sheet to the width of its parent.
     */
    public final void setMatchParentWidth() {
        final FrameLayout bottomSheet = getBottomSheet();
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

            if (layoutParams != null) {
                layoutParams.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
                bottomSheet.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (getView() == null) {
            return;
        }

        // Removed on the first pass, so the setup below runs once rather than on every layout.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // A fragment embedded as a plain view has no dialog, so there is no sheet to configure.
        if (!getShowsDialog()) {
            return;
        }

        final FrameLayout bottomSheet = getBottomSheet();
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Runs whatever the orientation, so a tablet starts at wrap-content width even in
            // portrait until a configuration change.
            setWrapContentWidth();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(true);
            // Together with the callback below, a drag down closes the sheet instead of leaving it
            // partly open.
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Collapsed and half-expanded states are turned into hidden, so the sheet is
                    // either fully open or gone.
                    if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                            || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }
}
