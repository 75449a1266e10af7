/*
 * Shows a bottom sheet of route-option switches (traffic zone, odd-even air-pollution zone,
 * straight route, toll, and a dynamic route backed by a parcelled config) and writes each choice
 * into the app's route settings. onCreateView fills the views and loads switch states from the
 * settings before listeners attach; updateRouteTexts then shows or hides the traffic and
 * air-pollution rows from the ZoneResult list given through setRouteItems. Each switch change is
 * posted to the main looper with a 300 ms delay, then written to the settings, reported to the
 * RouteChangeListener and recorded in pendingRoute. commitPendingRoute reads pendingRoute to flip
 * that option back, with skipRouteCallback keeping that flip from being reported. When shown as a
 * dialog, onGlobalLayout runs once to open the sheet fully, size it on tablets and forward cancel
 * and dismiss events.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

import view.customView.CustomSwitch;
import org.belrotro.routing.model.DynamicRouteConfig;
import org.belrotro.routing.model.ZoneResult;
import org.belrotro.routing.model.ZoneType;
import org.zenvevex.belrotro.core.BaseApplication;
import org.belrotro.utils.UiUtils;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog fragment for route options in bottom sheet.
 */
public class RouteOptionsSheet extends BaseDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Callback interface for route setting changes.
     */
    public interface RouteChangeListener {
        /**
         * Called from the delayed task in scheduleRouteChange on the main thread, with the option
         * and the state already written to the route settings; a flip made by commitPendingRoute
         * is not reported here.
         */
        void onRouteChanged(RouteOption option, boolean enabled);
    }

    /**
     * Called when the BottomSheetDialog is cancelled, after the fragment's own onCancel; only
     * wired when onGlobalLayout found a BottomSheetDialog.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Called after the fragment's own onDismiss when the dialog closes, or straight from the close
     * icon when the fragment has no dialog.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Route options available for configuration.
     */
    public enum RouteOption implements Parcelable {
        TRAFFIC,
        AIR_POLLUTION,
        STRAIGHT,
        TOLL,
        DYNAMIC;

        /**
         * Parcelling stores only the constant's name, so renaming a constant breaks values
         * parcelled under the old name, and valueOf throws IllegalArgumentException for a name
         * that matches no constant.
         */
        public static final Parcelable.Creator<RouteOption> CREATOR =
                new Parcelable.Creator<RouteOption>() {
                    @Override
                    public RouteOption createFromParcel(Parcel in) {
                        return RouteOption.valueOf(in.readString());
                    }

                    @Override
                    public RouteOption[] newArray(int size) {
                        return new RouteOption[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name());
        }
    }

    /**
     * Selects the larger layout: bold title font, 20/16 sp text, top padding on detail lines and a
     * 36 dp close icon instead of 30 dp.
     */
    public boolean isNavigationMode;

    // Sheet width ratio and margin on wide screens
    public float horizontalRatio = 0.46f;
    public int marginDp = 4;

    // Delay before a toggle is applied
    private static final long THUMB_BLINK_TIME_THRESHOLD = 300L;
    /**
     * Bound to the main looper, so the delayed route changes run on the UI thread and may touch
     * the switches.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared between commitPendingRoute and the delayed tasks: while true, the next delayed task
     * that runs skips the listener and leaves pendingRoute as it is, then clears the flag,
     * whichever option that task belongs to.
     */
    public boolean skipRouteCallback = false;

    /**
     * Looked up once when the fragment is constructed and used for every write; reads go through
     * getPreferences, which repeats the same app-graph call.
     */
    public final DriveSettings routePreferences = BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();

    public RouteChangeListener routeChangeListener;
    public CancelListener cancelListener;
    public DismissListener dismissListener;

    // Dynamic route config
    public DynamicRouteConfig poiInfo;
    /**
     * Set only in onGlobalLayout, and only when the sheet is shown as a dialog and its
     * bottom-sheet container is found; stays null otherwise.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set in onCreate from getActivity and used for density conversion, fonts, drawables and
     * window metrics, so view setup needs onCreate to have run.
     */
    public AppCompatActivity hostActivity;

    // UI elements
    public CardView cardView;
    public AppCompatImageView iconView;
    public NestedScrollView scrollView;
    public LinearLayout sheetContainer;

    //region Components
    public TextView titleView;

    public LinearLayout trafficRow;
    public CustomSwitch trafficSwitch;
    public TextView trafficTitle, trafficDetails;

    public LinearLayout dynamicCard;
    public SwitchMaterial dynamicSwitch;
    public ImageView dynamicImage;
    public TextView dynamicTitle, dynamicSubtitle;
    /**
     * Has its background recoloured by applyDarkMode alongside the dynamic card text.
     */
    public FrameLayout footerContainer;

    public LinearLayout airPollutionRow;
    public CustomSwitch airPollutionSwitch;
    public TextView airPollutionText, airPollutionDetails;

    public LinearLayout straightRow;
    public CustomSwitch straightSwitch;
    public TextView straightTitle, straightSubtitle;

    public LinearLayout tollRow;
    public CustomSwitch tollSwitch;
    public TextView tollTitle, tollSubtitle;

    /**
     * Stays null until the dialog is first shown, when onCreateDialog's show listener fills it;
     * applyDarkMode recolours it only once it exists.
     */
    public View navBackground;
    //endregion

    public List<ZoneResult> routeItems;
    /**
     * The option whose delayed change last ran with a report to the listener; commitPendingRoute
     * reads it and always clears it.
     */
    public RouteOption pendingRoute;

    /**
     * Create a new instance of RouteOptionsSheet.
     *
     * @param isNavigationMode Whether navigation mode is active
     * @param horizontalRatio  Sheet width as a share of the screen width on wide screens
     * @param marginDp         Sheet margin in dp on wide screens
     * @param poiInfo          Dynamic route config
     * @return A new RouteOptionsSheet instance
     */
    public static RouteOptionsSheet newInstance(boolean isNavigationMode, float horizontalRatio, int marginDp, DynamicRouteConfig poiInfo) {
        // Every value travels through the arguments Bundle, so onCreate and readPoiInfo can read
        // them back when the system recreates the fragment from its arguments.
        RouteOptionsSheet sheet = new RouteOptionsSheet();
        Bundle args = new Bundle();
        args.putBoolean("isNavigationMode", isNavigationMode);
        args.putFloat("horizontalRatio", horizontalRatio);
        args.putInt("marginDp", marginDp);
        args.putParcelable("dynamicRouteConfig", poiInfo);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * Must run after initViews: it needs every view found, and attaching the check listeners only
     * here keeps the initial setChecked calls from scheduling changes. A row tap toggles its
     * switch, and any check event that follows goes through that switch's own listener.
     */
    private void setUpListeners() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(-1) is false at the top of the list, so the container lies
                // flat (0) there and lifts to 4 dp once content has scrolled under it.
                sheetContainer.setElevation(scrollView.canScrollVertically(-1) == false ? 0f : UiUtils.dpToPx(hostActivity, 4f));
            }
        });
        airPollutionRow.setOnClickListener((view -> {
            airPollutionSwitch.setChecked(!airPollutionSwitch.isChecked());
        }));
        trafficRow.setOnClickListener(view -> {
            trafficSwitch.setChecked(!trafficSwitch.isChecked());
        });
        dynamicCard.setOnClickListener(view -> {
            dynamicSwitch.setChecked(!dynamicSwitch.isChecked());
        });
        straightRow.setOnClickListener((view -> {
            straightSwitch.setChecked(!straightSwitch.isChecked());
        }));
        tollRow.setOnClickListener((view -> {
            tollSwitch.setChecked(!tollSwitch.isChecked());
        }));
        tollSwitch.setOnCheckListener(checked -> scheduleRouteChange(RouteOption.TOLL, checked));
        straightSwitch.setOnCheckListener(checked -> scheduleRouteChange(RouteOption.STRAIGHT, checked));
        trafficSwitch.setOnCheckListener(checked -> scheduleRouteChange(RouteOption.TRAFFIC, checked));
        dynamicSwitch.setOnCheckedChangeListener((compoundButton, z) -> scheduleRouteChange(RouteOption.DYNAMIC, z));

        airPollutionSwitch.setOnCheckListener(checked -> scheduleRouteChange(RouteOption.AIR_POLLUTION, checked));
    }

    /**
     * Apply top padding to text views in navigation mode.
     */
    private void applyTextPadding(TextView tv, int topPadding) {
        // Keeps the left, right and bottom padding and sets only the top: the given inset in
        // navigation mode, 0 otherwise.
        tv.setPadding(tv.getPaddingLeft(), isNavigationMode ? topPadding : 0, tv.getPaddingRight(), tv.getPaddingBottom());
    }

    /**
     * Finds every view, loads switch states from the settings and applies size, font and padding
     * rules for the current mode; onCreateView calls it before setUpListeners.
     */
    private void initViews(View root) {
        cardView = root.findViewById(ResourceIds11.card);
        iconView = root.findViewById(ResourceIds11.closeIcon);
        sheetContainer = root.findViewById(ResourceIds11.sheetContainer);
        scrollView = root.findViewById(ResourceIds11.scrollView);

        titleView = root.findViewById(ResourceIds11.title);

        trafficRow = root.findViewById(ResourceIds11.trafficRow);
        trafficSwitch = root.findViewById(ResourceIds11.trafficSwitch);
        trafficTitle = root.findViewById(ResourceIds11.trafficTitle);
        trafficDetails = root.findViewById(ResourceIds11.trafficDetails);

        dynamicCard = root.findViewById(ResourceIds11.dynamicCard);
        dynamicSwitch = root.findViewById(ResourceIds11.dynamicSwitch);
        dynamicImage = root.findViewById(ResourceIds11.dynamicImage);
        dynamicTitle = root.findViewById(ResourceIds11.dynamicTitle);
        dynamicSubtitle = root.findViewById(ResourceIds11.dynamicSubtitle);
        footerContainer = root.findViewById(ResourceIds11.footerContainer);
        // Called here because it needs only the dynamic card views found just above, and it shows
        // or hides the card before the rest of the sheet is set up.
        bindDynamicRoute();


        airPollutionRow = root.findViewById(ResourceIds11.airPollutionRow);
        airPollutionSwitch = root.findViewById(ResourceIds11.airPollutionSwitch);
        airPollutionText = root.findViewById(ResourceIds11.airPollutionText);
        airPollutionDetails = root.findViewById(ResourceIds11.airPollutionDetails);

        straightRow = root.findViewById(ResourceIds11.straightRow);
        straightSwitch = root.findViewById(ResourceIds11.straightSwitch);
        straightTitle = root.findViewById(ResourceIds11.straightTitle);
        straightSubtitle = root.findViewById(ResourceIds11.straightSubtitle);

        tollRow = root.findViewById(ResourceIds11.tollRow);
        tollSwitch = root.findViewById(ResourceIds11.tollSwitch);
        tollTitle = root.findViewById(ResourceIds11.tollTitle);
        tollSubtitle = root.findViewById(ResourceIds11.tollSubtitle);

        // Switch states are loaded before setUpListeners attaches the check listeners, so this
        // initial load schedules no route changes.
        // The air pollution option is the odd-even zone. A dynamic route never chosen reads as off.
        trafficSwitch.setChecked(getPreferences().isTrafficLimitZone());
        // Boolean.TRUE.equals also treats a null value as off, so a missing setting never unboxes
        // to a NullPointerException.
        dynamicSwitch.setChecked(Boolean.TRUE.equals(getPreferences().getDynamicRoute()));
        airPollutionSwitch.setChecked(getPreferences().isOodEvenLimitZone());
        tollSwitch.setChecked(getPreferences().isTollLimitZone());
        straightSwitch.setChecked(getPreferences().isStraightRoute());

        // Inside a dialog, dismissing the dialog reaches dismissListener through the dismiss
        // listener set in onGlobalLayout; with no dialog, the listener is called directly here
        // instead.
        iconView.setOnClickListener(v -> {
            if (getDialog() != null) {
                getDialog().dismiss();
            } else if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });


        // Both typefaces are loaded for the host activity, and isNavigationMode picks the bold one
        // for the title.
        Typeface hostFont = FontLoader.getInstance().getTypeface(hostActivity, FontStyle.BOLD_FD);
        Typeface mediumFont = FontLoader.getInstance().getTypeface(hostActivity, FontStyle.MEDIUM_FD);
        titleView.setTypeface(isNavigationMode ? hostFont : mediumFont);

        float size = isNavigationMode ? 20.0f : 16.0f;

        // Sizes in sp follow the user's font scale. Navigation mode
        // uses 20/16 sp, against 16/14 sp otherwise.
        trafficTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        dynamicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        airPollutionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tollTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        straightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        trafficDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, isNavigationMode ? 16.0f : 14.0f);
        dynamicSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isNavigationMode ? 16.0f : 14.0f);
        airPollutionDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, isNavigationMode ? 16.0f : 14.0f);
        tollSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isNavigationMode ? 16.0f : 14.0f);
        straightSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, isNavigationMode ? 16.0f : 14.0f);

        // getDimension returns pixels as a float; the cast drops the fraction, so for example 7.5
        // px becomes 7.
        int topPadding = (int) hostActivity.getResources().getDimension(DimenRes.topInset);
        applyTextPadding(trafficDetails, topPadding);
        applyTextPadding(dynamicSubtitle, topPadding);
        applyTextPadding(airPollutionDetails, topPadding);
        applyTextPadding(tollSubtitle, topPadding);
        applyTextPadding(straightSubtitle, topPadding);

        // Assumes the close icon sits in a LinearLayout, so its params cast to
        // LinearLayout.LayoutParams; it is sized to a square of 36 dp in navigation mode or 30 dp
        // otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        int dp36 = UiUtils.dpToPx(hostActivity, isNavigationMode ? 36.0f : 30.0f);
        layoutParams.height = dp36;
        layoutParams.width = dp36;
        iconView.setLayoutParams(layoutParams);
       // Runs on every view creation, so the straight-route setting is written false each time,
       // after straightSwitch was loaded from it above; the write happens before setUpListeners,
       // so no route change is scheduled.
       hideStraightRow();
    }

    /**
     * Restores the mode and tablet sizing from the arguments; if there are no arguments at all,
     * the field defaults 0.46 and 4 dp stay.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist but lack a key, Bundle returns false, 0f or 0, replacing the field
        // defaults rather than keeping them.
        if (getArguments() != null) {
            isNavigationMode = getArguments().getBoolean("isNavigationMode");
            horizontalRatio = getArguments().getFloat("horizontalRatio");
            marginDp = getArguments().getInt("marginDp");
        }
        // Must run before onCreateView, because initViews calls bindDynamicRoute, which reads
        // poiInfo.
        readPoiInfo(savedInstanceState);
        // The host must be a AppCompatActivity; any other activity fails this cast.
        hostActivity = (AppCompatActivity) getActivity();
    }

    /**
     * The order matters: views are found and switch states loaded, then listeners attach, then the
     * rows are filled from any route items already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.routeOptions, container, false);
        initViews(root);
        setUpListeners();
        updateRouteTexts();
        return root;
    }

    @Override
    public void applyDarkMode(boolean isDark) {
        // cardView is null until onCreateView has run, so a theme change before that does nothing
        // here; initViews does not call this method itself.
        if (cardView == null) {
            return;
        }
        // Only the four CustomSwitch toggles take a dark mode here; the SwitchMaterial for the
        // dynamic route is left as it is.
        trafficSwitch.setDarkMode(isDark);
        airPollutionSwitch.setDarkMode(isDark);
        tollSwitch.setDarkMode(isDark);
        ((CustomSwitch) straightSwitch).setDarkMode(isDark);

        // The background drawable is tinted with SRC_ATOP, which paints the tint colour over the
        // drawable's opaque pixels only, and then becomes the close icon's background.
        Drawable mutate;
        if (isDark) {
            straightTitle.setTextColor(getResources().getColor(ColorRes.colorLight));
            straightSubtitle.setTextColor(getResources().getColor(ColorRes.colorLightGray));
            tollTitle.setTextColor(getResources().getColor(ColorRes.colorLight));
            tollSubtitle.setTextColor(getResources().getColor(ColorRes.colorLightGray));
            cardView.setCardBackgroundColor(getResources().getColor(ColorRes.colorDark));
            sheetContainer.setBackgroundColor(getResources().getColor(ColorRes.colorDark));
            titleView.setTextColor(getResources().getColor(ColorRes.colorLight));
            trafficTitle.setTextColor(getResources().getColor(ColorRes.colorLight));
            trafficDetails.setTextColor(getResources().getColor(ColorRes.colorLightGray));
            dynamicTitle.setTextColor(getResources().getColor(ColorRes.colorLight));
            footerContainer.setBackgroundColor(getResources().getColor(ColorRes.colorMidGray));
            dynamicSubtitle.setTextColor(getResources().getColor(ColorRes.colorLightGray));
            airPollutionText.setTextColor(getResources().getColor(ColorRes.colorLight));
            airPollutionDetails.setTextColor(getResources().getColor(ColorRes.colorLightGray));
            iconView.setColorFilter(getResources().getColor(ColorRes.colorLight));

            int color = getResources().getColor(ColorRes.colorTintDark);
            // A null drawable leaves the close icon's existing background unchanged.
            mutate = ResourceHelper.getDrawable(hostActivity, IconResources.iconBackground);
            if (mutate != null) {
                mutate.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                iconView.setBackground(mutate);
            }
        } else {
            straightTitle.setTextColor(getResources().getColor(ColorRes.colorDarkGray));
            straightSubtitle.setTextColor(getResources().getColor(ColorRes.colorMidGray));
            tollTitle.setTextColor(getResources().getColor(ColorRes.colorDarkGray));
            tollSubtitle.setTextColor(getResources().getColor(ColorRes.colorMidGray));
            cardView.setCardBackgroundColor(getResources().getColor(ColorRes.colorLight));
            sheetContainer.setBackgroundColor(getResources().getColor(ColorRes.colorLight));
            titleView.setTextColor(getResources().getColor(ColorRes.colorDarkGray));
            trafficTitle.setTextColor(getResources().getColor(ColorRes.colorDarkGray));
            trafficDetails.setTextColor(getResources().getColor(ColorRes.colorMidGray));
            dynamicTitle.setTextColor(getResources().getColor(ColorRes.colorDarkGray));
            footerContainer.setBackgroundColor(getResources().getColor(ColorRes.colorLightGray));
            dynamicSubtitle.setTextColor(getResources().getColor(ColorRes.colorMidGray));
            airPollutionText.setTextColor(getResources().getColor(ColorRes.colorDarkGray));
            airPollutionDetails.setTextColor(getResources().getColor(ColorRes.colorMidGray));
            iconView.setColorFilter(getResources().getColor(ColorRes.colorIconDark));

            int color2 = getResources().getColor(ColorRes.colorTintLight);
            mutate = ResourceHelper.getDrawable(hostActivity, IconResources.iconBackground);
            if (mutate != null) {
                mutate.setColorFilter(color2, PorterDuff.Mode.SRC_ATOP);
                iconView.setBackground(mutate);
            }
        }
        // The colour comes from the darkTheme field through getBackgroundColor, not from the
        // isDark argument.
        int backgroundColor = getBackgroundColor(requireContext());
        if (navBackground != null) {
            navBackground.setBackgroundColor(backgroundColor);
        }
        // Bar styling needs the dialog's window, so it is skipped when the fragment has no dialog
        // or the window is not yet attached.
        if (getDialog() != null && getDialog().getWindow() != null) {
            EdgeToEdgeUtils.setNavigationBarStyle(getDialog().getWindow(), isDark, backgroundColor);
            EdgeToEdgeUtils.setSystemBarsLightStyle(getDialog().getWindow(), !isDark, !isDark);
        }
        // Re-applies the route texts after the colour changes, which does nothing before the views
        // exist.
        updateRouteTexts();
    }

    /**
     * Appends a description line to the builder, adding a newline separator
     * when multiple items have descriptions.
     */
    public final void appendDescription(int index, ZoneResult item, SpannableStringBuilder builder) {
        // Null, empty or whitespace-only time text adds nothing, so a row whose items all lack
        // text ends with an empty label, and updateRouteTexts hides that detail line.
        String description = item.getTimeText();
        if (description != null && !description.trim().isEmpty()) {
            // A newline goes in only between entries: index 0, an empty builder or a builder
            // already ending in a newline adds none. For example, two traffic items with texts A
            // and B at indexes 0 and 2 build "A\nB", while a single one at index 3 builds "A",
            // because the builder is still empty.
            if (index > 0 && builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
                builder.append('\n');
            }
            builder.append(item.getTimeText());
        }
    }

    /**
     * Runs each time the fragment starts, so the undimmed window is set again after the fragment
     * returns from the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout has to finish before the dialog's bottom-sheet container and display size can be
        // used, so that setup waits for onGlobalLayout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Returns the dark or light background colour according to the darkTheme field, using the
     * given context to resolve it.
     */
    public final int getBackgroundColor(Context context) {
        return ContextCompat.getColor(context, darkTheme ? ColorRes.colorDark
                : ColorRes.colorLight);
    }

    /**
     * The listener is removed before anything else, so this setup runs once per created view even
     * though layout passes repeat.
     */
    @Override
    public void onGlobalLayout() {
        if (getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

            if (getShowsDialog()) {
                // The cast assumes the dialog created by onCreateDialog is a BottomSheetDialog,
                // and it fails with a ClassCastException for any other dialog class.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
                FrameLayout container = null;
                if (bottomSheetDialog != null) {
                    container = bottomSheetDialog.findViewById(DesignIds.bottomSheet);
                    FrameLayout coordinator = bottomSheetDialog.findViewById(DesignIds.coordinator);
                    // A dialog holds one cancel listener and one dismiss listener, so setting
                    // these replaces earlier ones; each lambda first forwards to the fragment's
                    // own onCancel or onDismiss, then notifies the external listener if one is
                    // set.
                    bottomSheetDialog.setOnCancelListener(dialog -> {
                        onCancel(dialog);
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    });
                    bottomSheetDialog.setOnDismissListener(dialog -> {
                        onDismiss(dialog);
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    });
                }

                if (container != null) {
                    // A transparent container leaves only the sheet's own views to paint the
                    // background.
                    container.setBackgroundColor(Color.TRANSPARENT);

                    DisplayMetrics metrics = new DisplayMetrics();
                    hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    bottomSheetBehavior = BottomSheetBehavior.from(container);

                    // On tablets the sheet is pinned to the left, inset by marginDp on the left
                    // and top, instead of spanning the full width.
                    if (ViewUtils.isTablet(hostActivity)) {
                        CoordinatorLayout.LayoutParams params =
                                (CoordinatorLayout.LayoutParams) container.getLayoutParams();
                        if (params != null) {
                            params.leftMargin = UiUtils.dpToPx(hostActivity, marginDp);
                            params.topMargin = UiUtils.dpToPx(hostActivity, marginDp);
                            // Width is a share of the full display width: for example 1600 px
                            // times 0.46 gives 736 px, with the fraction dropped by the int cast.
                            params.width = (int) ((float) metrics.widthPixels * horizontalRatio);
                            params.gravity = Gravity.LEFT;
                            container.setLayoutParams(params);
                        }
                    }

                    // skipCollapsed makes a downward drag go straight to hidden instead of resting
                    // collapsed, and hideable allows that hidden state.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.setHideable(true);
                    bottomSheetBehavior.setSkipCollapsed(true);
                    bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onSlide(View view, float slideOffset) {
                        }

                        @Override
                        public void onStateChanged(View view, int status) {
                            // A half-expanded or collapsed sheet is hidden, so the
                            // sheet does not rest part-way open.
                            if (status == BottomSheetBehavior.STATE_HALF_EXPANDED || status == BottomSheetBehavior.STATE_COLLAPSED) {
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Set the callback interface for route setting changes.
     */
    public void setRouteChangeListener(RouteChangeListener listener) {
        // Can be set at any time; each delayed task reads the field only when it runs, so it uses
        // whichever listener is current then.
        this.routeChangeListener = listener;
    }

    /**
     * Stored and read only when the dialog is cancelled, so it can be set after the sheet is
     * shown.
     */
    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Read by both the close icon and the dialog's dismiss listener.
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    // ==================== Route Data ====================

    /**
     * Set route info items from available routes.
     * Controls visibility of traffic and air pollution rows.
     */
    public void setRouteItems(List<ZoneResult> routes) {
        // Can be called before the views exist; the list is kept and rendered later by
        // onCreateView.
        this.routeItems = routes;
        updateRouteTexts();
    }

    /**
     * Updates the title and the text labels for traffic and air pollution rows
     * based on available route items.
     */
    public final void updateRouteTexts() {
        // trafficRow is null before onCreateView, so early calls from setRouteItems or
        // applyDarkMode return without rendering.
        if (trafficRow == null) return;

        SpannableStringBuilder trafficLabel = new SpannableStringBuilder();
        SpannableStringBuilder airPollutionLabel = new SpannableStringBuilder();

        boolean hasTraffic = false;
        boolean hasAirPollution = false;
        String trafficTitle = null;
        String pollutionTitle = null;

        // A null list renders as no options at all: both rows hidden and the no-options title
        // shown.
        if (routeItems != null) {
            for (int i = 0; i < routeItems.size(); i++) {
                ZoneResult item = routeItems.get(i);
                if (item.getType() == ZoneType.TRAFFIC) {
                    // Several items of one type all add their time text to that row's details, but
                    // the row title comes from the last such item. Items of any other ZoneType are
                    // ignored.
                    trafficTitle = item.getTitle();
                    appendDescription(i, item, trafficLabel);
                    hasTraffic = true;

                } else if (item.getType() == ZoneType.AIR_POLLUTION) {
                    pollutionTitle = item.getTitle();
                    appendDescription(i, item, airPollutionLabel);
                    hasAirPollution = true;
                }
            }
        }

        // Title
        int titleRes = (!hasTraffic && !hasAirPollution) ? StringIds.noOptionsTitle : StringIds.optionsTitle;
        // The no-options title is chosen only when neither a traffic item nor an air-pollution
        // item is present, even if route items exist.
        titleView.setText(titleRes);

        // Traffic row
        trafficRow.setVisibility(hasTraffic ? View.VISIBLE : View.GONE);
        this.trafficTitle.setText(trafficTitle);
        trafficDetails.setText(trafficLabel);
        trafficDetails.setVisibility(trafficLabel.length() == 0 ? View.GONE : View.VISIBLE);

        // Air pollution row
        airPollutionRow.setVisibility(hasAirPollution ? View.VISIBLE : View.GONE);
        airPollutionText.setText(pollutionTitle);
        airPollutionDetails.setText(airPollutionLabel);
        airPollutionDetails.setVisibility(airPollutionLabel.length() == 0 ? View.GONE : View.VISIBLE);
    }

    // ==================== Dynamic Route ====================

    /**
     * Shows the dynamic route card when the config is available, hides it otherwise.
     */
    public final void bindDynamicRoute() {
        // A sheet whose arguments lack a DynamicRouteConfig hides the card.
        if (poiInfo != null && poiInfo.isFeatureAvailable()) {
            // The card needs a config whose feature flag is set; otherwise it stays hidden and its
            // switch has no visible row, though it was still loaded from the settings.
            dynamicCard.setVisibility(View.VISIBLE);
            dynamicTitle.setText(poiInfo.getTitle());
            dynamicSubtitle.setText(poiInfo.getSummary());
            int resource = IconResources.placeholderIcon;
            // Glide.with(this) ties the image load to this fragment's lifecycle; the same
            // placeholder icon shows while loading and stays if the load fails.
            RequestBuilder<Drawable> request = Glide.with(this).load(poiInfo.getIconUrl())
                    .placeholder(resource)
                    .error(resource);
            request.into(dynamicImage);
        } else {
            dynamicCard.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreate with the saved-state bundle; a config found there takes priority over
     * the arguments.
     */
    public final void readPoiInfo(Bundle bundle) {
        // If the saved state has the key, its value is used even when it is null, and the
        // arguments are not read at all.
        if (bundle != null && bundle.containsKey("dynamicRouteConfig")) {
            poiInfo = (DynamicRouteConfig) bundle.getParcelable("dynamicRouteConfig");
            return;
        }
        if (this.getArguments() != null && this.getArguments().containsKey("dynamicRouteConfig")) {
            DynamicRouteConfig poiInfo = (DynamicRouteConfig) this.getArguments().getParcelable("dynamicRouteConfig");
            // A null config in the arguments leaves poiInfo unchanged instead of clearing it.
            if (poiInfo != null) {
                this.poiInfo = poiInfo;
            }
        }
    }

    /**
     * Hides the straight-route row and writes the straight-route setting false in one step, so a
     * row the user cannot see never leaves that setting enabled.
     */
    private void hideStraightRow() {
        straightRow.setVisibility(View.GONE);
        routePreferences.setStraightRoute(false);
    }

    /**
     * Looks the settings up again on each call instead of using routePreferences; initViews reads
     * the starting switch states through it.
     */
    private DriveSettings getPreferences() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    // ==================== Delayed Route Changes ====================

    /**
     * Applies and reports a route option change after a short delay.
     * The listener is skipped when the change comes from commitPendingRoute().
     */
    public final void scheduleRouteChange(RouteOption option, boolean isEnabled) {
        // Each change posts its own task and none is cancelled, so quick repeated toggles are
        // applied and reported one by one, in order, each 300 ms after its own toggle.
        mainHandler.postDelayed(() -> {
            applyRouteState(option, isEnabled);
            // Changes that run while skipRouteCallback is set are written to the settings but not
            // reported, and they do not replace pendingRoute.
            if (!skipRouteCallback && routeChangeListener != null) {
                routeChangeListener.onRouteChanged(option, isEnabled);
            }
            if (!skipRouteCallback) {
                pendingRoute = option;
            }
            // The flag is cleared after any one task, so a single commit silences exactly one
            // later task.
            skipRouteCallback = false;
        }, THUMB_BLINK_TIME_THRESHOLD);
    }

    /**
     * Flips back the last option reported through the listener. For example, after the user turns
     * TOLL on and the delayed task reports (TOLL, true), calling this unchecks tollSwitch, writes
     * false to the toll setting at once and clears pendingRoute.
     */
    public void commitPendingRoute() {
        if (pendingRoute != null) {
            // Set before the switch flips, so that when the switch's own listener fires on
            // setChecked, the delayed task it posts is neither reported nor recorded as pending.
            skipRouteCallback = true;
            // Flip the switch of the last changed option and keep its new state
            boolean isEnabled = false;
            // isEnabled is read before the switch is toggled, as the inverse of its current state,
            // so it equals the state the switch is about to take.
            switch (pendingRoute) {
                case TRAFFIC ->
                {
                    isEnabled = !trafficSwitch.isChecked();
                    trafficSwitch.setChecked(!trafficSwitch.isChecked());
                }
                case DYNAMIC -> {
                    isEnabled = !dynamicSwitch.isChecked();
                    dynamicSwitch.setChecked(!dynamicSwitch.isChecked());
                }
                case AIR_POLLUTION -> {
                    isEnabled = !airPollutionSwitch.isChecked();
                    airPollutionSwitch.setChecked(!airPollutionSwitch.isChecked());
                }
                case STRAIGHT -> {
                    isEnabled = !straightSwitch.isChecked();
                    straightSwitch.setChecked(!straightSwitch.isChecked());
                }
                case TOLL -> {
                    isEnabled = !tollSwitch.isChecked();
                    tollSwitch.setChecked(!tollSwitch.isChecked());
                }
            }
            // Writes the new state right away instead of waiting the 300 ms, so the settings match
            // the switch even before any delayed task runs.
            applyRouteState(pendingRoute, isEnabled);
        }
        // Cleared even when nothing was pending, so a second call does nothing until another
        // change is reported.
        pendingRoute = null;
    }

    /**
     * Maps each option to exactly one setting; AIR_POLLUTION writes the odd-even zone setting and
     * DYNAMIC writes the dynamic-route flag.
     */
    public final void applyRouteState(RouteOption option, boolean isEnabled) {
        switch (option) {
            case TRAFFIC :
                routePreferences.setTrafficLimitZone(isEnabled);
                break;
            case DYNAMIC :
                routePreferences.setDynamicRoute(isEnabled);
                break;
            case AIR_POLLUTION:
                routePreferences.setOodEvenLimitZone(isEnabled);
                break;
            case STRAIGHT:
                routePreferences.setStraightRoute(isEnabled);
                break;
            case TOLL:
                routePreferences.setTollLimitZone(isEnabled);
                break;
        }
    }

    /**
     * Bar colours are applied in the show listener because the window is only fully set up once
     * the dialog is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            Window window = dialog.getWindow();
            if (window != null) {
               // The returned view is kept in navBackground so that later applyDarkMode calls can
               // recolour it.
               navBackground =  EdgeToEdgeUtils.setupNavBarColor(window);
                navBackground.setBackgroundColor(getBackgroundColor(window.getContext()));
                // Light status and navigation bar styling is used in the light theme, so the bar
                // icons stay readable on the light background.
                final boolean lightBars = !darkTheme;
                EdgeToEdgeUtils.setSystemBarsLightStyle(window, lightBars, lightBars);
            }
        });
        return dialog;
    }
}
