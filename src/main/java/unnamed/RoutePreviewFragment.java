/*
 * Fragment that lists route cards horizontally above a primary features button and a secondary
 * action button, themed for day or night. onCreate reads night mode, routing type and zone info
 * from its arguments and derives the zone flags; onCreateView inflates the layout, finds the views
 * and wires the list and buttons; onViewCreated applies the colours, sets the button label and
 * starts the button animation. showRoute later installs an adapter for a route, scrolls to the
 * chosen card and recomputes the flags and label. Clicks, scroll positions and readiness go to
 * listeners the host sets through the setters.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.zenvevex.belrotro.alterroute.customview.EqualHeightRecyclerView;
import org.zenvevex.belrotro.core.BaseApplication;
import timber.log.Timber;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Fragment showing the route cards in a horizontal list together with the zone features button
 * and a secondary action button.
 */
public class RoutePreviewFragment extends CarRouteFragment {

    public  RouteAdapter                     adapter;
    public  EqualHeightRecyclerView          recyclerView;
    public  ExtendedFloatingActionButton     primaryButton;
    public  ExtendedFloatingActionButton     secondaryButton;
    public  MaterialCardView                 cardView;
    public  OnActionClickListener            actionListener;
    public  RouteCallbackListener            routeListener;
    /**
     * Handed to each adapter that showRoute creates.
     */
    public  ResultListener5            routeMapController;
    public  OnReadyListener                  readyListener;
    public  OnPositionChangedListener        positionListener;
    public  AppCompatActivity                     activity;
    public  LoadingDialog                 loadingDialog;
    public  FlexboxLayout                    chipLayout;
    public  View                             headerView;
    /**
     * Whether the current zone supports traffic limits; set from parseZoneInfo in onCreate and
     * showRoute, and read when choosing the button label.
     */
    public  boolean                          trafficEnabled;
    /**
     * Same as trafficEnabled, for air pollution limits.
     */
    public  boolean                          airPollutionEnabled;
    public  View                             backgroundView;
    /**
     * True when at least one route option is in effect; selects accent styling for the primary
     * button and which button animates.
     */
    public  boolean                          hasActiveFeatures;
    /**
     * Both colours are set in updateNightMode, which must run before updateIcon and
     * updateButtonText use them.
     */
    public  int                              textColor;
    public  int                              accentColor;
    public  LocationState routingType;
    public  LinearLayoutManager              layoutManager;
    /**
     * Created in setupRecycler and kept so scrollToItem can detach and reattach the same instance.
     */
    public  RecyclerView.OnScrollListener    scrollTracker;

    /**
     * Settings are fetched from the application graph on every call rather than held in a field.
     */
    private static DriveSettings getRouteSettings(Context ctx) {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    /**
     * Sets a flag for each TRAFFIC or AIR_POLLUTION type among the zone limitations; a type string
     * that is not an OverlayType constant makes valueOf throw and is skipped. For the types
     * TRAFFIC and one unrecognised string the result is traffic true, air false; an empty list
     * leaves both false. zoneInfo must not be null.
     */
    public static ZoneFlags parseZoneInfo(ZoneInfo2 zoneInfo) {
        ZoneFlags flags = new ZoneFlags(false, false);
        for (ZoneLimitation detail : zoneInfo.getZoneLimitationDetails()) {
            try {
                OverlayType type = OverlayType.valueOf(detail.getType());
                if (type == OverlayType.TRAFFIC) {
                    flags.hasTraffic = true;
                } else if (type == OverlayType.AIR_POLLUTION) {
                    flags.hasAirPollution = true;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        return flags;
    }

    /**
     * initViews must run before bindListeners, which sets up the list and listeners on the views
     * it found; attachToRoot is false because the fragment manager adds the returned view.
     */
    private View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutIds9.P, container, false);
        initViews(root);
        bindListeners();
        return root;
    }

    private void bindListeners() {
        // setupRecycler needs activity, which onAttach and onCreate set before the view is
        // created.
        setupRecycler();

        // CAR takes one button call and every other type the other; a null routing type leaves the
        // button as inflated.
        if (routingType != null) {
            if (routingType == LocationState.CAR) {
                primaryButton.m0();
            } else {
                primaryButton.e0();
            }
        }

        primaryButton.setOnClickListener(v -> onMainButtonClick());
        secondaryButton.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onActionClick();
        });
    }


    /**
     * The keys written here are the ones onCreate reads back, so they must stay in step.
     */
    public static RoutePreviewFragment newInstance(
            boolean nightMode, LocationState routingType, ZoneInfo2 zoneInfo) {
        Bundle args = new Bundle();
        args.putBoolean("night", nightMode);
        args.putSerializable("routingtype", routingType);
        args.putParcelable("ZONE_INFO", zoneInfo);
        RoutePreviewFragment fragment = new RoutePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onMainButtonClick() {
        if (routeListener != null) {
            routeListener.onMainAction();
        }
    }

    private void updateIcon() {
        BadgeDrawable.Builder builder = new BadgeDrawable.Builder(activity);
        builder.setIcon(ResourceIds4.y1);

        // With active features the icon and a badge take the accent colour, with badge size,
        // radius and offsets from dimension resources; otherwise the plain icon uses the text
        // colour.
        if (hasActiveFeatures) {
            builder.setIconColor(accentColor);
            int badgeTextColor =
                    getResources().getColor(ColorIds3.t2);
            builder.setBadgeColor(accentColor);
            builder.setBadgeTextColor(badgeTextColor);
            builder.setBadgeSize(Math.round(
                    activity.getResources().getDimension(DimenIds.h)));
            builder.setBadgeRadius(
                    activity.getResources().getDimension(DimenIds.f));
            builder.setBadgeHorizontalOffset(
                    activity.getResources().getDimension(DimenIds.g));
            builder.setBadgeVerticalOffset(
                    activity.getResources().getDimension(DimenIds.e));

            BadgeDrawable badge = builder.build();
            primaryButton.setIcon(badge.getBadgedIcon());
        } else {
            builder.setIconColor(textColor);
            BadgeDrawable badge = builder.build();
            primaryButton.setIcon(badge.getIcon());
        }
    }

    /**
     * A feature counts only when the zone supports it and its route option is on; the dynamic
     * route (wind) instead needs the route summary to be enabled.
     */
    private void updateButtonText() {
        // Refreshes the icon first so icon and label reflect the same hasActiveFeatures value.
        updateIcon();
        boolean trafficOn =
                trafficEnabled && getRouteSettings(requireActivity()).isTrafficLimitZone();
        boolean airQualityOn =
                airPollutionEnabled && getRouteSettings(requireActivity()).isOodEvenLimitZone();
        boolean windVisible =
                hasRouteFeature() && Boolean.TRUE.equals(getRouteSettings(requireActivity()).getDynamicRoute());
        // Empty when no route summary is available.
        String route = getRouteId();

        String text = RouteLabels.getFeaturesLabel(activity, airQualityOn,
                trafficOn, windVisible, route);
        // When no feature label is produced, the fallback picks i4 if the zone supports neither
        // traffic nor air limits and j4 otherwise.
        if (text == null) {
            text = activity.getString(
                    !trafficEnabled && !airPollutionEnabled ? StringIds.i4 : StringIds.j4);
        }

        ExtendedFloatingActionButton fab = primaryButton;
        // Keeps the label on one line, in its own case, with no width limit.
        fab.setSingleLine(true);
        fab.setMaxLines(1);
        fab.setMinWidth(0);
        fab.setMaxWidth(Integer.MAX_VALUE);
        fab.setAllCaps(false);
        fab.setText(text);

        // Active features get accent text and a 4 px accent outline; otherwise the outline width
        // is 0.
        if (hasActiveFeatures) {
            fab.setTextColor(accentColor);
            fab.setStrokeWidth(4);
            fab.setStrokeColor(ColorStateList.valueOf(accentColor));
        } else {
            fab.setTextColor(textColor);
            fab.setStrokeWidth(0);
        }
    }

    /**
     * All views are found once here; the other methods use these fields and assume this has run.
     */
    private void initViews(View root) {
        primaryButton = root.findViewById(ViewIds.s4);
        secondaryButton = root.findViewById(ViewIds.t4);
        recyclerView = root.findViewById(ViewIds.P);
        backgroundView = root.findViewById(ViewIds.W6);
        cardView = root.findViewById(ViewIds.J2);
        chipLayout = root.findViewById(ViewIds.D4);
        headerView = root.findViewById(ViewIds.M2);
    }

    /**
     * The layout manager is held in a field because the scroll listener and scrollToItem use it.
     */
    public final void setupRecycler() {
        layoutManager = new LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);

        scrollTracker = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
                int pos = layoutManager.f2();
                // If the first lookup gives a negative position and scrolling has stopped, a
                // second lookup is tried; a position still negative is not reported.
                if (pos < 0 && state == RecyclerView.SCROLL_STATE_IDLE) {
                    pos = layoutManager.j2();
                }
                if (pos >= 0 && positionListener != null) {
                    positionListener.onPositionChanged(pos);
                }
            }
        };
        recyclerView.getRecyclerView().n(scrollTracker);
    }

    /**
     * Hides the loading card now and makes the list visible in a later UI pass, via post.
     */
    public void scrollToStart() {
        removeLoadingFragment();
        recyclerView.post(() -> setRecyclerVisibility(RecyclerView.VISIBLE));
    }

    /**
     * Dismisses only a dialog that is showing, on the UI thread, and clears the field; the toast
     * appears only for a non-blank message and only if a dialog was dismissed.
     */
    public void dismissLoading(String errorMessage) {
        Timber.tag("LoadingDialogClose").d("called");
        activity.runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
                if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                    Timber.tag("LoadingDialogClose").d("toast is shown");
                    Toaster.show(activity, errorMessage, Toast.LENGTH_SHORT, nightMode);
                }
            }
        });
    }

    /**
     * Zero until both views are found; measured heights are zero before the first layout pass.
     */
    public int getHeaderHeight() {
        return (headerView == null || chipLayout == null)
                ? 0
                : headerView.getMeasuredHeight() + chipLayout.getMeasuredHeight();
    }

    /**
     * Follows application, session component, view-model holder and live data to the current
     * summary, returning null if the live data value or its holder is null. Requires the fragment
     * to be attached, since getContext is dereferenced.
     */
    public final RouteSummary getRouteInfo() {
        AdPinConfigHolder route =
                ((BelrotroApplication) getContext().getApplicationContext())
                        .getSessionComponent()
                        .getViewModelHolder()
                        .getSummaryLiveData()
                        .getValue();
        if (route != null) {
            RouteSummaryHolder holder =
                    route.getRouteSummaryHolder();
            if (holder != null) {
                return holder.getRouteSummary();
            }
        }
        return null;
    }

    public final String getRouteId() {
        RouteSummary summary = getRouteInfo();
        if (summary != null) {
            return summary.getTitle();
        }
        return "";
    }

    /**
     * Does nothing before activity is set; otherwise the change is posted to the UI thread, so
     * callers on any thread can use it.
     */
    public void setRecyclerVisibility(int visibility) {
        if (activity != null) {
            activity.runOnUiThread(() -> recyclerView.setVisibility(visibility));
        }
    }

    /**
     * Traffic and air pollution count only if the zone has them. The straight route and toll count
     * whatever the zone; the dynamic route needs the route feature.
     */
    public final Boolean hasActiveFeatures(Context ctx, ZoneInfo2 zoneInfo) {
        // For a zone that only has traffic limits, traffic counts only when isTrafficLimitZone is
        // on, air never counts, and straight route or toll still count on their own.
        ZoneFlags flags = parseZoneInfo(zoneInfo);
        DriveSettings api = getRouteSettings(ctx);

        boolean trafficActive = flags.hasTraffic && api.isTrafficLimitZone();
        boolean airActive = flags.hasAirPollution && api.isOodEvenLimitZone();
        boolean straightActive = api.isStraightRoute();
        boolean tollActive = api.isTollLimitZone();
        boolean dynamicActive = Boolean.TRUE.equals(api.getDynamicRoute()) &&
                hasRouteFeature();

        return trafficActive || airActive ||
                straightActive || tollActive ||
                dynamicActive;
    }

    public final Boolean hasRouteFeature() {
        RouteSummary summary = getRouteInfo();
        // False when no route summary is available.
        return summary != null ? summary.isEnabled() : false;
    }

    /**
     * A showing dialog is closed first so only one stays open; the new one cannot be cancelled by
     * the user and is closed by dismissLoading.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(activity, getString(StringIds.A0), nightMode);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * A repeated value is ignored. The argument bundle is updated so a recreated fragment starts
     * in the new mode, and colours are re-applied only once a view exists.
     */
    public void setNightMode(boolean isNight) {
        if (isNight != nightMode) {
            nightMode = isNight;
            if (getArguments() != null) {
                getArguments().putBoolean("night", nightMode);
            }
            if (isAdded() && getView() != null) {
                updateNightMode();
            }
        }
    }

    public void setActionListener(OnActionClickListener listener) {
        actionListener = listener;
    }

    public void setRouteListener(RouteCallbackListener listener) {
        routeListener = listener;
    }

    public void setRouteMapController(ResultListener5 ctrl) {
        routeMapController = ctrl;
    }

    public void setReadyListener(OnReadyListener listener) {
        readyListener = listener;
    }

    public void setPositionListener(OnPositionChangedListener listener) {
        positionListener = listener;
    }

    public void showRoute(
            RouteDetails route,
            int selectedIdx,
            ZoneInfo2 zoneInfo) {
        // A null route leaves the current list untouched.
        if (route == null) return;

        adapter = new RouteAdapter(route, nightMode,
                ThemeManager.getTheme(activity),
                routingType);
        // Scroll requests from the adapter are forwarded to the inner list, and item clicks open
        // the detail sheet for that index.
        adapter.setOnScrollRequestListener(i -> recyclerView.getRecyclerView().E1(i));
        adapter.setRouteMapController(routeMapController);
        adapter.setOnItemClickListener(idx -> showDialog(route, idx));
        recyclerView.setAdapter(adapter);
        // Both posts queue on the list, so the list is made visible before the selected card is
        // scrolled to.
        scrollToStart();
        recyclerView.post(() -> scrollToItem(selectedIdx, true));
        recyclerView.updateHeight();

        // Zone flags and active features are recomputed for the zone passed in, then the label and
        // icon are refreshed; zoneInfo must not be null.
        ZoneFlags flags = parseZoneInfo(zoneInfo);
        airPollutionEnabled = flags.hasAirPollution;
        trafficEnabled = flags.hasTraffic;
        hasActiveFeatures = hasActiveFeatures(getContext(), zoneInfo);
        updateButtonText();
    }

    public void scrollToItem(int idx, boolean smooth) {
        if (adapter == null) return;
        // The selection is always updated; only a smooth request goes on to scroll.
        adapter.setSelectedPosition(idx);
        if (!smooth) return;

        // the scroll listener is detached while scrolling and attached again when it stops
        LinearSmoothScroller scroller = new LinearSmoothScroller(activity) {
            @Override
            public int B() { return -1; }
            @Override
            public void n() {
                super.n();
                recyclerView.getRecyclerView().n(scrollTracker);
            }
        };
        recyclerView.getRecyclerView().m1(scrollTracker);
        scroller.p(idx);
        recyclerView.postDelayed(() -> layoutManager.T1(scroller), 100);
    }

    public final void showDialog(RouteDetails route, int selectedIdx) {
        RouteTagState gen = new RouteTagState(activity, route, nightMode);
        ActionSheetFragment sheet = ActionSheetFragment.newInstance(
                StatusItemFactory.create(activity, route, selectedIdx),
                gen.getTitle());
        // Confirming the sheet runs the same path as tapping the primary button.
        sheet.setOnConfirmListener(this::onMainButtonClick);
        sheet.q0(getChildFragmentManager(), ActionSheetFragment.class.getName());
    }

    public final void animateSecondaryButton() {
        // When the secondary button's animation ends, the primary button gets its follow-up call;
        // animatePrimaryButton is the mirror image.
        secondaryButton.b0(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                primaryButton.c0();
                super.onAnimationEnd(anim);
            }
        });
        secondaryButton.o0();
    }

    public final void animatePrimaryButton() {
        primaryButton.b0(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                secondaryButton.c0();
                super.onAnimationEnd(anim);
            }
        });
        primaryButton.o0();
    }

    @Override
    public void removeLoadingFragment() {
        super.removeLoadingFragment();
        // The card used for loading, action and message content is hidden once loading is removed.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void updateNightMode() {
        super.updateNightMode();
        // Day and night colours come from resources, with white text in night mode.
        int bg = nightMode
                ? getResources().getColor(ColorIds3.x0)
                : getResources().getColor(ColorIds3.w0);
        int secBtnText = nightMode
                ? Color.WHITE
                : getResources().getColor(ColorIds3.V2);
        int iconT = nightMode
                ? getResources().getColor(ColorIds3.y0)
                : getResources().getColor(ColorIds3.u2);
        textColor = nightMode
                ? Color.WHITE
                : getResources().getColor(ColorIds3.u2);
        accentColor = nightMode
                ? getResources().getColor(ColorIds3.V)
                : getResources().getColor(ColorIds3.U);

        backgroundView.setBackgroundColor(bg);
        secondaryButton.setBackgroundTintList(ColorStateList.valueOf(bg));
        secondaryButton.setIconTint(ColorStateList.valueOf(iconT));
        secondaryButton.setTextColor(secBtnText);

        if (adapter != null) {
            adapter.setNightMode(nightMode);
            // Re-setting the adapter rebinds every card in the new mode; positionListener is then
            // told position 0 and must already be set.
            recyclerView.setAdapter(adapter);
            positionListener.onPositionChanged(0);
        }

        // Text colour is set here and again by updateButtonText, which also updates the icon and
        // outline.
        primaryButton.setBackgroundTintList(ColorStateList.valueOf(bg));
        if (hasActiveFeatures) {
            primaryButton.setTextColor(accentColor);
        } else {
            primaryButton.setTextColor(textColor);
        }
        updateButtonText();
    }

    @Override
    public void showAction(String title, String subtitle, Runnable runnable) {
        // The card is shown before the base class handles the call.
        cardView.setVisibility(View.VISIBLE);
        super.showAction(title, subtitle, runnable);
    }

    @Override
    public void showLoading(String location) {
        // The list is hidden and the card shown while loading.
        setRecyclerVisibility(RecyclerView.INVISIBLE);
        cardView.setVisibility(View.VISIBLE);
        super.showLoading(location);
    }

    @Override
    public void showMessage(String message) {
        cardView.setVisibility(View.VISIBLE);
        super.showMessage(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retained across configuration changes, so fields such as the adapter and listeners
        // survive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs on every attach, so a retained instance picks up the current host.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a AppCompatActivity, or the cast throws ClassCastException.
        activity = (AppCompatActivity) getActivity();
        if (getArguments() != null) {
            // A missing key reads as false, which is day mode.
            nightMode = getArguments().getBoolean("night");
            routingType = (LocationState) getArguments().getSerializable("routingtype");
            ZoneInfo2 zoneInfo = (ZoneInfo2) getArguments().getParcelable("ZONE_INFO");
            // Without zone info the flags and hasActiveFeatures keep their defaults of false.
            if (zoneInfo != null) {
                ZoneFlags flags = parseZoneInfo(zoneInfo);
                trafficEnabled = flags.hasTraffic;
                airPollutionEnabled = flags.hasAirPollution;
                hasActiveFeatures = hasActiveFeatures(BaseApplication.getAppContext(), zoneInfo);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ready callback is posted so it runs after the current UI pass rather than during
        // view creation.
        view.post(() -> {
            if (readyListener != null) {
                readyListener.onReady();
            }
        });
        updateNightMode();
        updateButtonText();
        scheduleButtonAnimation();
    }

    public final void scheduleButtonAnimation() {
        // With active features only the secondary button's o0 runs; otherwise animatePrimaryButton
        // runs now and animateSecondaryButton 3000 ms later.
        if (hasActiveFeatures) {
            secondaryButton.o0();
        } else {
            animatePrimaryButton();
            primaryButton.postDelayed(
                    this::animateSecondaryButton,
                    3000);
        }
    }

    /**
     * Fires once per view creation, after the view is posted.
     */
    public interface OnReadyListener {
        void onReady();
    }

    public interface OnActionClickListener {
        void onActionClick();
    }

    /**
     * Receives the list position reported when the scroll state changes or after a night-mode
     * rebind.
     */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    /**
     * Mutable pair of zone flags, both false until parseZoneInfo sets them.
     */
    public static class ZoneFlags {
        public boolean hasTraffic;
        public boolean hasAirPollution;

        public ZoneFlags(boolean traffic, boolean air) {
            hasTraffic = traffic;
            hasAirPollution = air;
        }
    }
}
