/*
 * Shows route options (traffic zone, air-pollution zone, toll, straight route) as switches in a
 * card, usually inside a bottom-sheet dialog, and writes each change into the shared DriveSettings
 * returned by getRouteSettings. onCreateView builds the views from the stored settings, attaches
 * listeners, then fills the zone rows from zoneResults; onGlobalLayout later sizes and configures
 * the sheet once. A row click flips its switch, and each switch's check listener queues
 * onSettingToggled 300 ms later on the main thread, which stores the value, notifies
 * OnChangeListener and records the setting in pendingSetting. cancelPendingChange flips that last
 * switch back and stores the old value, setting suppressChangeCallback so the next
 * onSettingToggled run stores without reporting.
 */
package org.belrotro.routing.state.base.fragment;

import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import unnamed.FontLoader;
import unnamed.FontStyle;

import unnamed.ResourceHelper;

import design.DesignIdRes;

import org.belrotro.utils.UiUtils;

import unnamed.BaseDialogFragment;
import unnamed.DriveSettings;

import org.zenvevex.belrotro.core.BaseApplication;

import org.belrotro.routing.model.ZoneResult;
import org.belrotro.routing.model.ZoneType;

import view.customView.CustomSwitch;

import routing.ColorRes;
import routing.DimenRes;
import routing.DrawableRes;
import routing.IdRes;
import routing.LayoutRes;
import routing.StringRes;

/**
 * Implements OnGlobalLayoutListener so the sheet setup in onGlobalLayout runs after the first
 * layout pass, when the dialog's views can be looked up.
 */
public class RouteSettingFragment extends BaseDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set in onGlobalLayout; stays null if the fragment is not shown as a dialog or the sheet view
     * is not found.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public LinearLayout headerLayout;
    /**
     * Read from the arguments; selects larger fonts, a larger close button and description top
     * padding.
     */
    public boolean navigationMode;
    public OnDismissListener dismissListener;
    public AppCompatActivity activity;
    /**
     * Settings whose rows highlightActiveRows flashes; assigned by callers, and null means no row
     * is highlighted.
     */
    public List<RouteSettingType> activeSettings;
    /**
     * Share of the screen width the sheet takes on wide screens. The defaults here and for
     * marginDp are replaced in onCreate whenever arguments exist, and a missing key then reads as
     * 0.
     */
    public float horizontalRatio = 0.46F;
    public int marginDp = 4;


    public CardView cardView;
    public AppCompatImageView closeButton;


    public NestedScrollView scrollView;
    public TextView headerText;
    public LinearLayout trafficRow;
    public CustomSwitch trafficSwitch;
    public TextView trafficTitle;
    public TextView trafficDescription;
    public LinearLayout airPollutionRow;
    public CustomSwitch airPollutionSwitch;
    public TextView airPollutionTitle;
    public TextView airPollutionDescription;
    public LinearLayout tollRow;
    public CustomSwitch tollSwitch;
    public TextView tollTitle;
    public TextView tollDescription;
    public LinearLayout straightRow;
    public CustomSwitch straightSwitch;
    public TextView straightTitle;
    public TextView straightDescription;


    public OnChangeListener changeListener;
    public OnCancelListener cancelListener;
    /**
     * The last setting changed through a switch and stored, which cancelPendingChange can revert;
     * null after a revert.
     */
    public RouteSettingType pendingSetting;
    /**
     * One-shot flag: the next onSettingToggled run stores its value but neither notifies
     * changeListener nor records pendingSetting, then clears the flag.
     */
    public boolean suppressChangeCallback = false;

    /**
     * Zones whose titles and time texts fill the traffic and air-pollution rows; null hides both
     * rows.
     */
    public List<ZoneResult> zoneResults;
    /**
     * Bound to the main looper, so delayed toggles run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Packs the three options into the fragment arguments, which survive re-creation of the
     * fragment and are read back in onCreate.
     */
    public static RouteSettingFragment newInstance(boolean navigation, float horizontalRatio, int marginDp) {
        RouteSettingFragment fragment = new RouteSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNavigationMode", navigation);
        bundle.putFloat("horizontalRatio", horizontalRatio);
        bundle.putInt("marginDp", marginDp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            navigationMode = getArguments().getBoolean("isNavigationMode");
            horizontalRatio = getArguments().getFloat("horizontalRatio");
            marginDp = getArguments().getInt("marginDp");
        }
        // The cast requires the host to be an AppCompatActivity. The activity is used for display
        // metrics, fonts and dp conversion.
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_route_setting, container, false);
        // Order matters. initViews sets the switches from stored settings before bindListeners
        // attaches the check listeners, so those initial values queue no change callbacks.
        // updateZoneTexts runs last because it needs the views and any zoneResults set earlier.
        initViews(view);
        bindListeners();
        updateZoneTexts();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sheet sizing and behavior wait for the first global layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing FLAG_DIM_BEHIND leaves the content behind the sheet undimmed.
        if (getDialog() != null) getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onGlobalLayout() {
        if (getView() == null) return;
        // Removed at once so the setup below runs only for the first layout pass.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // When embedded rather than shown as a dialog, all sheet handling is skipped, including
        // the cancel and dismiss listeners.
        if (!getShowsDialog()) return;
        FrameLayout bottomSheet = null;
        // The cast assumes the base class creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            bottomSheet = dialog.findViewById(DesignIdRes.design_bottom_sheet);
            FrameLayout design = dialog.findViewById(DesignIdRes.container);
            // Dialog cancel and dismiss are forwarded to cancelListener and dismissListener
            // through the two handlers below.
            dialog.setOnCancelListener(this::onDialogCancelled);
            dialog.setOnDismissListener(this::onDialogDismissed);
        }
        if (bottomSheet != null) {
            // Transparent, so the sheet container paints nothing behind the card.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // On wide screens the sheet is placed at the side with a fixed share of the screen width
            if (UiUtils.isWideScreen(activity)) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                if (params != null) {
                    params.leftMargin = UiUtils.dpToPx(activity, marginDp);
                    params.topMargin = UiUtils.dpToPx(activity, marginDp);
                    // Example: on a 1080 px wide display with ratio 0.46, the width is (int)(1080
                    // × 0.46) = 496 px.
                    params.width = (int) ((float) metrics.widthPixels * horizontalRatio);
                    // Left gravity with the dp margins pins the sheet to the left edge, inset from
                    // the left and top.
                    params.gravity = Gravity.LEFT;
                    bottomSheet.setLayoutParams(params);
                }
            }
            // Opens fully. Because it is hideable and skips the collapsed state, a downward swipe
            // hides the sheet instead of stopping at the collapsed height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    // A half-expanded or collapsed sheet is hidden instead of staying open.
                    if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        getBottomSheet(RouteSettingFragment.this).setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float slideOffset) {
                }
            });
        }
    }

    public final void initViews(View root) {
        cardView = root.findViewById(IdRes.route_setting_card);
        closeButton = root.findViewById(IdRes.btn_close);
        headerLayout = root.findViewById(IdRes.layout_header);
        scrollView = root.findViewById(IdRes.scroll_view);
        headerText = root.findViewById(IdRes.txt_header);
        trafficRow = root.findViewById(IdRes.layout_traffic);
        trafficSwitch = root.findViewById(IdRes.switch_traffic);
        trafficTitle = root.findViewById(IdRes.txt_traffic_title);
        trafficDescription = root.findViewById(IdRes.txt_traffic_description);
        airPollutionRow = root.findViewById(IdRes.layout_air_pollution);
        airPollutionSwitch = root.findViewById(IdRes.switch_air_pollution);
        airPollutionTitle = root.findViewById(IdRes.txt_air_pollution_title);
        airPollutionDescription = root.findViewById(IdRes.txt_air_pollution_description);
        straightRow = root.findViewById(IdRes.layout_straight);
        straightSwitch = root.findViewById(IdRes.switch_straight);
        straightTitle = root.findViewById(IdRes.txt_straight_title);
        straightDescription = root.findViewById(IdRes.txt_straight_description);
        tollRow = root.findViewById(IdRes.layout_toll);
        tollSwitch = root.findViewById(IdRes.switch_toll);
        tollTitle = root.findViewById(IdRes.txt_toll_title);
        tollDescription = root.findViewById(IdRes.txt_toll_description);

        // The switches show the stored values; the air-pollution switch mirrors the OodEven flag.
        trafficSwitch.setChecked(getRouteSettings().isTrafficLimitZone());
        airPollutionSwitch.setChecked(getRouteSettings().isOodEvenLimitZone());
        tollSwitch.setChecked(getRouteSettings().isTollLimitZone());
        straightSwitch.setChecked(getRouteSettings().isStraightRoute());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As a dialog, dismissal goes through onDialogDismissed; when embedded, the
                // dismiss listener is called directly.
                if (getDialog() != null) {
                    getDialog().dismiss();
                } else if (getDismissListener(RouteSettingFragment.this) != null) {
                    getDismissListener(RouteSettingFragment.this).onDismiss();
                }
            }
        });

        Typeface boldFont = FontLoader.getInstance().getTypeface(activity, FontStyle.BOLD_FD);
        Typeface mediumFont = FontLoader.getInstance().getTypeface(activity, FontStyle.MEDIUM_FD);
        headerText.setTypeface(navigationMode ? boldFont : mediumFont);

        // Navigation mode uses 20 sp titles and 16 sp descriptions, otherwise 16 sp and 14 sp.
        float titleSize = navigationMode ? 20.0F : 16.0F;
        trafficTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        airPollutionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        tollTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        straightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        float descSize = navigationMode ? 16.0F : 14.0F;
        trafficDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize);
        airPollutionDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize);
        tollDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize);
        straightDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize);

        int dimenSize = (int) activity.getResources().getDimension(DimenRes.route_setting_description_padding);
        applyTopPadding(trafficDescription, dimenSize);
        applyTopPadding(airPollutionDescription, dimenSize);
        applyTopPadding(tollDescription, dimenSize);
        applyTopPadding(straightDescription, dimenSize);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
        // The close button is square: 36 dp in navigation mode, 30 dp otherwise.
        lp.height = lp.width = UiUtils.dpToPx(activity, navigationMode ? 36.0F : 30.0F);
        closeButton.setLayoutParams(lp);

        // Each time the views are built, the straight-route row is hidden and the stored option is
        // set to false.
        hideStraightRoute();
        // The highlight runs one second after the views are built, posted on the card view.
        cardView.postDelayed(() -> highlightActiveRows(), 1000L);
    }

    // Top padding is only applied in navigation mode
    public final void applyTopPadding(TextView tv, int topPadding) {
        // Left, right and bottom padding are kept; outside navigation mode the top becomes 0.
        tv.setPadding(tv.getPaddingLeft(), !navigationMode ? 0 : topPadding, tv.getPaddingRight(), tv.getPaddingBottom());
    }

    public final void bindListeners() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header has no elevation while the content is at the top
                // (canScrollVertically(-1) is false) and 4 dp once it is scrolled down.
                getHeaderLayout(RouteSettingFragment.this).setElevation(!view.canScrollVertically(-1) ? 0.0F
                        : UiUtils.dpToPx(getHostActivity(RouteSettingFragment.this), 4.0F));
            }
        });

        // Clicking a row flips its switch; the switch check listeners report through the matching
        // on*SwitchChanged methods.
        airPollutionRow.setOnClickListener(this::toggleAirPollution);
        trafficRow.setOnClickListener(this::toggleTraffic);
        straightRow.setOnClickListener(this::toggleStraight);
        tollRow.setOnClickListener(this::toggleToll);
        tollSwitch.setOnCheckListener(this::onTollSwitchChanged);
        straightSwitch.setOnCheckListener(this::onStraightSwitchChanged);
        trafficSwitch.setOnCheckListener(this::onTrafficSwitchChanged);
        airPollutionSwitch.setOnCheckListener(this::onAirPollutionSwitchChanged);
    }

    /**
     * Flips the switch to its opposite state; the other three toggles follow the same pattern.
     */
    private void toggleStraight(View row) {
        straightSwitch.setChecked(!straightSwitch.isChecked());
    }

    private void toggleToll(View row) {
        tollSwitch.setChecked(!tollSwitch.isChecked());
    }

    private void toggleTraffic(View toggle) {
        trafficSwitch.setChecked(!trafficSwitch.isChecked());
    }

    private void toggleAirPollution(View toggle) {
        airPollutionSwitch.setChecked(!airPollutionSwitch.isChecked());
    }

    /**
     * Each switch handler maps to its RouteSettingType before the delayed store.
     */
    private void onTrafficSwitchChanged(Boolean checked) {
        postSettingChange(RouteSettingType.TRAFFIC, checked);
    }

    private void onAirPollutionSwitchChanged(Boolean checked) {
        postSettingChange(RouteSettingType.AIR_POLLUTION, checked);
    }

    private void onStraightSwitchChanged(Boolean checked) {
        postSettingChange(RouteSettingType.STRAIGHT, checked);
    }

    private void onTollSwitchChanged(Boolean checked) {
        postSettingChange(RouteSettingType.TOLL, checked);
    }

    public final void postSettingChange(RouteSettingType type, boolean value) {
        // Each change is queued separately after 300 ms, so rapid flips queue one run per flip,
        // executed in the order they were posted.
        handler.postDelayed(() -> onSettingToggled(type, value), 300L);
    }

    private void onSettingToggled(RouteSettingType type, boolean value) {
        // Stores the value before notifying, so listeners that read getRouteSettings see the new
        // value.
        applySetting(type, value);
        if (!suppressChangeCallback && changeListener != null) {
            changeListener.onChange(type, value);
        }
        // Only changes that were not suppressed become revertible by cancelPendingChange.
        if (!suppressChangeCallback) pendingSetting = type;
        // Cleared after every run, so suppression covers one toggle.
        suppressChangeCallback = false;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // Also removes the fragment, tolerating an already saved state.
        dismissAllowingStateLoss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * A cancelled dialog is also dismissed, so onDialogDismissed runs after this.
     */
    private void onDialogCancelled(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }


    /**
     * Maps each type to its DriveSettings setter; AIR_POLLUTION writes the OodEven flag.
     */
    public final void applySetting(RouteSettingType type, boolean value) {
        switch (type) {
            case TRAFFIC:
                getRouteSettings().setTrafficLimitZone(value);
                break;
            case AIR_POLLUTION:
                getRouteSettings().setOodEvenLimitZone(value);
                break;
            case STRAIGHT:
                getRouteSettings().setStraightRoute(value);
                break;
            case TOLL:
                getRouteSettings().setTollLimitZone(value);
                break;
        }
    }

    public final void hideStraightRoute() {
        straightRow.setVisibility(View.GONE);
        getRouteSettings().setStraightRoute(false);
    }

    /**
     * The stored route options the switches show and change, the same ones the route requests read.
     */
    public final DriveSettings getRouteSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    public void setChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    public void setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    // Reverts the last toggled switch without notifying the change listener
    public void cancelPendingChange() {
        // restoredValue is the state after the flip. Example: if toll was just turned on, the
        // switch is checked, so restoredValue is false, the switch unchecks and TOLL is stored as
        // false.
        boolean restoredValue = false;
        if (pendingSetting != null) {
            // Set before flipping so the next onSettingToggled run neither reports the revert nor
            // records it as pending.
            suppressChangeCallback = true;
            switch (pendingSetting) {
                case TRAFFIC:
                    restoredValue = !trafficSwitch.isChecked();
                    trafficSwitch.setChecked(!trafficSwitch.isChecked());
                    break;
                case AIR_POLLUTION:
                    restoredValue = !airPollutionSwitch.isChecked();
                    airPollutionSwitch.setChecked(!airPollutionSwitch.isChecked());
                    break;
                case STRAIGHT:
                    restoredValue = !straightSwitch.isChecked();
                    straightSwitch.setChecked(!straightSwitch.isChecked());
                    break;
                case TOLL:
                    restoredValue = !tollSwitch.isChecked();
                    tollSwitch.setChecked(!tollSwitch.isChecked());
                    break;
                default:
                    restoredValue = false;
                    break;
            }
            // Stores the reverted value immediately rather than waiting for a queued toggle.
            applySetting(pendingSetting, restoredValue);
        }
        // Cleared even when nothing was pending, so a second call changes nothing.
        pendingSetting = null;
    }

    /**
     * May be called before the view exists; updateZoneTexts then returns early, and onCreateView
     * shows the stored list later.
     */
    public void setZoneResults(List<ZoneResult> results) {
        zoneResults = results;
        updateZoneTexts();
    }

    public final void updateZoneTexts() {
        // The views have not been created yet.
        if (trafficRow == null) return;
        SpannableStringBuilder trafficBuilder = new SpannableStringBuilder();
        SpannableStringBuilder pollutionBuilder = new SpannableStringBuilder();
        boolean hasTraffic = false;
        boolean hasPollution = false;
        String trafficTitleText = null;
        String pollutionTitleText = null;
        if (zoneResults != null) {
            for (int i = 0; i < zoneResults.size(); i++) {
                ZoneResult zone = zoneResults.get(i);
                // Zones of other types are ignored. When several zones share a type, the last
                // zone's title wins and all of their time texts are joined.
                if (zone.getType() == ZoneType.TRAFFIC) {
                    hasTraffic = true;
                    trafficTitleText = zone.getTitle();
                    appendZoneText(i, zone, trafficBuilder);
                } else if (zone.getType() == ZoneType.AIR_POLLUTION) {
                    hasPollution = true;
                    pollutionTitleText = zone.getTitle();
                    appendZoneText(i, zone, pollutionBuilder);
                }
            }
        }
        // The header switches to the zones title when either zone type is present.
        headerText.setText(hasTraffic || hasPollution ? StringRes.route_setting_title_with_zones : StringRes.route_setting_title);
        // A row with no zone of its type is hidden; its description is also hidden when no zone
        // supplied a time text.
        trafficRow.setVisibility(hasTraffic ? View.VISIBLE : View.GONE);
        trafficTitle.setText(trafficTitleText);
        trafficDescription.setText(trafficBuilder);
        trafficDescription.setVisibility(trafficBuilder.length() == 0 ? View.GONE : View.VISIBLE);
        airPollutionRow.setVisibility(hasPollution ? View.VISIBLE : View.GONE);
        airPollutionTitle.setText(pollutionTitleText);
        airPollutionDescription.setText(pollutionBuilder);
        airPollutionDescription.setVisibility(pollutionBuilder.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void appendZoneText(int index, ZoneResult zone, SpannableStringBuilder builder) {
        // A null or blank time text adds nothing, not even a separator.
        boolean missing = zone.getTimeText() == null || zone.getTimeText().trim().isEmpty();
        if (missing) return;
        // A newline goes only between entries. Example: traffic zones at indexes 0 and 2 with
        // texts A and B give A, newline, B; the index counts all zones, not only this type.
        if (index > 0 && builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
        builder.append(zone.getTimeText());
    }

    /**
     * Turns each listed row's pressed state on and then off; unlisted rows, and all rows when the
     * list is null, are left untouched.
     */
    public final void highlightActiveRows() {
        if (activeSettings != null) {
            if (activeSettings.contains(RouteSettingType.TRAFFIC)) {
                trafficRow.setPressed(true);
                trafficRow.setPressed(false);
            }
            if (activeSettings.contains(RouteSettingType.AIR_POLLUTION)) {
                airPollutionRow.setPressed(true);
                airPollutionRow.setPressed(false);
            }
            if (activeSettings.contains(RouteSettingType.STRAIGHT)) {
                straightRow.setPressed(true);
                straightRow.setPressed(false);
            }
            if (activeSettings.contains(RouteSettingType.TOLL)) {
                tollRow.setPressed(true);
                tollRow.setPressed(false);
            }
        }
    }

    @Override
    public void applyDarkMode(boolean darkMode) {
        super.applyDarkMode(darkMode);
        // Before the views exist there is nothing to style.
        if (cardView == null) return;
        trafficSwitch.setDarkMode(darkMode);
        airPollutionSwitch.setDarkMode(darkMode);
        tollSwitch.setDarkMode(darkMode);
        straightSwitch.setDarkMode(darkMode);
        int backgroundColor;
        if (darkMode) {
            straightTitle.setTextColor(getResources().getColor(ColorRes.white));
            straightDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_night));
            tollTitle.setTextColor(getResources().getColor(ColorRes.white));
            tollDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_night));
            cardView.setCardBackgroundColor(getResources().getColor(ColorRes.background_night));
            headerLayout.setBackgroundColor(getResources().getColor(ColorRes.background_night));
            headerText.setTextColor(getResources().getColor(ColorRes.white));
            trafficTitle.setTextColor(getResources().getColor(ColorRes.white));
            trafficDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_night));
            airPollutionTitle.setTextColor(getResources().getColor(ColorRes.white));
            airPollutionDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_night));
            closeButton.setColorFilter(getResources().getColor(ColorRes.white));
            // The close button's background color, applied below as a tint on its drawable.
            backgroundColor = getResources().getColor(ColorRes.close_background_night);
        } else {
            straightTitle.setTextColor(getResources().getColor(ColorRes.text_primary_day));
            straightDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_day));
            tollTitle.setTextColor(getResources().getColor(ColorRes.text_primary_day));
            tollDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_day));
            cardView.setCardBackgroundColor(getResources().getColor(ColorRes.white));
            headerLayout.setBackgroundColor(getResources().getColor(ColorRes.white));
            headerText.setTextColor(getResources().getColor(ColorRes.text_primary_day));
            trafficTitle.setTextColor(getResources().getColor(ColorRes.text_primary_day));
            trafficDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_day));
            airPollutionTitle.setTextColor(getResources().getColor(ColorRes.text_primary_day));
            airPollutionDescription.setTextColor(getResources().getColor(ColorRes.text_secondary_day));
            closeButton.setColorFilter(getResources().getColor(ColorRes.close_icon_day));
            backgroundColor = getResources().getColor(ColorRes.close_background_day);
        }
        Drawable drawable = ResourceHelper.getDrawable(activity, DrawableRes.bg_close_button);
        if (drawable != null) {
            // SRC_ATOP keeps the drawable's shape and paints it in the chosen color.
            drawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
            closeButton.setBackground(drawable);
        }
        // Re-applies zone texts and visibility after restyling.
        updateZoneTexts();
    }

    /**
     * These static accessors let the anonymous listeners reach fragment fields.
     */
    public static LinearLayout getHeaderLayout(RouteSettingFragment fragment) {
        return fragment.headerLayout;
    }

    public static AppCompatActivity getHostActivity(RouteSettingFragment fragment) {
        return fragment.activity;
    }

    public static OnDismissListener getDismissListener(RouteSettingFragment fragment) {
        return fragment.dismissListener;
    }

    public static BottomSheetBehavior getBottomSheet(RouteSettingFragment fragment) {
        return fragment.bottomSheetBehavior;
    }

    /**
     * Parcelled by constant name: writeToParcel stores name() and createFromParcel uses valueOf,
     * which throws IllegalArgumentException for an unknown name, so renaming a constant breaks
     * reading older parcels.
     */
    public enum RouteSettingType implements Parcelable {
        TRAFFIC, AIR_POLLUTION, STRAIGHT, TOLL;

        public static final Creator<RouteSettingType> CREATOR = new Creator<RouteSettingType>() {
            @Override
            public RouteSettingType createFromParcel(Parcel in) {
                return RouteSettingType.valueOf(in.readString());
            }

            @Override
            public RouteSettingType[] newArray(int size) {
                return new RouteSettingType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name());
        }
    }

    /**
     * Called after a toggle has been stored, 300 ms after the switch changed; not called for a
     * revert made by cancelPendingChange.
     */
    public interface OnChangeListener {
        void onChange(RouteSettingType setting, boolean enabled);
    }

    /**
     * Called when the sheet dialog is cancelled.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Called when the dialog is dismissed, or from the close button when the fragment is not shown
     * as a dialog.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
