/*
 * Drives the navigation bottom sheet shown during a trip: the header with arrival time, distance
 * and remaining time, the share, full-route and alternative-route actions, the speaker and
 * settings buttons, and the traffic, odd-even and toll switches. Data arrives as EventBus
 * MessageEvents handled in onMessageEvent. User actions leave either as MessageEvents (stop
 * navigation, route-setting changes, route-details requests) or as UiMode changes on
 * MainActivityViewModel. The expand state is kept here and reported to the host through
 * OnEventsListener, which also receives search clicks and the header height. While isFirstExpand
 * holds, a 4-second countdown fills the progress bar and collapses an expanded sheet; switch flips
 * are applied 300 ms later, and command 11 flips the last one back without asking for another
 * route.
 */
package org.zenvevex.belrotro.ui.activity.newui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import speech.TtsPreferences;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vehicle.VehicleType;

import zone.ZoneUtils;

import org.zenvevex.belrotro.logger.Logger;

import graphics.DrawableTintUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.ZoneResult;
import org.belrotro.routing.model.ZoneType;
import org.belrotro.routing.state.base.fragment.RouteSettingFragment;
import org.zenvevex.belrotro.logger.BelrotroStopNavigationEvent;
import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationAlterSubMode;
import org.zenvevex.belrotro.model.uimode.submodes.navigation.NavigationUnfollowSubMode;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.SettingActivity;
import org.zenvevex.belrotro.ui.fragment.SpeakerDialogFragment;
import org.zenvevex.uikit.animator.RxValueAnimatorCallbacks;

import util.ActivityHelper;
import util.DistanceFormatter;
import util.RouteTextFormatter;
import org.belrotro.utils.UiUtils;

import unnamed.ImageViewTintUtils;

import view.customView.CustomSwitch;

import prefs.PreferenceStore;

public class NavigationControlFragment extends Fragment {

    /**
     * Host activity and its shared view model, captured in onCreate and used throughout, so the
     * fragment must be attached to an AppCompatActivity before any other method runs.
     */
    public AppCompatActivity activity;
    public MainActivityViewModel mainViewModel;

    /**
     * View references bound in createView; they stay null until the view is inflated, which is why
     * updateZoneLimits checks trafficLimitLayout and setFirstExpand checks getView().
     */
    public FrameLayout bottomSheetParentFrameLayout;
    public NestedScrollView nestedScrollView;
    public FloatingActionButton expandFloatingActionButton;
    public FloatingActionButton settingsFloatingActionButton;
    public MaterialCardView headerCardView;
    public MaterialCardView searchCardView;
    public ImageView searchImageView;
    public MaterialCardView soundCardView;
    public ImageView soundImageView;
    public ViewGroup topHeaderContainerLayout;
    public TextView arrivalTimeTitleTextView;
    public TextView arrivalTimeTextView;
    public TextView distanceTextView;
    public TextView timeTextView;
    public TextView reverseZoneTextView;
    public ImageView offlineImageView;
    public ImageView anchorImageView;
    public ImageView startIconImageView;
    public ImageView cancelIconImageView;
    public MaterialCardView sharingCardView;
    public LinearLayout fullRouteLinearLayout;
    public ImageView fullRouteImageView;
    public TextView fullRouteTextView;
    public LinearLayout shareTimeLinearLayout;
    public ImageView shareTimeImageView;
    public TextView shareTimeTextView;
    public LinearLayout alterRoutesLinearLayout;
    public ImageView alterRoutesImageView;
    public TextView alterRoutesTextView;
    public MaterialButton stopNavigationButton;
    public MaterialCardView startCardView;
    public TextView startTextView;
    public MaterialCardView cancelNavigationCardView;
    public ContentLoadingProgressBar navigationLoadingProgressBar;
    public LinearLayout trafficLimitLayout;
    public LinearLayout oddEvenLimitLayout;
    public LinearLayout tollLayout;
    public CustomSwitch trafficSwitch;
    public CustomSwitch oddSwitch;
    public CustomSwitch tollSwitch;
    public TextView trafficTitleTextView;
    public TextView trafficDescriptionTextView;
    public TextView oddTitleTextView;
    public TextView oddDescriptionTextView;
    public TextView tollTitleTextView;
    public TextView tollDescriptionTextView;
    public View verticalSeparatorView1;
    public View verticalSeparatorView2;
    public MaterialCardView routingSettingBackground;
    public ImageView reverseZoneImageView;

    /**
     * Changed only by setExpanded; onHeaderClick also reads it to pick the direction its log event
     * names.
     */
    public boolean isExpanded = false;
    /**
     * True until the sheet is first collapsed; while set, the start card and countdown are shown
     * instead of the stop button. setFirstExpand can set it again from outside.
     */
    public boolean isFirstExpand = true;
    /**
     * Current countdown; startProgressAnimation cancels the old one before replacing it, and the
     * first collapse cancels it.
     */
    public animation.CountdownAnimator progressAnimator;
    /**
     * Filled by command 14 and read only when sharing the arrival time; a null or empty value
     * selects the message without a destination.
     */
    public String destinationName;
    /**
     * Latest details from command 71; posted back with command 64 and attached to stop-navigation
     * events, so it may still be null before that command arrives.
     */
    public RouteDetails routeDetails;
    // set while a switch is flipped back, so the flip does not request a new route
    public boolean isReverting = false;
    public OnEventsListener eventsListener;
    /**
     * Setting type whose flip last sent a routing request; revertLastSetting uses it to know which
     * switch to flip back, then clears it.
     */
    public RouteSettingFragment.SettingType pendingRouteSetting;

    /**
     * Kept across clicks so the same dialog instance is reused instead of a new one per tap.
     */
    public SpeakerDialogFragment speakerDialog = null;

    /**
     * Main-looper handler that carries the 300 ms delay between a switch flip and applying it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static NavigationControlFragment newInstance() {
        return new NavigationControlFragment();
    }

    /**
     * Implemented by the host and set through setOnEventsListener; every call site checks for
     * null, so the fragment works without one.
     */
    public interface OnEventsListener {
        /**
         * Receives the new expanded state from setExpanded, only when the state actually changes.
         */
        void onChangeExpandStateClicked(boolean current_expand);

        void onSearchClicked();

        /**
         * Receives the header height plus an 8 dp margin, in pixels.
         */
        void onHeightChanged(int total_height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is cast, so hosting in anything but an AppCompatActivity fails here; the
        // view model is taken from the activity scope, so it is shared with the activity and its
        // other fragments.
        activity = (AppCompatActivity) getActivity();
        mainViewModel = new ViewModelProvider(activity).get(MainActivityViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment when its view is recreated, while
        // unregistering only happens in onDestroy; the isRegistered check keeps EventBus from
        // rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return createView(inflater, container);
    }

    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        // Every findViewById result is stored in a field; the rest of this method and all handlers
        // rely on these ids existing in fragment_navigation_control.
        final View view = inflater.inflate(R.layout.fragment_navigation_control, container, false);
        bottomSheetParentFrameLayout = view.findViewById(R.id.bottom_sheet_parent_frame_layout);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        expandFloatingActionButton = view.findViewById(R.id.expand_floating_action_button);
        settingsFloatingActionButton = view.findViewById(R.id.settings_floating_action_button);
        headerCardView = view.findViewById(R.id.header_card_view);
        searchCardView = view.findViewById(R.id.search_card_view);
        searchImageView = view.findViewById(R.id.search_image_view);
        soundCardView = view.findViewById(R.id.sound_card_view);
        soundImageView = view.findViewById(R.id.sound_image_view);
        topHeaderContainerLayout = view.findViewById(R.id.top_header_container_layout);
        arrivalTimeTitleTextView = view.findViewById(R.id.arrival_time_title_text_view);
        arrivalTimeTextView = view.findViewById(R.id.arrival_time_text_view);
        distanceTextView = view.findViewById(R.id.distance_text_view);
        timeTextView = view.findViewById(R.id.time_text_view);
        reverseZoneTextView = view.findViewById(R.id.reverse_zone_text_view);
        reverseZoneImageView = view.findViewById(R.id.reverseZoneImageView);
        offlineImageView = view.findViewById(R.id.offlineImageView);
        anchorImageView = view.findViewById(R.id.anchorImageView);
        startIconImageView = view.findViewById(R.id.startIconImageView);
        cancelIconImageView = view.findViewById(R.id.cancelIconImageView);
        sharingCardView = view.findViewById(R.id.sharing_card_view);
        fullRouteLinearLayout = view.findViewById(R.id.full_route_linear_layout);
        fullRouteImageView = view.findViewById(R.id.full_route_image_view);
        fullRouteTextView = view.findViewById(R.id.full_route_text_view);
        shareTimeLinearLayout = view.findViewById(R.id.share_time_linear_layout);
        shareTimeImageView = view.findViewById(R.id.share_time_image_view);
        shareTimeTextView = view.findViewById(R.id.share_time_text_view);
        alterRoutesLinearLayout = view.findViewById(R.id.alter_routes_linear_layout);
        alterRoutesImageView = view.findViewById(R.id.alter_routes_image_view);
        alterRoutesTextView = view.findViewById(R.id.alter_routes_text_view);
        stopNavigationButton = view.findViewById(R.id.stop_navigation_button);
        startCardView = view.findViewById(R.id.start_card_view);
        startTextView = view.findViewById(R.id.start_text_view);
        cancelNavigationCardView = view.findViewById(R.id.cancel_navigation_card_view);
        navigationLoadingProgressBar = view.findViewById(R.id.navigation_loading_progress_bar);
        routingSettingBackground = view.findViewById(R.id.routingSettingBackgroundNavigationControl);
        trafficLimitLayout = view.findViewById(R.id.trafficLimitLayout);
        trafficSwitch = view.findViewById(R.id.trafficSwitch);
        oddEvenLimitLayout = view.findViewById(R.id.oddEvenLimitLayout);
        oddSwitch = view.findViewById(R.id.oddSwitch);
        trafficTitleTextView = view.findViewById(R.id.trafficTitleTextView);
        oddTitleTextView = view.findViewById(R.id.oddTitleTextView);
        trafficDescriptionTextView = view.findViewById(R.id.trafficDescriptionTextView);
        oddDescriptionTextView = view.findViewById(R.id.oddDescriptionTextView);
        verticalSeparatorView1 = view.findViewById(R.id.verticalSeparatorView1);
        verticalSeparatorView2 = view.findViewById(R.id.verticalSeparatorView2);
        tollLayout = view.findViewById(R.id.tollLayout);
        tollSwitch = view.findViewById(R.id.tollSwitch);
        tollTitleTextView = view.findViewById(R.id.tollTitleTextView);
        tollDescriptionTextView = view.findViewById(R.id.tollDescriptionTextView);
        // The zone tag stays hidden until command 15 supplies route zones and updateReverseZone
        // decides to show it.
        reverseZoneTextView.setVisibility(View.GONE);
        reverseZoneImageView.setVisibility(View.GONE);
        // The progress bar is tinted and stretched 50 times vertically; its fill is driven by the
        // countdown that updateStartButtons starts.
        DrawableTintUtils.setTint(navigationLoadingProgressBar.getProgressDrawable(), getResources().getColor(R.color.loaded_button_color));
        navigationLoadingProgressBar.setScaleY(50);

        /*show the start card or the stop button*/
        updateStartButtons();

        /*click listeners*/
        searchCardView.setOnClickListener(this::onSearchClick);
        topHeaderContainerLayout.setOnClickListener(this::onHeaderClick);
        fullRouteLinearLayout.setOnClickListener(this::onFullRouteClick);
        shareTimeLinearLayout.setOnClickListener(this::onShareTimeClick);
        alterRoutesLinearLayout.setOnClickListener(this::onAlterRoutesClick);
        soundCardView.setOnClickListener(this::onSoundCardClick);
        settingsFloatingActionButton.setOnClickListener(this::onSettingsClick);
        expandFloatingActionButton.setOnClickListener(this::onCloseClick);
        startCardView.setOnClickListener(this::onStartClick);
        stopNavigationButton.setOnClickListener(this::onStopNavigationClick);
        cancelNavigationCardView.setOnClickListener(this::onCancelNavigationClick);


        // Both observers are tied to the view lifecycle and recolor everything through applyTheme;
        // when a value is already set, LiveData delivers it on start, so the theme is applied
        // without an explicit call.
        CoreService.coreViewModel.getCursorMode().observe(getViewLifecycleOwner(), this::onCursorModeChanged);
        mainViewModel.isNight().observe(getViewLifecycleOwner(), this::onNightModeChanged);

        // Posted so it runs after the view is attached; postRouteDetails sends nothing while the
        // fragment is not visible.
        bottomSheetParentFrameLayout.post(this::postRouteDetails);
        // Posting the scroll lets the first layout pass finish, so the sheet opens at its top.
        nestedScrollView.post(this::scrollToTop);

        // Loads the switch states from preferences and wires their listeners now that the switches
        // exist.
        refreshSettings();

        return view;
    }

    /**
     * Search is logged and forwarded only when a host listener is set; without one the tap does
     * nothing.
     */
    private void onSearchClick(View view) {
        if (eventsListener != null) {
            logItemEvent("choose_search");
            eventsListener.onSearchClicked();
        }
    }

    /**
     * The logged event names the direction of the change, taken from the state before toggling.
     */
    private void onHeaderClick(View view) {
        String eventName = (isExpanded) ? "touch_on_header_to_close" : "touch_on_header_to_open";
        logItemEvent(eventName);
        setExpanded(!isExpanded);
    }

    /**
     * Stops the countdown before asking for the trip to end; the stop event carries the same name
     * as the logged item plus the current routeDetails.
     */
    private void onCancelNavigationClick(View view) {
        logItemEvent("choose_end_trip_on_progress");
        progressAnimator.cancel();
        stopNavigation(BelrotroStopNavigationEvent.create("choose_end_trip_on_progress", routeDetails));
    }

    /**
     * Cursor-mode and night-mode changes ignore their value and recompute the whole theme from the
     * current LiveData values.
     */
    private void onCursorModeChanged(CoreViewModel.CursorMode cursorMode) {
        applyTheme();
    }

    private void onNightModeChanged(Boolean value) {
        applyTheme();
    }

    private void scrollToTop() {
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * new Handler() binds to the looper of the clicking thread, the main thread here; the
     * full-route mode switch runs 500 ms after the tap is logged.
     */
    private void onFullRouteClick(View view) {

        logItemEvent("choose_all_the_route");
        new Handler().postDelayed(this::showFullRoute, 500);
    }

    private void onShareTimeClick(View view) {
        logItemEvent("choose_share_time");
        shareArrivalTime();
    }

    /**
     * Logged under a separate event name rather than through logItemEvent, so it carries no item
     * or orientation fields.
     */
    private void onAlterRoutesClick(View view) {
        OldEventLogger.getInstance(activity).logEvent("belrotro_alter_routes", null);
        showAlterRoutes();
    }

    private void onSoundCardClick(View view) {
        showSpeakerDialog();
    }

    /**
     * Opens SettingActivity; the switches only read stored values in loadSwitchStates, so changes
     * made there show up after a later refreshSettings call.
     */
    private void onSettingsClick(View view) {
        logItemEvent("choose_setting");
        startActivity(new Intent(activity, SettingActivity.class));
    }

    /**
     * The expand button only ever collapses the sheet.
     */
    private void onCloseClick(View view) {
        logItemEvent("choose_close");
        setExpanded(false);
    }

    /**
     * Starting the trip means collapsing the sheet; on the first collapse setExpanded swaps the
     * start card for the stop button and stops the countdown.
     */
    private void onStartClick(View view) {
        logItemEvent("choose_start_trip");
        setExpanded(false);
    }

    /**
     * Ends the trip at once; the stop event carries the log name and the current routeDetails.
     */
    private void onStopNavigationClick(View view) {
        logItemEvent("choose_end_trip");
        stopNavigation(BelrotroStopNavigationEvent.create("choose_end_trip", routeDetails));
    }

    /**
     * Command 202 carries a two-element list, null first and the event bundle string second; the
     * handler of 202 reads that layout.
     */
    public final void stopNavigation(@BelrotroStopNavigationEvent.BelrotroStopNavigationEventBundles String belrotroStopNavigationEventBundles) {
        EventBus.getDefault().post(new MessageEvent(202, Arrays.asList(null, belrotroStopNavigationEventBundles)));
    }

    /**
     * Rebuilds the traffic and odd-even rows from the route's zone results, returning early before
     * the view exists. For each type the row shows when any entry of that type exists, the title
     * is the last such entry's title, and the description joins every non-blank time text on its
     * own line. Example: [TRAFFIC "A", AIR_POLLUTION "B", TRAFFIC "C"] gives traffic description
     * "A\nC" and odd-even "B". A null list hides both rows and clears their texts.
     */
    public final void updateZoneLimits(List<ZoneResult> zoneResults) {
        if (trafficLimitLayout == null)
            return;
        String title_traffic = null;
        String title_od = null;
        SpannableStringBuilder desc_traffic = new SpannableStringBuilder();
        SpannableStringBuilder desc_od = new SpannableStringBuilder();
        boolean trafficVisibility = false;
        boolean odVisibility = false;
        if (zoneResults != null) {
            for (int i = 0; i < zoneResults.size(); i++) {
                ZoneResult result = zoneResults.get(i);
                if (result.getType() == ZoneType.TRAFFIC) {
                    trafficVisibility = true;
                    title_traffic = result.getTitle();
                    appendZoneTime(i, result, desc_traffic);
                } else if (result.getType() == ZoneType.AIR_POLLUTION) {
                    odVisibility = true;
                    title_od = result.getTitle();
                    appendZoneTime(i, result, desc_od);
                }
            }
        }
        trafficLimitLayout.setVisibility(trafficVisibility ? LinearLayout.VISIBLE : LinearLayout.GONE);
        trafficTitleTextView.setText(title_traffic);
        trafficDescriptionTextView.setText(desc_traffic);
        // An empty description is hidden so a row with only a title takes no extra space.
        trafficDescriptionTextView.setVisibility(desc_traffic.length() == 0 ? View.GONE : View.VISIBLE);
        oddEvenLimitLayout.setVisibility(odVisibility ? LinearLayout.VISIBLE : LinearLayout.GONE);
        oddTitleTextView.setText(title_od);
        oddDescriptionTextView.setText(desc_od);
        oddDescriptionTextView.setVisibility(desc_od.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Appends one result's time text, skipping null or blank text. A newline goes in only when
     * text is already there and does not end in one; i counts over the whole result list, so the
     * first entry of a type may come at i > 0, and the empty-builder check keeps it from starting
     * with a newline.
     */
    public final void appendZoneTime(final int i, final ZoneResult zoneResult, final SpannableStringBuilder desc) {
        boolean isEmpty = zoneResult.getTimeText() == null || zoneResult.getTimeText().trim().isEmpty();
        if (!isEmpty) {
            if (i > 0 && desc.length() > 0 && desc.charAt(desc.length() - 1) != '\n')
                desc.append('\n');
            desc.append(zoneResult.getTimeText());
        }
    }

    /**
     * Sends the current routeDetails, possibly null, as command 64, only while the fragment is
     * visible.
     */
    public final void postRouteDetails() {
        if (isVisible()) {
            EventBus.getDefault().post(new MessageEvent(64, Arrays.asList(routeDetails)));
        }
    }

    /**
     * While isFirstExpand is set, the start card shows and the countdown begins once the card has
     * been laid out; afterwards the stop button takes its place. INVISIBLE keeps both views' space
     * in the layout while they swap.
     */
    public final void updateStartButtons() {
        if (isFirstExpand) {
            startCardView.setVisibility(View.VISIBLE);
            startCardView.post(this::startProgressCountdown);
            stopNavigationButton.setVisibility(View.INVISIBLE);
        } else {
            startCardView.setVisibility(View.INVISIBLE);
            stopNavigationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads switches and speaker icon from stored preferences; the routing-settings card appears
     * only for car routing as judged by isCarRouting.
     */
    public void refreshSettings() {
        loadSwitchStates();
        updateSpeakerIcon(TtsPreferences.getInstance(activity).getSpeechMode());
        if (isCarRouting()) {
            routingSettingBackground.setVisibility(View.VISIBLE);
        } else {
            routingSettingBackground.setVisibility(View.GONE);
        }
    }

    /**
     * The automatic start waits 4000 ms.
     */
    private void startProgressCountdown() {
        startProgressAnimation(4000);
    }

    /**
     * Runs a CountdownAnimator from 0 to the bar's max over the given milliseconds, writing each
     * value into the progress bar. When it ends, the sheet collapses only if the fragment is
     * visible, still expanded and still before its first collapse, so a countdown that finishes
     * after the user already collapsed does nothing. Any exception there is logged, not thrown.
     */
    public final void startProgressAnimation(int animationDuration) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = new animation.CountdownAnimator(0, navigationLoadingProgressBar.getMax(), animationDuration, new RxValueAnimatorCallbacks() {
            @Override
            public void onAnimationEnded() {
                if (isVisible()) {
                    try {
                        if (isExpanded && isFirstExpand) {
                            logItemEvent("start_trip_by_progress");
                            setExpanded(false);
                        }
                    } catch (Exception ex) {
                        Logger.error(ex);
                    }
                }
            }

            @Override
            public void onValueUpdated(int value) {
                navigationLoadingProgressBar.setProgress(value);
            }
        });
        progressAnimator.start();
    }

    /**
     * Maps speech modes 0, 1 and 2 to their icons; any other value leaves the current icon in
     * place.
     */
    public final void updateSpeakerIcon(int speakerMode) {
        switch (speakerMode) {
            case 0:
                soundImageView.setImageResource(R.drawable.ic_speaker);
                break;
            case 1:
                soundImageView.setImageResource(R.drawable.ic_sound_alert);
                break;
            case 2:
                soundImageView.setImageResource(R.drawable.ic_silent);
                break;
            default:
                break;
        }
    }

    /**
     * Picks one label by fixed priority: destination, origin and route crossing are checked for
     * the traffic zone first, then the same three for the odd-even zone, and the first match wins.
     * Example: a route whose origin is in the odd-even zone and that crosses the traffic zone gets
     * way_on_traffic_zone. The icon is chosen separately through ZoneUtils.isTrafficZone. With no
     * match the old label stays but is hidden; non-car routing hides the tag too.
     */
    public final void updateReverseZone(RouteDetails routeDetails, int routeIndex) {
        boolean trafficZone = routeDetails.getCrossTrafficZone(routeIndex);
        boolean odEvenZone = routeDetails.getCrossOddEvenZone(routeIndex);

        String label = null;
        boolean show = false;
        if (routeDetails.isDestinationInTrafficZone()) {
            show = true;
            label = getString(R.string.destination_on_traffic_zone);
        } else if (routeDetails.isOriginInTrafficZone()) {
            show = true;
            label = getString(R.string.origin_on_traffic_zone);
        } else if (trafficZone) {
            show = true;
            label = getString(R.string.way_on_traffic_zone);
        } else if (routeDetails.isDestinationInOddEvenZone()) {
            show = true;
            label = getString(R.string.destination_on_air_pollution_zone);
        } else if (routeDetails.isOriginInOddEvenZone()) {
            show = true;
            label = getString(R.string.origin_on_air_pollution_zone);
        } else if (odEvenZone) {
            show = true;
            label = getString(R.string.way_on_air_pollution_zone);
        }


        if (show) {
            reverseZoneTextView.setText(label);
            boolean isTraffic = ZoneUtils.isTrafficZone(routeDetails, routeIndex);
            reverseZoneImageView.setImageResource(isTraffic ? R.drawable.routing_module_ic_tag_traffic : R.drawable.routing_module_ic_tag_air_pollution);
        }

        reverseZoneTextView.setVisibility(show && isCarRouting() ? View.VISIBLE : View.GONE);
        reverseZoneImageView.setVisibility(show && isCarRouting() ? View.VISIBLE : View.GONE);
    }

    /**
     * Listeners are detached while stored values are applied, so restoring state cannot reach
     * scheduleRouteSetting and request a new route; setSwitchListeners reattaches them afterwards.
     * These keys must match the ones applyRouteSetting writes.
     */
    public final void loadSwitchStates() {
        trafficSwitch.setOnCheckListener(null);
        oddSwitch.setOnCheckListener(null);
        tollSwitch.setOnCheckListener(null);
        trafficSwitch.setChecked(PreferenceStore.getBoolean(activity, "TRAFFIC_LIMIT_ZONE"));
        oddSwitch.setChecked(PreferenceStore.getBoolean(activity, "OOD_EVEN_LIMIT_ZONE"));
        tollSwitch.setChecked(PreferenceStore.getBoolean(activity, "TOLL_LIMIT_ZONE"));

        setSwitchListeners();
    }

    /**
     * Returns true unless the routing type is known and is not CAR: a missing core view model, a
     * null value or any exception all count as car routing, which keeps the car-only controls
     * visible.
     */
    public final boolean isCarRouting() {
        try {
            if (CoreService.coreViewModel == null || CoreService.coreViewModel.getCurrentRoutingType().getValue() == null) {
                return true;
            }
            return CoreService.coreViewModel.getCurrentRoutingType().getValue() == VehicleType.CAR;
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return true;
    }

    /**
     * Every bottom-sheet log shares one event name and differs by item_name, plus the current
     * screen orientation.
     */
    public final void logItemEvent(String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        bundle.putString("orientation", UiUtils.isLandscape(activity) ? "landscape" : "portrait");
        OldEventLogger.getInstance(activity).logEvent("belrotro_navigation_bottomsheet", bundle);
    }

    /**
     * Runs 300 ms after a switch flip. The preference is written even during a revert, so the
     * stored value follows the switch back; only the route request is skipped then. isReverting is
     * cleared after one apply, and pendingRouteSetting points at this type only when a route was
     * requested.
     */
    private void applyRouteSetting(RouteSettingFragment.SettingType type, boolean value) {
        // A checked switch is logged as the _dont_go variant and an unchecked one as _go, and the
        // value is stored under the key loadSwitchStates reads.
        String eventAction;
        switch (type) {
            case TRAFFIC:
                eventAction = value ? "change_traffic_zone_dont_go" : "change_traffic_zone_go";
                logItemEvent(eventAction);
                PreferenceStore.putBoolean(activity, "TRAFFIC_LIMIT_ZONE", value);
                break;
            case AIR_POLLUTION:
                eventAction = value ? "change_air_pollution_zone_dont_go" : "change_air_pollution_zone_go";
                logItemEvent(eventAction);
                PreferenceStore.putBoolean(activity, "OOD_EVEN_LIMIT_ZONE", value);
                break;
            case TOLL:
                eventAction = value ? "change_avoid_toll_dont_go" : "change_avoid_toll_go";
                logItemEvent(eventAction);
                PreferenceStore.putBoolean(activity, "TOLL_LIMIT_ZONE", value);
                break;
            default:
                break;
        }
        if (!isReverting)
            requestRouting(type, value);

        pendingRouteSetting = isReverting ? null : type;
        isReverting = false;

    }

    /**
     * Night and day themes install different handlers on the sound card, but both open the speaker
     * dialog.
     */
    private void onNightSoundCardClick(View view) {
        showSpeakerDialog();
    }

    private void onDaySoundCardClick(View view) {
        showSpeakerDialog();
    }

    /**
     * Tapping the whole row toggles its switch's checked state.
     */
    private void onOddEvenLimitLayoutClick(View view) {
        oddSwitch.setChecked(!oddSwitch.isChecked());
    }

    private void onTrafficLimitLayoutClick(View view) {
        trafficSwitch.setChecked(!trafficSwitch.isChecked());
    }

    private void onTollLayoutClick(View view) {
        tollSwitch.setChecked(!tollSwitch.isChecked());
    }

    /**
     * Each check listener maps its switch to a setting type and defers the work.
     */
    private void onTrafficChecked(Boolean isChecked) {
        scheduleRouteSetting(RouteSettingFragment.SettingType.TRAFFIC, isChecked);
    }

    private void onAirPollutionChecked(Boolean isChecked) {
        scheduleRouteSetting(RouteSettingFragment.SettingType.AIR_POLLUTION, isChecked);
    }

    private void onTollChecked(Boolean isChecked) {
        scheduleRouteSetting(RouteSettingFragment.SettingType.TOLL, isChecked);
    }

    /**
     * Each flip posts its own delayed apply on the main looper, so rapid flips are applied in
     * order and the last one stores the final switch state.
     */
    public final void scheduleRouteSetting(final RouteSettingFragment.SettingType settingType, final boolean value) {
        handler.postDelayed(() -> applyRouteSetting(settingType, value), 300L);
    }

    /**
     * Called for command 11. With a pending type it raises isReverting and toggles that switch
     * back; the flag stays up until the next applyRouteSetting runs. pendingRouteSetting is
     * cleared in every case, so a second cancellation reverts nothing.
     */
    public final void revertLastSetting() {
        if (pendingRouteSetting != null) {
            isReverting = true;
            switch (pendingRouteSetting) {
                case TRAFFIC:
                    trafficSwitch.setChecked(!trafficSwitch.isChecked());
                    break;
                case AIR_POLLUTION:
                    oddSwitch.setChecked(!oddSwitch.isChecked());
                    break;
                case TOLL:
                    tollSwitch.setChecked(!tollSwitch.isChecked());
                    break;
            }
        }
        pendingRouteSetting = null;
    }

    /**
     * First posts command 5 with true and the finding-best-route text, then one command per
     * setting type whose only element is the new value; a type outside these three sends command 5
     * alone.
     */
    public final void requestRouting(RouteSettingFragment.SettingType settingType, boolean value) {
        EventBus.getDefault().post(new MessageEvent(5, Arrays.asList(true, activity.getString(R.string.finding_best_route))));
        switch (settingType) {
            case TRAFFIC:
                EventBus.getDefault().post(new MessageEvent(206, Collections.singletonList(value)));
                break;
            case AIR_POLLUTION:
                EventBus.getDefault().post(new MessageEvent(207, Collections.singletonList(value)));
                break;
            case TOLL:
                EventBus.getDefault().post(new MessageEvent(214, Collections.singletonList(value)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // EventBus stays registered until here, so registration spans any recreation of the view.
        ActivityHelper.release(activity);
        ActivityHelper.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED runs the handler on the main thread and queues it even when posted from there,
     * so it runs after the poster's code returns. Each command expects a fixed data layout cast
     * without checks; a different type or a shorter list throws in the cast or get.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 7: // remaining time
                // Remaining time in seconds: the header shows the formatted duration and an
                // arrival time found by adding it to now, in 24-hour HH:mm with US digits.
                // Example: at 14:50 a value of 1500 shows 15:15.
                int timeLeft = (int) event.getData().get(0);

                CharSequence formatTime = RouteTextFormatter.formatDuration(timeLeft);
                timeTextView.setText(formatTime);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, timeLeft);
                arrivalTimeTextView.setText(String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
                break;
            case 8: // remaining distance
                // Distance goes through DistanceFormatter before display.
                int distance = (int) event.getData().get(0);

                CharSequence formatDistance = DistanceFormatter.format(activity, distance, false);
                distanceTextView.setText(formatDistance.toString());
                break;
            case 14: // destination name
                // Stored only; read later when sharing the arrival time.
                destinationName = (String) event.getData().get(0);
                break;
            case 10: // speaker mode
                int mode = (int) event.getData().get(0);
                updateSpeakerIcon(mode);
                break;
            case 11: // routing cancelled
                // A cancelled routing request undoes the switch flip that caused it.
                revertLastSetting();
                break;
            case 12: // network state
                // Offline, the title becomes the waiting message at 22 sp and the arrival time,
                // remaining time and toll row are hidden, until a connected event restores them
                // with the title at 16 sp.
                boolean connected = (boolean) event.getData().get(0);
                if (!connected) {
                    offlineImageView.setVisibility(View.VISIBLE);
                    arrivalTimeTitleTextView.setText(R.string.waiting_for_network_message);
                    arrivalTimeTitleTextView.setTextSize(22);
                    arrivalTimeTextView.setVisibility(View.GONE);
                    timeTextView.setVisibility(View.GONE);
                    tollLayout.setVisibility(View.GONE);
                } else {
                    offlineImageView.setVisibility(View.GONE);
                    arrivalTimeTitleTextView.setText(R.string.arrival_time);
                    arrivalTimeTitleTextView.setTextSize(16);
                    arrivalTimeTextView.setVisibility(View.VISIBLE);
                    timeTextView.setVisibility(View.VISIBLE);
                    tollLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 15: // received routes
                // The second element is the route index, used for the zone tag; the zone rows come
                // from the details' own zone results.
                RouteDetails routeDetailsInfo = (RouteDetails) event.getData().get(0);
                int index = (int) event.getData().get(1);
                updateReverseZone(routeDetailsInfo, index);
                updateZoneLimits(routeDetailsInfo.getZoneResults());
                break;
            case 71: // route details
                // Only the fifth element of command 71 is used here.
                this.routeDetails = (RouteDetails) event.getData().get(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener waits for the first layout pass that gives the view a nonzero height,
        // reports once, then removes itself; later height changes are not reported from here.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getHeight() > 0) {
                    notifyHeightChanged();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Reports the header container's height plus 8 dp in pixels: a 180 px header at density 2
     * reports 196. Nothing is sent without a listener or before the header is laid out.
     */
    public final void notifyHeightChanged() {
        if (eventsListener != null && topHeaderContainerLayout.getHeight() > 0) {
            int totalHeight = topHeaderContainerLayout.getHeight() + UiUtils.dpToPx(activity, 8);
            eventsListener.onHeightChanged(totalHeight);
        }
    }

    /**
     * Repeated calls with the same state do nothing. Collapsing scrolls the content back to the
     * top, and the first collapse ends the first-open phase by clearing isFirstExpand, swapping to
     * the stop button and cancelling the countdown.
     */
    public void setExpanded(boolean value) {
        if (isExpanded != value) {
            isExpanded = value;
            if (eventsListener != null) {
                eventsListener.onChangeExpandStateClicked(value);
            }

            if (!value) {
                nestedScrollView.scrollTo(0, 0);
                if (isFirstExpand) {
                    isFirstExpand = false;
                    updateStartButtons();
                    if (progressAnimator != null)
                        progressAnimator.cancel();
                }
            }
        }
    }

    /**
     * Views exist only after createView, so the buttons update at once only when the view is
     * there; otherwise createView applies the flag when it runs.
     */
    public void setFirstExpand(boolean expandFirstTime) {
        isFirstExpand = expandFirstTime;
        if (getView() != null) {
            updateStartButtons();
        }
    }

    /**
     * Recolors the sheet from current LiveData values: night mode picks the palette, battery saver
     * changes only the two night backgrounds, and the DISABLED_POINT or COLOR_POINT cursor modes
     * dim the header texts. Both branches set the same views, so a mode change fully replaces the
     * previous colors; the sound card's click handler is reset in each branch too.
     */
    public final void applyTheme() {
        boolean isNightMode = mainViewModel.isNight().getValue();
        // A null battery-saver value counts as off.
        boolean isBatterySaving = Boolean.TRUE.equals(CoreService.coreViewModel.isBatterySaverActive().getValue());

        applySettingColors(isNightMode);

        CoreViewModel.CursorMode cursorMode = CoreService.coreViewModel.getCursorMode().getValue();

        if (isNightMode) {
            int onSurface = getResources().getColor(R.color.nds_sys_dark_on_surface);
            int mainBackground;
            int secondBackground;

            if (isBatterySaving) {
                mainBackground = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface);
                secondBackground = getResources().getColor(R.color.background_navigation_control_battery_saver_mode);
            } else {
                mainBackground = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface_3);
                secondBackground = getResources().getColor(R.color.background_night);
            }

            expandFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(secondBackground));
            expandFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
            settingsFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(secondBackground));
            settingsFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
            fullRouteTextView.setTextColor(Color.WHITE);
            shareTimeTextView.setTextColor(Color.WHITE);
            alterRoutesTextView.setTextColor(Color.WHITE);
            searchCardView.setCardBackgroundColor(mainBackground);
            ImageViewTintUtils.setImageTintList(searchImageView, ColorStateList.valueOf(onSurface));
            ImageViewTintUtils.setImageTintList(anchorImageView, ColorStateList.valueOf(getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_outline)));
            soundCardView.setCardBackgroundColor(mainBackground);

            if (cursorMode == CoreViewModel.CursorMode.DISABLED_POINT || cursorMode == CoreViewModel.CursorMode.COLOR_POINT) {
                arrivalTimeTitleTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_night));
                arrivalTimeTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_night));
                distanceTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_night));
                timeTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_night));
            } else {
                arrivalTimeTitleTextView.setTextColor(Color.WHITE);
                arrivalTimeTextView.setTextColor(Color.WHITE);
                distanceTextView.setTextColor(Color.WHITE);
                timeTextView.setTextColor(Color.WHITE);
            }

            ImageViewTintUtils.setImageTintList(soundImageView, ColorStateList.valueOf(onSurface));

            soundCardView.setOnClickListener(this::onNightSoundCardClick);
            headerCardView.setCardBackgroundColor(secondBackground);
            sharingCardView.setCardBackgroundColor(secondBackground);

            startCardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary_night));
            startTextView.setTextColor(getResources().getColor(R.color.colorOnPrimary_night));
            startIconImageView.setColorFilter(getResources().getColor(R.color.colorOnPrimary_night));
            cancelNavigationCardView.setCardBackgroundColor(secondBackground);
            cancelIconImageView.setColorFilter(Color.WHITE);
            alterRoutesImageView.setImageResource(R.drawable.ic_navigation_control_alter_routes_dark);
            shareTimeImageView.setImageResource(R.drawable.ic_navigation_control_share_time_dark);
            fullRouteImageView.setColorFilter(Color.WHITE);
            routingSettingBackground.setCardBackgroundColor(secondBackground);
            reverseZoneTextView.setTextColor(getResources().getColor(R.color.routing_module_tag_text_night));
        } else {
            int onSurface = getResources().getColor(org.zenvevex.belrotro.explore.R.color.text_dark);
            int mainBackground = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_3);
            int secondBackground = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_secondary_container);
            expandFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            expandFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(onSurface));
            settingsFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            settingsFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(onSurface));
            fullRouteTextView.setTextColor(onSurface);
            shareTimeTextView.setTextColor(onSurface);
            alterRoutesTextView.setTextColor(onSurface);
            searchCardView.setCardBackgroundColor(mainBackground);
            ImageViewTintUtils.setImageTintList(searchImageView, ColorStateList.valueOf(secondBackground));
            ImageViewTintUtils.setImageTintList(anchorImageView, ColorStateList.valueOf(getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_outline_variant)));
            soundCardView.setCardBackgroundColor(mainBackground);
            if (cursorMode == CoreViewModel.CursorMode.DISABLED_POINT || cursorMode == CoreViewModel.CursorMode.COLOR_POINT) {
                arrivalTimeTitleTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_day));
                arrivalTimeTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_day));
                distanceTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_day));
                timeTextView.setTextColor(getResources().getColor(R.color.arrow_disable_text_color_day));
            } else {
                arrivalTimeTitleTextView.setTextColor(onSurface);
                arrivalTimeTextView.setTextColor(onSurface);
                distanceTextView.setTextColor(onSurface);
                timeTextView.setTextColor(onSurface);
            }

            reverseZoneTextView.setTextColor(getResources().getColor(R.color.routing_module_tag_text_day));
            ImageViewTintUtils.setImageTintList(soundImageView, ColorStateList.valueOf(secondBackground));

            soundCardView.setOnClickListener(this::onDaySoundCardClick);
            headerCardView.setCardBackgroundColor(Color.WHITE);
            sharingCardView.setCardBackgroundColor(Color.WHITE);
            startCardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary_light));
            cancelNavigationCardView.setCardBackgroundColor(Color.WHITE);
            cancelIconImageView.setColorFilter(onSurface);
            startTextView.setTextColor(getResources().getColor(org.belrotro.sandwich.R.color.white));
            startIconImageView.setColorFilter(getResources().getColor(org.belrotro.sandwich.R.color.white));
            alterRoutesImageView.setImageResource(R.drawable.ic_navigation_control_alter_routes);
            shareTimeImageView.setImageResource(R.drawable.ic_navigation_control_share_time);
            fullRouteImageView.setColorFilter(Color.BLACK);
            routingSettingBackground.setCardBackgroundColor(getResources().getColor(R.color.navigationControlRoutingBackgroundColorLight));
        }
    }

    /**
     * Applies the palette to the three setting switches, their titles and descriptions and the two
     * separators; applyTheme calls it first.
     */
    public final void applySettingColors(boolean isNightMode) {
        trafficSwitch.setDarkMode(isNightMode);
        oddSwitch.setDarkMode(isNightMode);
        tollSwitch.setDarkMode(isNightMode);

        int onSurface, onSurfaceVariant, divider;
        if (isNightMode) {
            onSurface = Color.WHITE;
            onSurfaceVariant = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_variant);
            divider = getResources().getColor(R.color.setting_divider_dark);
        } else {
            onSurface = getResources().getColor(org.zenvevex.belrotro.explore.R.color.text_dark);
            onSurfaceVariant = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_variant);
            divider = getResources().getColor(R.color.setting_divider);
        }

        trafficTitleTextView.setTextColor(onSurface);
        oddTitleTextView.setTextColor(onSurface);
        tollTitleTextView.setTextColor(onSurface);

        trafficDescriptionTextView.setTextColor(onSurfaceVariant);
        oddDescriptionTextView.setTextColor(onSurfaceVariant);
        tollDescriptionTextView.setTextColor(onSurfaceVariant);

        verticalSeparatorView1.setBackgroundColor(divider);
        verticalSeparatorView2.setBackgroundColor(divider);

    }

    /**
     * Reattaches row and switch listeners; loadSwitchStates calls it last, after the stored states
     * are set.
     */
    public final void setSwitchListeners() {
        oddEvenLimitLayout.setOnClickListener(this::onOddEvenLimitLayoutClick);
        trafficLimitLayout.setOnClickListener(this::onTrafficLimitLayoutClick);
        tollLayout.setOnClickListener(this::onTollLayoutClick);
        trafficSwitch.setOnCheckListener(this::onTrafficChecked);
        oddSwitch.setOnCheckListener(this::onAirPollutionChecked);
        tollSwitch.setOnCheckListener(this::onTollChecked);
    }

    /**
     * May be set at any time; calls made while it is null are dropped, not queued.
     */
    public void setOnEventsListener(OnEventsListener listener) {
        this.eventsListener = listener;
    }

    /**
     * Shares the arrival time as currently shown in the header, passed through
     * RouteTextFormatter.localize, with the destination name when one is known. Before the first
     * remaining-time event the text is whatever the layout holds.
     */
    public final void shareArrivalTime() {
        String content;
        if (RouteTextFormatter.isNotEmpty(destinationName)) {
            content = String.format(getString(R.string.eta_content), destinationName, RouteTextFormatter.localize(arrivalTimeTextView.getText().toString()));
        } else {
            content = String.format(getString(R.string.eta_content_without_destination), RouteTextFormatter.localize(arrivalTimeTextView.getText().toString()));
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.sharing_eta)));
    }

    /**
     * Builds the next UiMode from the current one, switching to the alternative-routes submode and
     * dropping the focus_on_point and nav_control_expand tags.
     */
    public final void showAlterRoutes() {
        UiMode uiMode = new UiMode.Factory(mainViewModel.getUiMode().getValue())
                .setSubMode(new NavigationAlterSubMode())
                .removeTag("focus_on_point")
                .removeTag("nav_control_expand")
                .build();
        mainViewModel.setUiMode(uiMode);
    }

    /**
     * Same pattern with the unfollow submode, keeping focus_on_point; command 65 is posted after
     * the mode is set.
     */
    public final void showFullRoute() {
        UiMode uiMode = new UiMode.Factory(mainViewModel.getUiMode().getValue())
                .setSubMode(new NavigationUnfollowSubMode())
                .removeTag("nav_control_expand")
                .build();
        mainViewModel.setUiMode(uiMode);
        EventBus.getDefault().post(new MessageEvent(65, null));
    }

    /**
     * The single dialog is created with the current night flag; on reuse the flag is written into
     * its existing arguments, and show is skipped while it is already added, so repeated taps open
     * it once.
     */
    public final void showSpeakerDialog() {
        logItemEvent("choose_speaker");
        boolean isNight = (boolean) mainViewModel.isNight().getValue();

        if (speakerDialog == null)
            speakerDialog = SpeakerDialogFragment.newInstance(isNight);
        else
            speakerDialog.getArguments().putBoolean("isNight", isNight);

        if (!speakerDialog.isAdded()) {
            FragmentManager f = activity.getSupportFragmentManager();
            speakerDialog.show(f, null);
        }
    }
}
