/*
 * Shows a closed-road notice as a bottom-sheet dialog with a styled title and two buttons.
 * newInstance packs night mode, navigation mode and the item's long name and reason into
 * arguments. onCreateView finds the views, and bindContent builds the text and sizes from those
 * arguments. onViewCreated then applies the colours and registers a one-shot global layout
 * listener. That listener, which configuration changes rerun, sizes the sheet for the screen,
 * keeps it expanded and attaches dialog cancel and dismiss handlers; button taps close the sheet
 * and report the answer through CloseRoadResultListener.
 */
package org.zenvevex.belrotro.closeRoad.view;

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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import unnamed.FontLoader;
import unnamed.FontStyle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import org.belrotro.routing.model.CloseRoadItem;
import org.zenvevex.belrotro.closeRoad.CloseRoadResultListener;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import unnamed.CustomTypefaceSpan;
import org.belrotro.utils.UiUtils;

public class CloseRoadFragment extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Notified after the dialog is cancelled or dismissed; each dialog handler dismisses the
     * fragment before calling these.
     */
    @Nullable
    public OnCancelListener cancelListener;
    @Nullable
    public OnDismissListener dismissListener;
    @Nullable
    public CloseRoadResultListener resultListener;

    public AppCompatActivity activity;

    public CardView cardView;

    public MaterialButton positiveButton;

    public MaterialButton negativeButton;

    public LinearLayout parentLayout;

    public AppCompatTextView titleText;

    public CardView titleCardView;

    public AppCompatTextView goYetText;

    /**
     * Bold leading part of the title; bindContent turns null into an empty string.
     */
    public String longMessage;

    /**
     * Optional prefix of the title; null or empty leaves just the closed-road string.
     */
    @Nullable
    public String reason;

    /**
     * Read from the arguments in bindContent. Navigation mode enlarges text and buttons and hides
     * goYetText.
     */
    public boolean navigationMode;
    public boolean nightMode = false;
    /**
     * fitToContents goes to the behaviour's gesture-inset setting and hideDim removes the dim
     * behind the dialog in onStart. cancelableOutside controls whether a tap outside cancels it;
     * all three default to false.
     */
    public boolean fitToContents = false;
    public boolean hideDim = false;
    public boolean cancelableOutside = false;

    @Nullable
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Created once and reused, so removing it before adding keeps a single registration when
     * onGlobalLayout runs again.
     */
    @Nullable
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;

    /**
     * The keys written here are the ones bindContent reads back.
     */
    public static CloseRoadFragment newInstance(boolean nightMode, boolean isNavigationMode, @NonNull CloseRoadItem closeRoadItem) {
        CloseRoadFragment visualFragment = new CloseRoadFragment();
        Bundle args = new Bundle();
        args.putBoolean("NIGHT_KEY", nightMode);
        args.putBoolean("IS_NAVIGATION_MODE_KEY", isNavigationMode);
        args.putString("CLOSE_LONG_MESSAGE_KEY", closeRoadItem.getLongName());
        args.putString("CLOSE_REASON_KEY", closeRoadItem.getReason());
        visualFragment.setArguments(args);
        return visualFragment;
    }

    /**
     * Needs initViews to have run, since it writes to the views. Missing arguments leave the field
     * defaults, and a null long message becomes empty so its length can bound the bold span.
     */
    public final void bindContent() {
        if (getArguments() != null) {
            nightMode = getArguments().getBoolean("NIGHT_KEY");
            navigationMode = getArguments().getBoolean("IS_NAVIGATION_MODE_KEY");
            longMessage = getArguments().getString("CLOSE_LONG_MESSAGE_KEY", "");
            reason = getArguments().getString("CLOSE_REASON_KEY", null);

        }
        activity = (AppCompatActivity) getActivity();

        if (longMessage == null)
            longMessage = "";

        String title;
        if (reason == null || reason.isEmpty()) {
            title = getString(R.string.closed_road);
        } else {
            // With a reason, the title is the reason followed by the closed-road string, separated
            // by a space.
            title = String.format("%s %s", reason, getString(R.string.closed_road));
        }
        // Example: a long message of 12 characters gives a bold span from 0 to 12 and a regular
        // span from 12 to the end, which covers the separating space and the title.
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s %s", longMessage, title));

        Typeface boldTopText = FontLoader.getInstance().getTypeface(activity, FontStyle.BOLD_FD);
        Typeface regularTopText = FontLoader.getInstance().getTypeface(activity, FontStyle.REGULAR_FD);
        // Font sizes are given in sp and converted to pixels: 18 and 16 in navigation mode, 17 and
        // 15 otherwise.
        CustomTypefaceSpan boldFont = new CustomTypefaceSpan(boldTopText, UiUtils.spToPx(activity, navigationMode ? 18 : 17));
        CustomTypefaceSpan regularFont = new CustomTypefaceSpan(regularTopText, UiUtils.spToPx(activity, navigationMode ? 16 : 15));

        final int endPosBold = longMessage.length();
        ssb.setSpan(boldFont, 0, endPosBold, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(regularFont, endPosBold, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        titleText.setText(ssb, TextView.BufferType.SPANNABLE);
        goYetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, navigationMode ? 16 : 15);
        goYetText.setVisibility(navigationMode ? View.GONE : View.VISIBLE);

        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, navigationMode ? 18 : 16);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, navigationMode ? 18 : 16);

        negativeButton.setText(R.string.no_back);

        positiveButton.setMinHeight(UiUtils.dpToPx(navigationMode ? 40 : 36));
        negativeButton.setMinHeight(UiUtils.dpToPx(navigationMode ? 40 : 36));

        positiveButton.setOnClickListener(this::onPositiveClicked);
        negativeButton.setOnClickListener(this::onNegativeClicked);
    }

    /**
     * With no result listener set, the tap does nothing and the sheet stays open. Otherwise
     * dismissal is requested before the listener is told.
     */
    private void onPositiveClicked(View view) {
        if (resultListener != null) {
            dismissAllowingStateLoss();

            resultListener.onPositive();
        }
    }

    private void onNegativeClicked(View view) {
        if (resultListener != null) {
            dismissAllowingStateLoss();

            resultListener.onNegative();
        }
    }

    public final void initViews(@NonNull View view) {
        cardView = view.findViewById(R.id.cardView);
        titleCardView = view.findViewById(R.id.cardViewTitle);
        positiveButton = view.findViewById(R.id.btnPositive);
        negativeButton = view.findViewById(R.id.btnNegative);
        titleText = view.findViewById(R.id.txtTitle);
        goYetText = view.findViewById(R.id.txtGoYet);
        parentLayout = view.findViewById(R.id.layParent);
    }

    /**
     * Returns early before initViews has run. Both button backgrounds must be RippleDrawables or
     * the casts throw. Their ripple colour is the same in both themes, and a transparent tint
     * leaves the stroke and text to carry the theme colour.
     */
    public final void applyTheme(boolean nightMode) {
        if (cardView == null) return;

        int cardBackgroundColor;
        int titleCardBackgroundColor;
        int textColor;
        int strokeColor;
        int buttonTextColor;

        if (nightMode) {
            cardBackgroundColor = getResources().getColor(R.color.cards_background_night);
            titleCardBackgroundColor = getResources().getColor(R.color.close_route_title_background_dark);
            textColor = getResources().getColor(org.belrotro.sandwich.R.color.white);
            strokeColor = getResources().getColor(R.color.colorPrimary_night);
            buttonTextColor = getResources().getColor(org.belrotro.sandwich.R.color.white);
        } else {
            cardBackgroundColor = getResources().getColor(org.belrotro.sandwich.R.color.white);
            titleCardBackgroundColor = getResources().getColor(R.color.close_route_title_background_light);
            textColor = getResources().getColor(R.color.text_light_26);
            strokeColor = getResources().getColor(R.color.colorPrimary_light);
            buttonTextColor = getResources().getColor(R.color.colorPrimary_light);
        }

        RippleDrawable positiveButtonBackground = (RippleDrawable) positiveButton.getBackground();

        positiveButtonBackground.setColor(ContextCompat.getColorStateList(requireContext(), R.color.navigation_button_color));

        RippleDrawable negativeButtonBackground = (RippleDrawable) negativeButton.getBackground();

        negativeButtonBackground.setColor(ContextCompat.getColorStateList(requireContext(), R.color.navigation_button_color));

        positiveButton.setBackground(positiveButtonBackground);
        negativeButton.setBackground(negativeButtonBackground);
        positiveButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        negativeButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        positiveButton.setStrokeColor(ColorStateList.valueOf(strokeColor));
        negativeButton.setStrokeColor(ColorStateList.valueOf(strokeColor));
        cardView.setCardBackgroundColor(cardBackgroundColor);
        titleCardView.setCardBackgroundColor(titleCardBackgroundColor);

        goYetText.setTextColor(textColor);
        titleText.setTextColor(textColor);
        positiveButton.setTextColor(buttonTextColor);
        negativeButton.setTextColor(buttonTextColor);
    }

    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setResultListener(@Nullable CloseRoadResultListener listener) {
        resultListener = listener;
    }

    /**
     * Reruns the layout handler directly so the sheet width is recomputed for the new
     * configuration, since the listener removed itself after its first run.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getView() != null) {
            onGlobalLayout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews has to come first because bindContent writes into the views it finds.
        View root = inflater.inflate(R.layout.fragment_close_road, container, false);

        initViews(root);
        bindContent();

        return root;
    }

    @Override
    public void onGlobalLayout() {
        if (getView() == null) {
            return;
        }
        // Removed first, so the registration from onViewCreated runs only once; later runs come
        // from onConfigurationChanged.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // When the fragment is embedded rather than shown as a dialog, there is no sheet to
        // adjust.
        if (!getShowsDialog()) {
            return;
        }

        View dialogView = null;
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            dialogView = dialog.findViewById(org.belrotro.utils.R.id.design_bottom_sheet);
            FrameLayout frameLayout = dialog.findViewById(org.belrotro.utils.R.id.container);

            dialog.setOnCancelListener(this::onDialogCancelled);
            dialog.setOnDismissListener(this::onDialogDismissed);

            // cancelableOutside is false by default, so a tap outside does not cancel the dialog.
            dialog.setCanceledOnTouchOutside(cancelableOutside);
        }

        if (dialogView != null) {
            // Transparent so the sheet container draws no background of its own behind the layout.
            dialogView.setBackgroundColor(Color.TRANSPARENT);

            bottomSheetBehavior = BottomSheetBehavior.from(dialogView);
            bottomSheetBehavior.setGestureInsetBottomIgnored(fitToContents);

            ViewGroup.MarginLayoutParams frameLayoutParams = (CoordinatorLayout.LayoutParams) dialogView.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parentLayout.getLayoutParams();

            if (frameLayoutParams != null) {

                // On large screens the sheet takes 90% of the screen width
                if (UiUtils.isLargeScreen(activity)) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // Example: a screen 1200 px wide gives a 1080 px sheet, which also caps the
                    // behaviour's width, and the content column is set to 60% of its parent's
                    // width.
                    frameLayoutParams.width = (int) (displayMetrics.widthPixels * 0.9f);
                    bottomSheetBehavior.setMaxWidth(frameLayoutParams.width);
                    layoutParams.matchConstraintPercentWidth = .6f;
                } else {
                    // Elsewhere the sheet and its content span the full width.
                    frameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    bottomSheetBehavior.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.matchConstraintPercentWidth = 1f;
                }

                parentLayout.setLayoutParams(layoutParams);
                dialogView.setLayoutParams(frameLayoutParams);
            }

            // Opened expanded and allowed to hide, with the collapsed state skipped, so a drag
            // down closes it.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);

            if (sheetCallback == null) sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    // The sheet never rests collapsed or half expanded; it hides instead
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {
                }
            };
            // Removing before adding keeps one registration even though this method can run more
            // than once.
            bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // hideDim removes the dimmed backdrop of the dialog window.
        if (getDialog() != null && hideDim) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sizing waits for the first layout pass, while the colours are set right away.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        applyTheme(nightMode);
    }

    /**
     * Both dialog handlers dismiss the fragment before notifying their listener.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        dismissAllowingStateLoss();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onDialogCancelled(DialogInterface dialog) {
        dismissAllowingStateLoss();

        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
