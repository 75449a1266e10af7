/*
 * Shows the alternative routes for a trip as a horizontal row of cards in a bottom sheet, with a
 * route-settings button, a return button, a loading dialog and a message card. newInstance works
 * out which zones the routes cross and whether any route setting applies, and stores the results
 * in the argument bundle; onCreate reads them back, onCreateView binds views and wires the list
 * and buttons, and onViewCreated applies colours and starts the button animation. showRoutes later
 * installs a fresh adapter, recomputes the zone flags and refreshes the settings button. The
 * scroll listener reports the first visible card to the item-changed listener, except during a
 * programmatic scroll started by selectRoute, when it is detached.
 */
package org.zenvevex.belrotro.alterroute.fragment;

import org.zenvevex.belrotro.routing.RoutingType;
import vs.RouteTotals;
import vs.ZoneResponse;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ui.BadgeIconFactory;
import unnamed.DriveSettings;
import unnamed.LoadingDialog;
import unnamed.Toaster;

import tagdata.RouteTagData;

import routetag.RouteTagMapper;

import adapter.AlterRoutesAdapter;

import base.BaseRouteBottomSheetFragment;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.ZoneType;
import org.belrotro.routing.state.base.fragment.RouteSettingsTextHelper;
import org.belrotro.routing.state.base.fragment.TagGuideBottomSheetDialogFragment;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.alter.route.customview.EqualHeightRecyclerView;
import org.zenvevex.belrotro.alterroute.interfaces.OnRouteSettingClickListener;
import org.zenvevex.belrotro.alterroute.interfaces.OnStartNavigateClickListener;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.logger.Logger;

public class AlterRouteBottomSheetFragment extends BaseRouteBottomSheetFragment {
    public FlexboxLayout actionBarLayout;
    public EqualHeightRecyclerView alterCardsRecyclerView;
    public AlterRoutesAdapter routesAdapter;
    public ExtendedFloatingActionButton fabSetting;
    public ExtendedFloatingActionButton fabReturnToRoute;

    /**
     * Invoked when the return button is tapped; if it is null the tap does nothing.
     */
    public AlterRouteDisposerListener disposerListener;

    public View messageContainer;
    public MaterialCardView containerCardView;
    public View contentContainer;

    /**
     * Set by setTheme from the night/day palette and read by updateFabIcon and updateFabText, so
     * they stay 0 until setTheme has run once.
     */
    public int settingIconColor;
    public int accentColor;

    public OnViewGetReadyListener viewReadyListener;
    public OnRouteSettingClickListener routeSettingClickListener;
    public OnStartNavigateClickListener startNavigateListener;
    public OnItemChangedListener itemChangedListener;
    public RoutingType routingType;
    public AppCompatActivity activity;

    /**
     * Seeded from the arguments in onCreate and overwritten from fresh zone data on each
     * showRoutes call.
     */
    public boolean hasTraffic;
    public boolean hasAirPollution;
    /**
     * Selects the accent styling (coloured text, stroke and badge icon) of the settings button and
     * also controls the startup button animation.
     */
    public boolean anyRoutingSettingEnabled;
    public LinearLayoutManager layoutManager;
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Non-null from showLoadingDialog until dismissLoadingDialog dismisses a showing dialog and
     * clears it.
     */
    public LoadingDialog loadingDialog;

    public interface OnViewGetReadyListener {
        void onViewReady();
    }

    public interface OnItemChangedListener {
        void onItemChanged(int position);
    }

    public static class ZoneFlags {
        public boolean hasTraffic;
        public boolean hasAirPollution;

        public ZoneFlags(boolean hasTraffic, boolean hasAirPollution) {
            this.hasTraffic = hasTraffic;
            this.hasAirPollution = hasAirPollution;
        }
    }

    @NonNull
    public static ZoneFlags buildZoneFlags(RouteTotals zoneInfo) {
        ZoneFlags flags = new ZoneFlags(false, false);

        for (ZoneResponse item : zoneInfo.getZoneResults()) {
            try {
                ZoneType zoneType = ZoneType.valueOf(item.getType());
                if (zoneType == ZoneType.TRAFFIC) {
                    flags.hasTraffic = true;
                } else if (zoneType == ZoneType.AIR_POLLUTION) {
                    flags.hasAirPollution = true;
                }
            } catch (IllegalArgumentException ignored) {
                // Unknown zone types are skipped
            }
        }

        return flags;
    }

    /**
     * Zone settings count only when their zone is present, while straight-route and toll settings
     * count on their own. Example: only an AIR_POLLUTION zone, traffic setting on, odd-even,
     * straight and toll off gives false, because the traffic setting has no TRAFFIC zone to apply
     * to.
     */
    public static Boolean isAnyRoutingSettingEnabled(Context ctx, RouteTotals zoneInfo) {
        ZoneFlags flags = buildZoneFlags(zoneInfo);
        DriveSettings settings = getRouteSettings();

        boolean hasTraffic = flags.hasTraffic && settings.isTrafficLimitZone();
        boolean hasOddEven = flags.hasAirPollution && settings.isOodEvenLimitZone();
        boolean hasStraightRoute = settings.isStraightRoute();
        boolean hasTollLimit = settings.isTollLimitZone();

        return hasTraffic || hasOddEven || hasStraightRoute || hasTollLimit;
    }

    /**
     * The user's route options (traffic zone, odd-even zone, toll, straight route).
     */
    private static DriveSettings getRouteSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    /**
     * Dismisses and toasts only when a dialog is currently showing, so an error that arrives with
     * no visible dialog is dropped. A blank or whitespace-only message closes the dialog without a
     * toast. Clearing the field lets the next showLoadingDialog start from a fresh instance.
     */
    private void dismissLoadingDialog(String routingError) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
            if (routingError != null && !routingError.trim().isEmpty()) {
                Logger.tag("LoadingDialogClose").log("toast is shown");
                Toaster.show(activity, routingError, Toast.LENGTH_SHORT, nightMode);
            }
        }
    }

    private void showRecyclerView() {
        setRecyclerViewVisibility(View.VISIBLE);
    }

    private void notifyViewReady() {
        if (viewReadyListener != null) {
            viewReadyListener.onViewReady();
        }
    }

    private void applyRecyclerVisibility(int visibility) {
        alterCardsRecyclerView.setVisibility(visibility);
    }

    /**
     * Used as the adapter's card-click handler; the resulting scroll goes through the scroll
     * listener, which then reports the tapped card.
     */
    private void smoothScrollToPosition(int routeIndex) {
        alterCardsRecyclerView.getRecyclerView().smoothScrollToPosition(routeIndex);
    }

    private void openTagGuide(RouteDetails routeDetails, int routeIndex) {
        showTagGuideDialog(routeDetails, routeIndex);
    }

    /**
     * Posted from showRoutes so the selection runs after the new adapter has been set on the list.
     */
    private void selectRouteAndMove(int index) {
        selectRoute(index, true);
    }

    private void startSmoothScroll(LinearSmoothScroller linearSmoothScroller) {
        layoutManager.startSmoothScroll(linearSmoothScroller);
    }

    /**
     * The bundle keys must match those read in onCreate and rewritten in setNightMode. The
     * settings-enabled value reflects the stored route settings at the moment the fragment is
     * created.
     */
    public static AlterRouteBottomSheetFragment newInstance(boolean nightMode, RoutingType routingType, RouteTotals zoneInfo) {
        ZoneFlags flags = buildZoneFlags(zoneInfo);

        Bundle args = new Bundle();
        args.putBoolean("night", nightMode);
        args.putSerializable("routingtype", routingType);
        args.putBoolean("hasTraffic", flags.hasTraffic);
        args.putBoolean("hasAirPollution", flags.hasAirPollution);
        args.putBoolean("isAnyRoutingSettingEnabled", isAnyRoutingSettingEnabled(BaseApplication.getAppContext(), zoneInfo));

        AlterRouteBottomSheetFragment fragment = new AlterRouteBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a setting enabled only the return button is shrunk. Otherwise the settings button
     * shrinks, its shrink end extends the return button, and after 3000 ms the return button
     * shrinks and its shrink end extends the settings button again.
     */
    public final void animateSettingFabIn() {
        if (anyRoutingSettingEnabled)
            fabReturnToRoute.shrink();
        else {
            animateSettingFabIn2();
            fabSetting.postDelayed(this::animateReturnFabIn, 3000);
        }
    }

    /**
     * Can be called from any thread; the dialog and toast are touched only on the UI thread
     * through the activity captured at attach time.
     */
    public void showRoutingError(String msg) {
        Logger.tag("LoadingDialogClose").log("called");
        activity.runOnUiThread(() -> dismissLoadingDialog(msg));
    }

    public void resetMessageView() {
        hideMessage();
        // The recycler is made visible through a posted call, so it runs after hideMessage has
        // returned.
        alterCardsRecyclerView.post(this::showRecyclerView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    /**
     * initViews must run before setupFabs, because setupFabs and setupRecyclerView dereference the
     * button and list fields it assigns.
     */
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alter_route_bottomsheet, container, false);

        initViews(view);
        setupFabs();

        return view;
    }

    public final void initViews(View view) {
        fabSetting = view.findViewById(R.id.fabSetting);
        fabReturnToRoute = view.findViewById(R.id.fab_return_to_route);
        alterCardsRecyclerView = view.findViewById(R.id.alterCardsViewPager);
        messageContainer = view.findViewById(R.id.messageContainerParent);
        containerCardView = view.findViewById(R.id.containerCardView);
        actionBarLayout = view.findViewById(R.id.fl_alter_route_action_bar);
        contentContainer = view.findViewById(R.id.contentContainer);
    }

    public final void setupFabs() {
        setupRecyclerView();

        // With no routing type the settings button keeps the visibility given by the layout; only
        // CAR shows it.
        if (routingType != null) {
            if (routingType == RoutingType.CAR) {
                fabSetting.show();
            } else {
                fabSetting.hide();
            }
        }
        fabSetting.setOnClickListener(view -> onRouteSettingClicked());
        fabReturnToRoute.setOnClickListener(view -> {
            if (disposerListener != null) disposerListener.onDispose();
        });
    }

    /**
     * Delay in milliseconds between requesting a programmatic selection scroll and starting it.
     */
    private final static int START_OFFSET = 100;

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        alterCardsRecyclerView.setLayoutManager(layoutManager);

        // Fires on every scroll-state change and prefers the first fully visible card. Only when
        // the list is idle does it fall back to a partly visible one. Example: idle with cards 2
        // and 3 each half shown, the first call returns -1 and the fallback reports 2; during a
        // drag the same layout reports nothing.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition < 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                }
                if (firstVisiblePosition >= 0 && itemChangedListener != null) {
                    itemChangedListener.onItemChanged(firstVisiblePosition);
                }
            }
        };

        alterCardsRecyclerView.getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * A dialog still showing is dismissed before it is replaced. The new one cannot be cancelled
     * by the user, so it stays until showRoutingError dismisses it.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(activity, getString(org.zenvevex.belrotro.explore.R.string.common_module_routing), nightMode);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public final void onRouteSettingClicked() {
        if (routeSettingClickListener != null) {
            routeSettingClickListener.onRouteSettingClicked();
        }
    }

    /**
     * The guide's open-settings action goes to the same settings callback as the button. The guide
     * is shown through the child fragment manager, so it belongs to this fragment.
     */
    public final void showTagGuideDialog(RouteDetails selectedRouteDetail, int selectedRoute) {
        RouteTagData mTagData = new RouteTagData(activity, selectedRouteDetail, nightMode);

        TagGuideBottomSheetDialogFragment fragment = TagGuideBottomSheetDialogFragment.newInstance(
                RouteTagMapper.createTagModels(activity, selectedRouteDetail, selectedRoute), mTagData.getTags());
        fragment.setOnOpenSettingListener(this::onRouteSettingClicked);
        fragment.show(getChildFragmentManager(), TagGuideBottomSheetDialogFragment.class.getName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance is retained across configuration changes, so listeners, adapter and flags
        // persist. That is why activity is refreshed in onAttach.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Refreshed on every attach, so a retained instance uses the current activity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here and refreshed in onAttach; later UI-thread calls rely on this field.
        activity = (AppCompatActivity) getActivity();
        if (getArguments() != null) {
            nightMode = getArguments().getBoolean("night");
            routingType = (RoutingType) getArguments().getSerializable("routingtype");
            hasTraffic = getArguments().getBoolean("hasTraffic");
            hasAirPollution = getArguments().getBoolean("hasAirPollution");
            anyRoutingSettingEnabled = getArguments().getBoolean("isAnyRoutingSettingEnabled");

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the ready listener runs after view creation has finished rather than inside
        // it.
        view.post(this::notifyViewReady);
        // setTheme must come before the text and icon updates, because it sets the colour fields
        // they read.
        setTheme();
        updateFabText();
        animateSettingFabIn();
    }

    public void setDisposerListener(AlterRouteDisposerListener disposer) {
        this.disposerListener = disposer;
    }

    public void setRecyclerViewVisibility(int visibility) {
        // Ignored while no activity is attached; otherwise the change runs on the UI thread.
        if (activity != null) activity.runOnUiThread(() -> applyRecyclerVisibility(visibility));
    }

    /**
     * Does nothing when the mode is unchanged. The new mode is written back into the arguments so
     * a recreated fragment reads it in onCreate.
     */
    public void setNightMode(boolean mNight) {
        if (mNight != nightMode) {
            this.nightMode = mNight;
            if (getArguments() != null) {
                getArguments().putBoolean("night", nightMode);
            }
            setTheme();
        }
    }

    public void setItemChangedListener(OnItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
    }

    public void setRouteSettingClickListener(OnRouteSettingClickListener routeSettingClickListener) {
        this.routeSettingClickListener = routeSettingClickListener;
    }

    public void setStartNavigateClickListener(OnStartNavigateClickListener startNavigateListener) {
        this.startNavigateListener = startNavigateListener;
    }

    public void setViewReadyListener(OnViewGetReadyListener viewReadyListener) {
        this.viewReadyListener = viewReadyListener;
    }

    public void showRoutes(RouteDetails routeDetails, int selectedIndex, RouteTotals zoneInfo) {
        // A null argument leaves the current adapter and cards as they are.
        if (routeDetails == null) return;

        // The landscape flag is taken once here, so a rotation is reflected only by the next
        // showRoutes call.
        routesAdapter = new AlterRoutesAdapter(routeDetails, nightMode, UiUtils.isLandscape(activity), routingType);
        routesAdapter.setOnRouteClick(this::smoothScrollToPosition);
        routesAdapter.setStartNavigateListener(startNavigateListener);
        routesAdapter.setOnTagGuideClickListener(routeIndex -> {
            openTagGuide(routeDetails, routeIndex);
        });
        alterCardsRecyclerView.setAdapter(routesAdapter);

        resetMessageView();

        // Runs after the adapter swap and with list movement, so the selected card scrolls into
        // place.
        alterCardsRecyclerView.post(() -> selectRouteAndMove(selectedIndex));

        ZoneFlags flags = buildZoneFlags(zoneInfo);
        hasAirPollution = flags.hasAirPollution;
        hasTraffic = flags.hasTraffic;

        // Recomputed from the new zone data and the current route settings before the button is
        // refreshed.
        anyRoutingSettingEnabled = isAnyRoutingSettingEnabled(getContext(), zoneInfo);

        updateFabText();
    }

    /**
     * Returns 0 before views are bound; before the first measure pass both measured heights are
     * also 0.
     */
    public int getBottomSheetHeight() {
        if (contentContainer != null && actionBarLayout != null) {
            return contentContainer.getMeasuredHeight() + actionBarLayout.getMeasuredHeight();
        }
        return 0;
    }

    /**
     * A no-op until showRoutes has created an adapter. The adapter's selection is updated at once,
     * while any scroll starts START_OFFSET ms later.
     */
    public void selectRoute(int index, boolean moveListToItem) {
        if (routesAdapter == null) return;

        routesAdapter.selectRoute(index);
        if (moveListToItem) {
            final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(activity) {
                @Override
                protected int getHorizontalSnapPreference() {
                    // Aligns the target card's start edge with the list's start edge.
                    return LinearSmoothScroller.SNAP_TO_START;
                }

                @Override
                protected void onStop() {
                    super.onStop();
                    // Removing before adding keeps the listener registered once, even if it is
                    // already attached when the scroll stops.
                    alterCardsRecyclerView.getRecyclerView().removeOnScrollListener(scrollListener);
                    alterCardsRecyclerView.getRecyclerView().addOnScrollListener(scrollListener);
                }
            };

            // The scroll listener is detached while scrolling programmatically and re-attached in onStop
            alterCardsRecyclerView.getRecyclerView().removeOnScrollListener(scrollListener);

            linearSmoothScroller.setTargetPosition(index);
            alterCardsRecyclerView.postDelayed(() -> startSmoothScroll(linearSmoothScroller), START_OFFSET);
        }
    }

    public interface AlterRouteDisposerListener {
        void onDispose();
    }

    @Override
    public void hideMessage() {
        super.hideMessage();
        // Besides what the base class hides, the card that frames the message is collapsed;
        // resetMessageView pairs this with restoring the list.
        containerCardView.setVisibility(View.GONE);
    }

    @Override
    public void showMessageWithAction(String text, String buttonText, Runnable onClick) {
        // The framing card is made visible before the base class fills in the message.
        containerCardView.setVisibility(View.VISIBLE);
        super.showMessageWithAction(text, buttonText, onClick);
    }

    @Override
    public void showErrorMessage(String text) {
        // INVISIBLE hides the cards but keeps their space in the layout, so the sheet height does
        // not change while the error shows.
        setRecyclerViewVisibility(View.INVISIBLE);
        containerCardView.setVisibility(View.VISIBLE);
        super.showErrorMessage(text);
    }

    @Override
    public void showMessage(String text) {
        containerCardView.setVisibility(View.VISIBLE);
        super.showMessage(text);
    }

    /**
     * Night mode uses white text and settings colour with night resources; day mode uses day
     * resources for each colour.
     */
    @Override
    public void setTheme() {
        super.setTheme();

        int headerBgColor;
        int textColor;
        int iconsTint;

        if (nightMode) {
            headerBgColor = getResources().getColor(R.color.headerBackGroundNightColor);
            iconsTint = getResources().getColor(R.color.icon_tint_night);
            textColor = Color.WHITE;
            settingIconColor = Color.WHITE;
            accentColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.colorPrimary_night);
        } else {
            headerBgColor = getResources().getColor(R.color.headerBackGroundDayColor);
            textColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.text_dark);
            iconsTint = getResources().getColor(R.color.setting_color_day);
            settingIconColor = getResources().getColor(R.color.setting_color_day);
            accentColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.colorPrimary_light);
        }

        messageContainer.setBackgroundColor(headerBgColor);

        fabReturnToRoute.setBackgroundTintList(ColorStateList.valueOf(headerBgColor));
        fabReturnToRoute.setIconTint(ColorStateList.valueOf(iconsTint));
        fabReturnToRoute.setTextColor(textColor);

        if (routesAdapter != null) {
            routesAdapter.setNight(nightMode);
            // Setting the adapter again rebinds every card with the new night flag, after which
            // card 0 is reported to the item listener.
            alterCardsRecyclerView.setAdapter(routesAdapter);
            itemChangedListener.onItemChanged(0);
        }

        fabSetting.setBackgroundTintList(ColorStateList.valueOf(headerBgColor));

        // The text colour rule here is applied again, with the stroke, by the updateFabText call
        // below.
        if (anyRoutingSettingEnabled) {
            fabSetting.setTextColor(accentColor);
        } else {
            fabSetting.setTextColor(settingIconColor);
        }

        updateFabText();
    }

    /**
     * The shrink listener is added before shrinking, so when the return button finishes shrinking
     * the settings button extends.
     */
    public final void animateReturnFabIn() {
        fabReturnToRoute.addOnShrinkAnimationListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fabSetting.extend();
                super.onAnimationEnd(animation);
            }
        });

        fabReturnToRoute.shrink();
    }

    /**
     * Mirror of animateReturnFabIn: when the settings button finishes shrinking, the return button
     * extends.
     */
    public final void animateSettingFabIn2() {
        fabSetting.addOnShrinkAnimationListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fabReturnToRoute.extend();
                super.onAnimationEnd(animation);
            }
        });

        fabSetting.shrink();
    }

    /**
     * With a setting enabled the icon gets the accent colour, border and a badge sized from
     * dimension resources, and uses getNightIcon. Otherwise a plain icon in settingIconColor comes
     * from getDayIcon.
     */
    public final void updateFabIcon() {
        BadgeIconFactory.Builder builder = new BadgeIconFactory.Builder(activity);
        builder.setIcon(R.drawable.ic_setting_icons);

        if (anyRoutingSettingEnabled) {
            builder.setIconColor(accentColor);
            int backgroundColor = getResources().getColor(R.color.setting_color_accent);

            builder.setBorderColor(accentColor);
            builder.setBadgeColor(backgroundColor);
            builder.setBadgeSize(Math.round(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_size)));
            builder.setBadgeBorderSize(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_border_size));
            builder.setBadgeMarginTop(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_margin_top));
            builder.setBadgeMarginLeft(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_border_margin_left));

            BadgeIconFactory iconFactory = builder.build();
            fabSetting.setIcon(iconFactory.getNightIcon());
        } else {
            builder.setIconColor(settingIconColor);

            BadgeIconFactory iconFactory = builder.build();

            fabSetting.setIcon(iconFactory.getDayIcon());
        }
    }

    public final void updateFabText() {
        updateFabIcon();

        // Each zone counts only when the routes cross it and its setting is on. Example: traffic
        // zone present but traffic setting off gives tr false.
        boolean tr = hasTraffic && getRouteSettings().isTrafficLimitZone();
        boolean odd = hasAirPollution && getRouteSettings().isOodEvenLimitZone();

        String settingText = RouteSettingsTextHelper.buildZoneSettingsText(activity, odd, tr);

        // When the helper gives no text, the fallback label depends only on zone presence. A
        // traffic or pollution zone gives the zone-settings label; with neither present the plain
        // settings label is used.
        if (settingText == null) {
            if (hasTraffic || hasAirPollution) {
                settingText = activity.getString(R.string.routing_module_route_zone_settings);
            } else {
                settingText = activity.getString(R.string.routing_module_route_settings);
            }
        }

        fabSetting.setSingleLine(true);
        fabSetting.setMaxLines(1);
        // A zero minimum and unbounded maximum width let the button size to its single line of
        // text.
        fabSetting.setMinWidth(0);
        fabSetting.setMaxWidth(Integer.MAX_VALUE);
        fabSetting.setAllCaps(false);
        fabSetting.setText(settingText);

        if (anyRoutingSettingEnabled) {

            fabSetting.setTextColor(accentColor);

            // The stroke width is in pixels; the stroke outlines the button only while a setting
            // is enabled and is removed by setting width 0.
            fabSetting.setStrokeWidth(4);
            fabSetting.setStrokeColor(ColorStateList.valueOf(accentColor));
        } else {
            fabSetting.setTextColor(settingIconColor);
            fabSetting.setStrokeWidth(0);
        }
    }
}
