/*
 * Shows a bottom-sheet confirmation with a title, a confirm button and a negative button, both of
 * which report to a ResultListener and then dismiss. Texts travel from newInstance through the
 * argument bundle into onCreate. onCreateView then finds the views, fills them, wires clicks and
 * follows the activity's app theme to recolor them. Sheet setup waits for the first global layout:
 * onGlobalLayout unregisters itself, attaches dialog listeners, clears the sheet container's
 * background, sizes it for the orientation and forces it to be either expanded or hidden.
 */
package org.zenvevex.belrotro.navigator.takeover.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.belrotro.utils.UiUtils;

public class TakeOverConfirmFragment extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    public AppCompatTextView titleView;
    public MaterialButton positiveButton;
    public MaterialButton negativeButton;
    public MaterialCardView cardView;
    public AppCompatActivity activity;
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String TITLE_TEXT_KEY = "TITLE_TEXT_KEY";
    private static final String CONFIRM_BUTTON_TEXT_KEY = "CONFIRM_BUTTON_TEXT_KEY";
    public String titleText;
    public String confirmButtonText;
    /**
     * Assigned in onGlobalLayout from the dialog's design_bottom_sheet and null until then;
     * updateLayoutParams dereferences it, so it must be assigned before that call.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Passed to setGestureInsetBottomIgnored each time configureBottomSheet runs; false unless a
     * caller changes this public field.
     */
    public boolean initialized = false;
    /**
     * When true, onStart clears FLAG_DIM_BEHIND, so the screen behind the sheet is not darkened.
     */
    public boolean clearFocusFlag = false;
    /**
     * Copied onto the dialog only in setDialogListeners, which runs during the layout step. A
     * change made after the sheet is shown therefore waits until that step runs again, such as on
     * a configuration change.
     */
    public boolean canceledOnTouchOutside = false;
    public ResultListener resultListener;
    public OnCancelListener cancelListener;
    public OnDismissListener dismissListener;

    /**
     * The listener hears the click before the dialog goes away; dismissAllowingStateLoss avoids an
     * exception if the host has already saved its state.
     */
    private void onPositiveClicked(View view) {
        if (resultListener != null) {
            resultListener.onPositiveButtonClicked();
        }
        dismissAllowingStateLoss();
    }

    private void onNegativeClicked(View view) {
        if (resultListener != null) {
            resultListener.onNegativeButtonClicked();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Dismisses first and then notifies cancelListener, so the listener runs with the dismissal
     * already requested; with no listener set, the cancel only closes the sheet.
     */
    private void onCancelled(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Same order as a cancel: dismiss, then tell dismissListener if one was assigned through the
     * public field.
     */
    private void onDismissed(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Stores both texts in the argument bundle so they survive recreation of the fragment. A null
     * value is stored as is, and onCreate later swaps it for the lets_go string, because
     * Bundle.getString with a default returns the default for a null entry.
     */
    public static TakeOverConfirmFragment newInstance(String titleText, String confirmButtonText) {
        TakeOverConfirmFragment fragment = new TakeOverConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TEXT_KEY, titleText);
        bundle.putString(CONFIRM_BUTTON_TEXT_KEY, confirmButtonText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs initViews to have run, since it dereferences every view, and onCreate to have read the
     * texts. The theme is observed with the view lifecycle owner, so updates stop when the view is
     * destroyed; each isDark value goes to setTheme.
     */
    public final void setupContent() {
        titleView.setText(titleText);
        positiveButton.setText(confirmButtonText);

        activity = (AppCompatActivity) getActivity();

        positiveButton.setOnClickListener(this::onPositiveClicked);
        negativeButton.setOnClickListener(this::onNegativeClicked);
        // Keyed on the activity, so any owner using the same activity gets this same model
        // instance.
        ViewModelProvider provider = new ViewModelProvider(activity);
        MainActivityViewModel model = provider.get(MainActivityViewModel.class);
        model.appTheme().observe(getViewLifecycleOwner(), theme -> setTheme(theme.isDark()));
    }

    public final void initViews(View view) {
        cardView = view.findViewById(R.id.cardView);
        negativeButton = view.findViewById(R.id.btnNegative);
        titleView = view.findViewById(R.id.txtTitle);
        positiveButton = view.findViewById(R.id.btnPositive);

    }

    /**
     * Clearing the container's color leaves only the card from the layout visible, so the card's
     * own background and shape show.
     */
    public final void setBottomSheetTransparent(FrameLayout bottomSheet) {
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Opens the sheet fully and skips the collapsed stop. The callback turns any collapsed or
     * half-expanded state into hidden, so a drag leaves the sheet either fully open or hidden, and
     * hiding closes a BottomSheetDialog.
     */
    public final void configureBottomSheet(BottomSheetBehavior b) {
        b.setGestureInsetBottomIgnored(initialized);
        b.setState(BottomSheetBehavior.STATE_EXPANDED);
        b.setHideable(true);
        b.setSkipCollapsed(true);
        b.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    b.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Landscape pins the sheet to the left with an 8dp margin and about half the screen width;
     * portrait spans the full width, centered. Example: a 2000px-wide display where dpToPx(8)
     * returns 16 gives width 2000 × 0.53 − 16 = 1044px and leftMargin 16px. The same value goes to
     * setMaxWidth so the behavior's limit matches. Nothing changes when the sheet has no layout
     * params.
     */
    public final void updateLayoutParams(FrameLayout bottomSheet) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        if (params != null) {
            if (UiUtils.isLandscape(activity)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                params.leftMargin = UiUtils.dpToPx(8);
                // The int cast truncates the float result toward zero.
                params.width = (int) (displayMetrics.widthPixels * 0.53f - UiUtils.dpToPx(8));
                params.gravity = Gravity.LEFT;
                bottomSheetBehavior.setMaxWidth(params.width);
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.leftMargin = 0;
                bottomSheetBehavior.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            }
            bottomSheet.setLayoutParams(params);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * The global layout listener is removed after its first run, so a configuration change
     * delivered here calls the layout step directly to redo width and gravity. With no view yet
     * there is nothing to resize.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getView() != null) {
            onGlobalLayout();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_over_confirm, container, false);
        initViews(view);
        setupContent();
        return view;
    }

    /**
     * Without arguments both texts stay null; a missing or null entry falls back to the lets_go
     * string for both the title and the button.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleText = getArguments().getString(TITLE_TEXT_KEY, getString(R.string.lets_go));
            confirmButtonText = getArguments().getString(CONFIRM_BUTTON_TEXT_KEY, getString(R.string.lets_go));
        }
        // Cached here for updateLayoutParams; setupContent assigns it again.
        activity = (AppCompatActivity) getActivity();
    }

    /**
     * Defers sheet setup until the view has been laid out, when the dialog's design_bottom_sheet
     * container can be found.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public final void setDialogListeners(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(this::onCancelled);
        dialog.setOnDismissListener(this::onDismissed);
    }

    /**
     * False while there is no view, or when the fragment is embedded instead of shown as a dialog;
     * in either case the layout step does nothing.
     */
    public final boolean canShowBottomSheet() {
        return getView() != null && getShowsDialog();

    }

    /**
     * Runs on every start, so the dim flag is cleared again whenever the dialog reappears.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && clearFocusFlag) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Unregistering first makes the setup run once per registration. The behavior must be fetched
     * before updateLayoutParams, which uses it, and dialog listeners are attached even when the
     * sheet container is not found.
     */
    @Override
    public void onGlobalLayout() {
        if (!canShowBottomSheet()) return;
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // A BottomSheetDialogFragment builds a BottomSheetDialog, which holds the
        // design_bottom_sheet container looked up below.
        AppCompatDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(
                    org.belrotro.utils.R.id.design_bottom_sheet);
            setDialogListeners(dialog);
            if (bottomSheet != null) {
                setBottomSheetTransparent(bottomSheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                updateLayoutParams(bottomSheet);
                configureBottomSheet(bottomSheetBehavior);
            }
        }
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public TakeOverConfirmFragment setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Each callback fires before the sheet is dismissed.
     */
    public interface ResultListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    /**
     * Assigned through the public cancelListener field; called after a cancel has already
     * requested dismissal.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Assigned through the public dismissListener field; called whenever the dialog reports a
     * dismissal.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Does nothing before initViews has found the card. The positive button gets the primary color
     * (held in btnStrokeColor) as fill and the on-primary color as text. The negative button gets
     * the secondary-container tint, a primary stroke and on-secondary-container text.
     */
    public final void setTheme(boolean isNight) {
        if (cardView == null) return;
        int bgColor, bgButton, textColor, btnStrokeColor, primaryButtonTextColor, primaryButtonBgColor;

        if (isNight) {
            bgColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface);
            bgButton = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_secondary_container_0_5);
            textColor = getResources().getColor(R.color.nds_sys_dark_on_surface);
            btnStrokeColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary);
            primaryButtonTextColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_secondary_container);
            primaryButtonBgColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary);
        } else {
            bgColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_background);
            bgButton = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_secondary_container_0_5);
            textColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface);
            btnStrokeColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary);
            primaryButtonTextColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_secondary_container);
            primaryButtonBgColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_primary);
        }

        // The cast expects the button background to be a RippleDrawable. Its ripple color comes
        // from the same light-state resource in both modes, and the drawable is set back on the
        // button.
        RippleDrawable drawable = (RippleDrawable) negativeButton.getBackground();
        drawable.setColor(ContextCompat.getColorStateList(requireContext(),
                org.zenvevex.belrotro.explore.R.color.nds_state_light_on_primary_opacity_0_12));
        negativeButton.setBackground(drawable);

        titleView.setTextColor(textColor);
        negativeButton.setTextColor(primaryButtonTextColor);
        negativeButton.setBackgroundTintList(ColorStateList.valueOf(bgButton));
        negativeButton.setStrokeColor(ColorStateList.valueOf(btnStrokeColor));

        positiveButton.setTextColor(primaryButtonBgColor);
        positiveButton.setBackgroundTintList(ColorStateList.valueOf(btnStrokeColor));
        cardView.setCardBackgroundColor(bgColor);
    }
}
