/*
 * Shows a bottom sheet that asks the user to confirm closing: the title joins a bold message with
 * a regular-weight reason and suffix, and positive and negative buttons report the choice.
 * newInstance packs the options into arguments. onCreate reads requestKey, onCreateView finds the
 * views and binds text and sizes, and onViewCreated applies night or light colors and registers
 * for one global layout pass, which sizes and configures the sheet. The choice leaves through
 * sendResult, either as a fragment result under requestKey or through listener. The public flags
 * draggable, clearDimOnStart and canceledOnTouchOutside are read in onGlobalLayout and onStart, so
 * they must be set before those run.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import androidx.appcompat.app.AppCompatActivity;

public class CardBottomSheetDialog extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * bindContent overwrites this from the arguments whenever arguments exist, so a value set
     * directly beforehand is lost; applyTheme and the show listener read it afterwards.
     */
    public boolean nightMode = false;

    public LinearLayout contentContainer;
    public CardView card1, card2;
    public MaterialButton positiveButton, negativeButton;
    public AppCompatTextView titleView, messageView;
    public String requestKey;
    public boolean draggable = false;
    public boolean clearDimOnStart = false;
    public boolean canceledOnTouchOutside = false;
    /**
     * True when onCreate received saved state, meaning the fragment was recreated; onStart then
     * calls b0 unless a request key exists.
     */
    public boolean savedStateRestored = false;
    public AppCompatActivity host;
    public boolean navigationMode;
    public String closeLongMessage;
    public String closeReason;
    /**
     * Set only when the dialog is shown, so it is still null during the applyTheme call from
     * onViewCreated, which checks for that.
     */
    public View decorView;
    public CardDialogListener listener;
    public BottomSheetBehavior bottomSheetBehavior;

    public static BottomSheetBehavior getBottomSheetBehavior(CardBottomSheetDialog dialog) {
        return dialog.bottomSheetBehavior;
    }

    public void setListener(CardDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs each time the dialog is shown: it colors the view returned by WindowUtils with the
        // night or light background and styles the navigation bar to match, keeping the view in
        // decorView so applyTheme can recolor it.
        dialog.setOnShowListener(dialogInterface -> {
            Window window = dialog.getWindow();
            if (window != null) {
                int backgroundColor = ContextCompat.getColor(window.getContext(),
                        nightMode ? ColorIds.nightBackground : ColorIds.lightBackground);

                decorView = WindowUtils.addNavBarBackground(window);
                decorView.setBackgroundColor(backgroundColor);

                WindowUtils.setNavigationBarStyle(window, nightMode, backgroundColor);
            }
        });
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only while a view exists, the sizing pass runs again so the sheet width follows the new
        // screen size.
        if (getView() != null) {
            onGlobalLayout();
        }
    }

    private void initViews(View view) {
        card1 = view.findViewById(ViewIds.card1Id);
        card2 = view.findViewById(ViewIds.card2Id);
        positiveButton = view.findViewById(ViewIds.positiveButtonId);
        negativeButton = view.findViewById(ViewIds.negativeButtonId);
        titleView = view.findViewById(ViewIds.titleId);
        messageView = view.findViewById(ViewIds.messageId);
        contentContainer = view.findViewById(ViewIds.contentContainerId);
    }

    private void bindContent() {
        // A null message stored in the arguments comes back as "" through the getString default,
        // but with no arguments closeLongMessage keeps its prior value, possibly null, which the
        // check below turns into "".
        if (getArguments() != null) {
            nightMode = getArguments().getBoolean(NIGHT_KEY);
            navigationMode = getArguments().getBoolean(IS_NAVIGATION_MODE_KEY);
            closeLongMessage = getArguments().getString(CLOSE_LONG_MESSAGE_KEY, "");
            closeReason = getArguments().getString(CLOSE_REASON_KEY, null);
        }
        // Throws ClassCastException unless the hosting activity is an AppCompatActivity; host also
        // supplies fonts and density below.
        host = (AppCompatActivity) getActivity();
        if (closeLongMessage == null) {
            closeLongMessage = "";
        }
        String reason;
        // For message "Stop route?" and reason "Low battery", the title reads "Stop route? Low
        // battery " followed by the suffix string; a null or empty reason leaves the message, a
        // space and the suffix.
        if(closeReason != null && !closeReason.isEmpty()){
            reason = String.format("%s %s", closeReason, getString(StringIds.closeSuffix));
        } else {
            reason = getString(StringIds.closeSuffix);
        }
        String fullMessage = String.format("%s %s",closeLongMessage, reason);

        SpannableStringBuilder spannable = new SpannableStringBuilder(fullMessage);

        Typeface boldTypeFace = FontLoader.getInstance().getTypeface(host, FontStyle.BOLD_FD);
        Typeface regularTypeFace = FontLoader.getInstance().getTypeface(host, FontStyle.REGULAR_FD);

        // Span sizes are dp converted to pixels, one step larger in navigation mode, while message
        // and button sizes below are set in sp.
        float boldTextSize = DensityUtils.dpToFloatPx(host, navigationMode ? 18 : 17);
        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(boldTypeFace, boldTextSize);

        float regularTextSize = DensityUtils.dpToFloatPx(host, navigationMode ? 16 : 15);
        CustomTypefaceSpan regularSpan = new CustomTypefaceSpan(regularTypeFace, regularTextSize);

        // The bold span covers exactly the message characters, and the regular span covers the
        // rest, starting at the joining space; with an empty message the bold span is empty and
        // the whole title is regular.
        spannable.setSpan(boldSpan, 0, closeLongMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(regularSpan, closeLongMessage.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        titleView.setText(spannable, TextView.BufferType.SPANNABLE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, navigationMode ? 16 : 15);
        messageView.setVisibility(navigationMode ? View.GONE : View.VISIBLE);

        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, navigationMode ? 18 : 16);

        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, navigationMode ? 18 : 16);
        negativeButton.setText(StringIds.negativeLabel);

        positiveButton.setMinHeight(DensityUtils.dpToPx(host, navigationMode ? 40 : 36));
        negativeButton.setMinHeight(DensityUtils.dpToPx(host, navigationMode ? 40 : 36));

        positiveButton.setOnClickListener(view -> sendResult(true));
        negativeButton.setOnClickListener(view -> sendResult(false));
    }

    /**
     * Argument keys shared by newInstance, onCreate and bindContent; IS_POSITIVE names the boolean
     * inside the fragment result.
     */
    private static final String NIGHT_KEY = "NIGHT_KEY";
    private static final String IS_NAVIGATION_MODE_KEY = "IS_NAVIGATION_MODE_KEY";
    private static final String CLOSE_LONG_MESSAGE_KEY = "CLOSE_LONG_MESSAGE_KEY";
    private static final String CLOSE_REASON_KEY = "CLOSE_REASON_KEY";
    private static final String REQUEST_KEY = "REQUEST_KEY";
    private static final String IS_POSITIVE = "IS_POSITIVE";

    /**
     * All five values go into the arguments and so survive recreation; listener and the public
     * flags are plain fields and must be set again on a recreated instance.
     */
    public static CardBottomSheetDialog newInstance(boolean nightMode,
                                                    boolean isNavigationMode,
                                                    String closeLongMessage,
                                                    String closeReason,
                                                    String requestKey) {
        CardBottomSheetDialog dialog = new CardBottomSheetDialog();
        Bundle args = new Bundle();
        args.putBoolean(NIGHT_KEY, nightMode);
        args.putBoolean(IS_NAVIGATION_MODE_KEY, isNavigationMode);
        args.putString(CLOSE_LONG_MESSAGE_KEY, closeLongMessage);
        args.putString(CLOSE_REASON_KEY, closeReason);
        args.putString(REQUEST_KEY, requestKey);
        dialog.setArguments(args);
        return dialog;
    }

    private void applyTheme(boolean nightMode) {
        // Returns before touching any view if card1 was not found or initViews has not run yet.
        if (card1 == null) return;

        int backgroundColor;
        int cardBackgroundColor;
        int textColor;
        int strokeColor;
        int strokeTextColor;

        // Night mode reuses the light background color for title, message and button text, while
        // light mode colors button text with the stroke color.
        if (nightMode) {
            backgroundColor = getResources().getColor(ColorIds.nightBackground);
            cardBackgroundColor = getResources().getColor(ColorIds.nightCardBackground);
            textColor = getResources().getColor(ColorIds.lightBackground);
            strokeColor = getResources().getColor(ColorIds.nightStroke);
            strokeTextColor = getResources().getColor(ColorIds.lightBackground);

        } else {
            backgroundColor = getResources().getColor(ColorIds.lightBackground);
            cardBackgroundColor = getResources().getColor(ColorIds.lightCardBackground);
            textColor = getResources().getColor(ColorIds.lightText);
            strokeColor = getResources().getColor(ColorIds.lightStroke);
            strokeTextColor = getResources().getColor(ColorIds.lightStroke);
        }

        // Each button background must be a RippleDrawable or the cast throws; the same drawable is
        // set back after its ripple color changes.
        RippleDrawable rippleDrawablePositive = (RippleDrawable) positiveButton.getBackground();
        rippleDrawablePositive.setColor(ContextCompat.getColorStateList(requireContext(), ColorIds.rippleColor));

        RippleDrawable rippleDrawableNegative = (RippleDrawable) negativeButton.getBackground();
        rippleDrawableNegative.setColor(ContextCompat.getColorStateList(requireContext(), ColorIds.rippleColor));

        positiveButton.setBackground(rippleDrawablePositive);
        negativeButton.setBackground(rippleDrawableNegative);

        positiveButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        negativeButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));

        positiveButton.setStrokeColor(ColorStateList.valueOf(strokeColor));
        negativeButton.setStrokeColor(ColorStateList.valueOf(strokeColor));

        // card1 takes the page background, the same color as decorView and the navigation bar,
        // while card2 takes the separate card color.
        card1.setCardBackgroundColor(backgroundColor);
        if (decorView != null) {
            decorView.setBackgroundColor(backgroundColor);
        }

        Dialog dialog = d0();
        if (dialog != null && dialog.getWindow() != null) {
            WindowUtils.setNavigationBarStyle(dialog.getWindow(), nightMode, backgroundColor);
        }

        card2.setCardBackgroundColor(cardBackgroundColor);
        messageView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        positiveButton.setTextColor(strokeTextColor);
        negativeButton.setTextColor(strokeTextColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (AppCompatActivity) getActivity();
        // Listener and the public flags are outside the arguments, so after recreation they start
        // at their defaults.
        savedStateRestored = (savedInstanceState != null);
        if (getArguments() != null) {
            requestKey = getArguments().getString(REQUEST_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialogLayout, container, false);
        // initViews must run first because bindContent writes into the view fields it fills.
        initViews(view);
        bindContent();
        return view;
    }

    @Override
    public void onGlobalLayout() {
        if (getView() == null) {
            return;
        }
        // The listener removes itself at once, so this work runs once per registration;
        // onConfigurationChanged calls the method directly to repeat it.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (e0()) {
            FrameLayout bottomSheet = null;

            BottomSheetDialog dialog = (BottomSheetDialog) d0();

            if (dialog != null) {
                bottomSheet = dialog.findViewById(ResourceIds.bottomSheetId);
                FrameLayout container = dialog.findViewById(ResourceIds.containerId);

                // Cancel and dismiss both lead to b0; touches outside cancel only if
                // canceledOnTouchOutside was set beforehand.
                dialog.setOnCancelListener(dialogInterface -> b0());
                dialog.setOnDismissListener(dialogInterface -> b0());
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }

            if (bottomSheet != null) {
                // The sheet's own background becomes transparent; the behavior found here is
                // stored for the state callback and getBottomSheetBehavior.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.W0(draggable);

                ViewGroup.MarginLayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                ConstraintLayout.LayoutParams containerParams =
                        (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();

                if (layoutParams != null) {
                    // On tablets the sheet takes 90 percent of the display width, so 1600 px
                    // becomes 1440 px, and the same value goes to e1; elsewhere both get
                    // MATCH_PARENT. The content container must sit in a ConstraintLayout, or its
                    // cast above throws.
                    if (DensityUtils.isTablet(host)) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = (int) (metrics.widthPixels * 0.9f);
                        layoutParams.width = width;
                        bottomSheetBehavior.e1(width);
                        containerParams.V = 0.6f;
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        bottomSheetBehavior.e1(ViewGroup.LayoutParams.MATCH_PARENT);
                        containerParams.V = 1f;
                    }
                    contentContainer.setLayoutParams(containerParams);
                    bottomSheet.setLayoutParams(layoutParams);
                }

                bottomSheetBehavior.k1(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.Z0(true);
                bottomSheetBehavior.j1(true);
                bottomSheetBehavior.f0(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }

                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Settling half-expanded or collapsed passes STATE_HIDDEN to k1 on the
                        // stored behavior; expanded, dragging and other states are ignored.
                        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                                || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            getBottomSheetBehavior(CardBottomSheetDialog.this)
                                    .k1(BottomSheetBehavior.STATE_HIDDEN);
                        }
                    }
                });
            }
        }
    }

    public final void sendResult(boolean positive) {
        FragmentManager fm = null;
        // The manager is read only while the fragment is added, since getParentFragmentManager
        // throws otherwise, and before b0 runs.
        if (isAdded()) {
            fm = getParentFragmentManager();
        }

        b0();

        // A request key takes precedence: the choice goes out as a fragment result holding
        // IS_POSITIVE, or goes nowhere if no manager was available, and listener is never called.
        if (requestKey != null) {
            if (fm != null) {
                Bundle result = new Bundle();
                result.putBoolean(IS_POSITIVE, positive);
                fm.setFragmentResult(requestKey, result);
            }
            return;
        }

        if (listener != null) {
            if (positive) listener.onPositive();
            else listener.onNegative();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sheet setup waits for onGlobalLayout, while colors apply now from nightMode, which
        // bindContent has already read.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        applyTheme(nightMode);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A recreated instance without a request key could report only through listener, which is
        // not restored with the arguments, so b0 is called and the rest skipped.
        if (savedStateRestored && requestKey == null) {
            b0();
            return;
        }

        // With clearDimOnStart set, clearing FLAG_DIM_BEHIND leaves the content behind the sheet
        // undimmed.
        if (d0() != null && clearDimOnStart) {
            d0().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
