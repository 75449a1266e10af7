/*
 * Shows a bottom-sheet dialog asking whether to continue on a closed road. Its title is a bold
 * long message followed by the closure reason, and the user's choice goes to a
 * CloseRoadResultListener. newInstance stores night mode, navigation mode, message and reason as
 * arguments. onCreateView finds the views with initViews before bindArguments fills in text, sizes
 * and click handlers. onViewCreated colours the views through applyTheme and registers a layout
 * listener. onGlobalLayout then wires the dialog's cancel and dismiss callbacks, sizes the sheet
 * for the orientation and keeps it expanded. Navigation mode uses larger text and buttons and
 * hides the extra prompt line.
 */
package org.zenvevex.belrotro.navigator.closeRoad.view;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import unnamed.FontLoader;
import unnamed.FontStyle;

import ui.CustomTypefaceSpan;
import ui.DimensionUtils;

import org.zenvevex.belrotro.navigator.closeRoad.CloseRoadResultListener;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Listens for global layout so that sizing the sheet waits until the view has been laid out and
 * the dialog window holds the sheet.
 */
public class CloseRoadFragment extends BottomSheetDialogFragment implements
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Bundle keys that newInstance writes and bindArguments reads back.
     */
    private static final String NIGHT_KEY = "NIGHT_KEY";
    private static final String CLOSE_LONG_MESSAGE_KEY = "CLOSE_LONG_MESSAGE_KEY";
    private static final String CLOSE_REASON_KEY = "CLOSE_REASON_KEY";
    private static final String IS_NAVIGATION_MODE_KEY = "IS_NAVIGATION_MODE_KEY";
    public AppCompatActivity activity;
    public AppCompatTextView titleText;
    public AppCompatTextView goYetText;
    public MaterialButton positiveButton;
    public MaterialButton negativeButton;
    /**
     * bindArguments overwrites this in onCreateView, before onViewCreated passes it to applyTheme.
     */
    public boolean isNight = false;
    public LinearLayout parentLayout;
    /**
     * Stays null until onGlobalLayout finds the sheet view inside the dialog; getBehavior returns
     * this field as it is.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * When true, the title, prompt and buttons use larger sizes and the prompt line is hidden.
     */
    public boolean navigationMode;
    /**
     * While this is null, tapping either button does nothing, not even dismiss the sheet.
     */
    public CloseRoadResultListener resultListener;
    public String reason;
    public String longMessage;
    public CardView cardView;
    public CardView cardViewTitle;
    /**
     * Passed to the behavior's x0 call in onGlobalLayout.
     */
    public boolean hideable = false;
    /**
     * Read in onStart; when true, the dim-behind flag is cleared on the dialog window.
     */
    public boolean dimBehindCleared = false;
    /**
     * Applied to the dialog only when onGlobalLayout runs, not at the moment this field is set.
     */
    public boolean canceledOnTouchOutside = false;
    /**
     * Both hooks are called only after the fragment has dismissed itself in response to the
     * dialog's event.
     */
    public OnCancelListener onCancelListener;
    public OnDismissListener onDismissListener;

    public static BottomSheetBehavior getBehavior(final CloseRoadFragment fragment) {
        return fragment.bottomSheetBehavior;
    }

    /**
     * Dismisses before notifying, and allows state loss, so a tap that arrives after the state has
     * been saved does not throw.
     */
    private void onPositiveClicked(@SuppressWarnings("unused") View view) {
        if (resultListener != null) {
            dismissAllowingStateLoss();
            resultListener.onPositive();
        }
    }

    private void onNegativeClicked(@SuppressWarnings("unused") View view) {
        if (resultListener != null) {
            dismissAllowingStateLoss();
            resultListener.onNegative();
        }
    }

    /**
     * Attached to the dialog in onGlobalLayout; dismisses first, then forwards the cancel to the
     * optional listener.
     */
    private void onDialogCancelled(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
        if (onCancelListener != null)
            onCancelListener.onCancel();
    }

    /**
     * Attached in onGlobalLayout next to the cancel handler; dismisses first, then calls the
     * optional dismiss hook.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
        if (onDismissListener != null)
            onDismissListener.onDismiss();
    }

    /**
     * Keeps the values in the arguments bundle rather than in fields, so they survive when the
     * system recreates the fragment.
     */
    public static CloseRoadFragment newInstance(
        final boolean isNight,
        final boolean isNavigationMode,
        final String closeRoadLongName,
        final String closeRoadReason) {
        CloseRoadFragment closeRoadFragment = new CloseRoadFragment();
        Bundle args = new Bundle();
        args.putBoolean(NIGHT_KEY, isNight);
        args.putBoolean(IS_NAVIGATION_MODE_KEY, isNavigationMode);
        args.putString(CLOSE_LONG_MESSAGE_KEY, closeRoadLongName);
        args.putString(CLOSE_REASON_KEY, closeRoadReason);
        closeRoadFragment.setArguments(args);
        return closeRoadFragment;
    }

    /**
     * Must run after initViews, because it writes straight into the text views and buttons. It
     * also re-reads activity, which font loading and sp-to-px conversion need.
     */
    public final void bindArguments() {
        if (getArguments() != null) {
            isNight = getArguments().getBoolean(NIGHT_KEY);
            navigationMode = getArguments().getBoolean(IS_NAVIGATION_MODE_KEY);
            // A missing or null message becomes an empty string, so the span offsets below always
            // have a string to measure.
            longMessage = getArguments().getString(CLOSE_LONG_MESSAGE_KEY, "");
            reason = getArguments().getString(CLOSE_REASON_KEY, null);
        }
        activity = (AppCompatActivity) getActivity();
        if (longMessage == null)
            longMessage = "";
        String reasonVal;
        // For example, reason "Snow" gives "Snow" plus a space and the closed_road text; a null or
        // empty reason gives the closed_road text alone.
        if (reason != null && !reason.isEmpty())
            reasonVal = String.format("%s %s", reason, getString(R.string.closed_road));
        else
            reasonVal = getString(R.string.closed_road);
        // The title is the message, a space, then reasonVal; for example "Main St" and "X" give
        // "Main St X".
        SpannableStringBuilder spannableStringBuilder =
            new SpannableStringBuilder(String.format("%s %s", longMessage, reasonVal));
        // Bold text is 18 sp in navigation mode and 17 sp otherwise; regular text is 16 sp and 15
        // sp, converted to pixels for the spans.
        Typeface boldFont = FontLoader.getInstance().getTypeface(activity, FontStyle.BOLD_FD);
        Typeface regularFont = FontLoader.getInstance().getTypeface(activity, FontStyle.REGULAR_FD);
        CustomTypefaceSpan boldFontSpan =
            new CustomTypefaceSpan(boldFont, DimensionUtils.spToPx(activity, navigationMode ? 18f : 17f));
        CustomTypefaceSpan regularFontSpan =
            new CustomTypefaceSpan(regularFont, DimensionUtils.spToPx(activity, navigationMode ? 16f : 15f));
        // The bold span covers [0, message length) and the regular span covers the rest, so the
        // separating space and the reason are regular. For "Main St X" that is 0–7 bold and 7–9
        // regular; an empty message leaves the bold span empty.
        spannableStringBuilder.setSpan(boldFontSpan, 0, longMessage.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(regularFontSpan, longMessage.length(), spannableStringBuilder.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // The prompt is hidden in navigation mode, but its size is still set to match that mode.
        goYetText.setTextSize(COMPLEX_UNIT_SP, navigationMode ? 16f : 15f);
        goYetText.setVisibility(navigationMode ? View.GONE : View.VISIBLE);
        // Navigation mode gives both buttons 18 sp text and a 40 dp minimum height; otherwise they
        // get 16 sp and 36 dp.
        positiveButton.setTextSize(COMPLEX_UNIT_SP, navigationMode ? 18f : 16f);
        negativeButton.setTextSize(COMPLEX_UNIT_SP, navigationMode ? 18f : 16f);
        negativeButton.setText(R.string.no_back);
        positiveButton.setMinHeight(DimensionUtils.dpToPx(navigationMode ? 40 : 36));
        negativeButton.setMinHeight(DimensionUtils.dpToPx(navigationMode ? 40 : 36));
        positiveButton.setOnClickListener(this::onPositiveClicked);
        negativeButton.setOnClickListener(this::onNegativeClicked);
    }

    /**
     * Finds every view the other methods touch; each of them assumes these IDs exist in
     * fragment_close_road.
     */
    public final void initViews(final View rootView) {
        cardView = rootView.findViewById(R.id.cardView);
        cardViewTitle = rootView.findViewById(R.id.cardViewTitle);
        positiveButton = rootView.findViewById(R.id.btnPositive);
        negativeButton = rootView.findViewById(R.id.btnNegative);
        titleText = rootView.findViewById(R.id.txtTitle);
        goYetText = rootView.findViewById(R.id.txtGoYet);
        parentLayout = rootView.findViewById(R.id.layParent);
    }

    /**
     * Returns early until the views are bound. Night mode uses the night card and title
     * backgrounds with white text and white button text. Day mode uses a white card, text_light_26
     * text and primary-light button text. The button stroke follows the primary colour of the
     * chosen mode.
     */
    public final void applyTheme(boolean isNightMode) {
        if (cardView == null) return;
        @ColorInt int cardBackground;
        @ColorInt int cardTitleBackground;
        @ColorInt int titleTextColor;
        @ColorInt int strokeColor;
        @ColorInt int buttonTextColor;
        if (isNightMode) {
            cardBackground = getResources().getColor(R.color.cards_background_night);
            cardTitleBackground =
                getResources().getColor(R.color.close_route_title_background_dark);
            titleTextColor = getResources().getColor(org.belrotro.sandwich.R.color.white);
            strokeColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.colorPrimary_night);
            buttonTextColor = getResources().getColor(org.belrotro.sandwich.R.color.white);
        } else {
            cardBackground = getResources().getColor(org.belrotro.sandwich.R.color.white);
            cardTitleBackground =
                getResources().getColor(R.color.close_route_title_background_light);
            titleTextColor = getResources().getColor(R.color.text_light_26);
            strokeColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.colorPrimary_light);
            buttonTextColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.colorPrimary_light);
        }

        // Both button backgrounds are cast to RippleDrawable, which throws if the layout gives
        // them another drawable. The ripple colour is the same in both themes.
        RippleDrawable positiveButtonDrawable = (RippleDrawable) positiveButton.getBackground();
        positiveButtonDrawable.setColor(
            ContextCompat.getColorStateList(requireContext(), R.color.navigation_button_color));
        RippleDrawable negativeButtonDrawable = (RippleDrawable) negativeButton.getBackground();
        negativeButtonDrawable.setColor(
            ContextCompat.getColorStateList(requireContext(), R.color.navigation_button_color));
        positiveButton.setBackground(positiveButtonDrawable);
        negativeButton.setBackground(negativeButtonDrawable);
        positiveButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        negativeButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        positiveButton.setStrokeColor(ColorStateList.valueOf(strokeColor));
        negativeButton.setStrokeColor(ColorStateList.valueOf(strokeColor));
        cardView.setCardBackgroundColor(cardBackground);
        cardViewTitle.setCardBackgroundColor(cardTitleBackground);
        goYetText.setTextColor(titleTextColor);
        titleText.setTextColor(titleTextColor);
        positiveButton.setTextColor(buttonTextColor);
        negativeButton.setTextColor(buttonTextColor);
    }

    public void setResultListener(final CloseRoadResultListener onResultListener) {
        this.resultListener = onResultListener;
    }

    /**
     * Reruns the layout step directly after rotation, so the sheet width and parentLayout's V are
     * recalculated for the new orientation. It is skipped before the view exists.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() != null)
            onGlobalLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here as well as in bindArguments; onGlobalLayout uses it for the orientation
        // check and the display metrics.
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // initViews has to come first, because bindArguments writes into the views it finds.
        View view = inflater.inflate(R.layout.fragment_close_road, container, false);
        initViews(view);
        bindArguments();
        return view;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself on the first pass, so the automatic call runs once per registration;
        // later calls come only from onConfigurationChanged.
        if (getView() == null) return;
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // When the fragment is shown embedded rather than as a dialog, there is no sheet to
        // configure.
        if (!getShowsDialog()) {
            return;
        }
        View view;
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = ((BottomSheetDialog) getDialog());
        if (dialog != null) {
            view = dialog.findViewById(org.belrotro.utils.R.id.design_bottom_sheet);
            FrameLayout bottomSheet2 = dialog.findViewById(org.belrotro.utils.R.id.container);
            // These replace any cancel or dismiss listeners already on the dialog, and they are
            // set again on every pass.
            dialog.setOnCancelListener(this::onDialogCancelled);
            dialog.setOnDismissListener(this::onDialogDismissed);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        } else {
            view = null;
        }
        // If no sheet view is found, the dialog listeners above stay in place, but sizing and
        // behavior setup are skipped.
        if (view == null) return;

        view.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior = BottomSheetBehavior.from(view);
        // Passes the hideable field to x0.
        bottomSheetBehavior.x0(hideable);
        CoordinatorLayout.LayoutParams layoutParams =
            (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        ConstraintLayout.LayoutParams parentLayoutParams =
            (ConstraintLayout.LayoutParams) parentLayout.getLayoutParams();
        if (layoutParams != null) {
            // In landscape the sheet takes 90% of the screen width, for example 2400 px gives 2160
            // px, and parentLayout's V is 0.6. In portrait the sheet matches the parent width and
            // V is 1.
            if (DimensionUtils.isLandscape(activity)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int normalWidth = (int) (displayMetrics.widthPixels * 0.9f);
                layoutParams.width = normalWidth;
                bottomSheetBehavior.E0(normalWidth);
                parentLayoutParams.V = .6f;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheetBehavior.E0(ViewGroup.LayoutParams.MATCH_PARENT);
                parentLayoutParams.V = 1f;
            }
            parentLayout.setLayoutParams(parentLayoutParams);
            view.setLayoutParams(layoutParams);
        }
        // Opens the sheet fully expanded.
        bottomSheetBehavior.J0(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.z0(true);
        bottomSheetBehavior.I0(true);
        bottomSheetBehavior.W(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // the sheet is hidden instead of resting half expanded or collapsed
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                    || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    getBehavior(CloseRoadFragment.this).J0(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the dim-behind flag is cleared again each time the dialog is
        // shown.
        if (getDialog() != null && dimBehindCleared)
            //noinspection ConstantConditions
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the layout listener once the view exists. applyTheme runs here, after
        // bindArguments, so isNight already holds the value from the arguments.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        applyTheme(isNight);
    }

    /**
     * Optional hook set through onDismissListener and called from onDialogDismissed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Optional hook set through onCancelListener and called from onDialogCancelled.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
