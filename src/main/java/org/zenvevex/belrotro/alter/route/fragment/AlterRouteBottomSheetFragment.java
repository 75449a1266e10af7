/*
 * Shows alternative routes for the current navigation as a horizontal, snapping list of cards in a
 * bottom sheet, with a route-settings button and a return-to-route button. onCreateView inflates
 * the layout, wires it and binds it to the activity-scoped view model; onViewCreated then themes
 * and animates it. showAlterRoutes must run before selectRoute, because it creates the adapter
 * that selectRoute uses. Route details observed from the view model, together with feature flags,
 * set the settings button's title, icon and outline. Callers get events through the nested
 * listener interfaces: the card that scrolling settles on, settings updates, view readiness and a
 * request to return to the original route.
 */
package org.zenvevex.belrotro.alter.route.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import tagguide.TagGuideArgs;

import dialog.LoadingDialog;

import widget.BadgeIcon;
import unnamed.Toaster;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.ZoneType;
import org.belrotro.routing.state.base.fragment.RouteSettingFragment;
import org.belrotro.routing.state.base.fragment.RoutingUtils;
import org.belrotro.routing.state.base.fragment.TagGuideBottomSheetDialogFragment;
import org.zenvevex.belrotro.alter.route.customview.EqualHeightRecyclerView;
import org.zenvevex.belrotro.alter.route.interfaces.OnStartNavigateClickListener;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import routing.TagGuideInfo;
import routing.VehicleType;

import org.zenvevex.belrotro.logger.Logger;

import util.ScreenUtils;

import adapter.RouteCardsAdapter;

import sheet.BaseBottomSheetFragment;

import feature.FeatureFlags;

/**
 * Extends the base bottom sheet and reads and writes its inherited night flag. The message
 * overrides below show or hide the card container around the base class's messages.
 */
public class AlterRouteBottomSheetFragment extends BaseBottomSheetFragment {

    /**
     * Both buttons are found in initViews, and every method that touches them expects inflateView
     * to have run already.
     */
    public ExtendedFloatingActionButton settingButton;
    public ExtendedFloatingActionButton returnToRouteButton;
    /**
     * Wraps a RecyclerView, reached through getRecyclerView, and supplies the snap helper that
     * showAlterRoutes sets up.
     */
    public EqualHeightRecyclerView cardsList;
    /**
     * Built anew on each showAlterRoutes call with a non-null route, and null until then.
     */
    public RouteCardsAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Assigned in onCreate and again in onCreateView. It is the context for resources, feature
     * flags, dialogs and the view model scope.
     */
    public AppCompatActivity activity;
    public OnItemChangedListener itemChangedListener;
    /**
     * Replaced each time showRouteSettingFragment runs with route details present, and null until
     * settings are first opened.
     */
    public RouteSettingFragment routeSettingFragment;
    public OnRouteSettingsUpdateListener routeSettingsUpdateListener;
    /**
     * Set back to null after dismissLoadingDialog closes a showing dialog.
     */
    public LoadingDialog loadingDialog;
    public View messageContainer;
    public MaterialCardView containerCardView;
    public FlexboxLayout actionBar;
    public View contentContainer;
    public View rootView;
    public VehicleType routingType;
    /**
     * settingColor and primaryColor are filled by setTheme for day or night. The setting button's
     * text, stroke and icon read them, so they stay 0 until setTheme runs.
     */
    public int settingColor;
    public int primaryColor;
    /**
     * Bit mask from computeZoneFlags, recomputed on every route setting change.
     */
    public int zoneFlags;

    public MainActivityViewModel viewModel;
    public AlterRouteDisposerListener disposerListener;
    /**
     * Created in setupRecyclerView. selectRoute detaches it while a programmatic scroll is
     * running.
     */
    public RecyclerView.OnScrollListener scrollListener;
    public OnStartNavigateClickListener startNavigateClickListener;
    public OnViewGetReadyListener viewReadyListener;

    /**
     * Receives the adapter position of the card the list settled on.
     */
    public interface OnItemChangedListener {
        void onItemChanged(int position);
    }

    public interface OnViewGetReadyListener {
        void onViewReady();
    }

    public interface OnRouteSettingsUpdateListener {
        void routeSettingUpdated();
    }

    /**
     * Called when the return-to-route button is pressed.
     */
    public interface AlterRouteDisposerListener {
        void onDispose();
    }

    /**
     * The keys written here are read back in onCreate, so both places must use the same strings.
     */
    public static AlterRouteBottomSheetFragment newInstance(boolean isNight, VehicleType type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("night", isNight);
        bundle.putSerializable("routingtype", type);
        AlterRouteBottomSheetFragment fragment = new AlterRouteBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as the adapter
        // and the listeners survive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments, when present, replace the inherited night flag and routingType. Without
        // arguments both keep their current values.
        activity = (AppCompatActivity) getActivity();
        if (getArguments() != null) {
            night = getArguments().getBoolean("night");
            routingType = (VehicleType) getArguments().getSerializable("routingtype");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Read again here because a retained instance skips onCreate on recreation. Without this,
        // activity would still point at the old activity while the view is rebuilt for the new
        // one.
        activity = (AppCompatActivity) getActivity();
        return this.inflateView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting delays the ready callback until this method has returned and the view is
        // attached, so the listener sees a themed, bound view.
        view.post(this::notifyViewReady);

        // setTheme must come first, because it fills settingColor and primaryColor, which the
        // button text and icon read.
        setTheme();
        updateSettingButtonText();

        startFabAnimation();
    }

    /**
     * When a restriction is active, only the return button is acted on. Otherwise the setting
     * button animates at once and the return button follows 3000 ms later on the setting button's
     * handler.
     */
    public final void startFabAnimation() {
        if (hasActiveRestriction()) {
            returnToRouteButton.I();
        } else {
            animateSettingButton();
            settingButton.postDelayed(this::animateReturnButton, 3000);
        }
    }

    /**
     * Sets a listener to be notified when the user clicks to start navigation.
     *
     * @param onStartNavigateClickListener listener to set
     */
    public void setStartNavigateClickListener(OnStartNavigateClickListener onStartNavigateClickListener) {
        this.startNavigateClickListener = onStartNavigateClickListener;
    }

    /**
     * Sets a listener to be notified when the bottom sheet fragment's view is ready for initialization.
     *
     * @param onViewGetReadyListener listener to set
     */
    public void setViewGetReadyListener(OnViewGetReadyListener onViewGetReadyListener) {
        this.viewReadyListener = onViewGetReadyListener;
    }

    /**
     * Alternative routes of current route will be shown on UI
     *
     * @param currentRouteDetails route details to show
     * @param selectedPosition    position of route which is selected by default
     */
    public void showAlterRoutes(RouteDetails currentRouteDetails, int selectedPosition) {
        // A null route leaves the current adapter and cards untouched.
        if (currentRouteDetails != null) {
            // The screen width is passed so the adapter can size the cards for the horizontal
            // list.
            adapter = new RouteCardsAdapter(currentRouteDetails, night, ScreenUtils.getScreenWidth(activity),
                    routingType);

            // Tapping a card scrolls it into view, and tapping a tag opens the guide for that
            // card's position.
            adapter.setOnCardClickListener(this::scrollCardsTo);
            adapter.setOnStartNavigateClickListener(startNavigateClickListener);
            adapter.setOnTagClickListener(position ->
                    openTagGuide(currentRouteDetails, position));

            cardsList.setAdapter(adapter);
            // Hides any message and makes the list visible on the next frame.
            showCardsAfterLayout();

            // Selection is posted so that it runs after the list has taken in the new adapter.
            cardsList.post(() ->
                    selectAndScroll(selectedPosition));

            cardsList.initSnapHelper();
        }
    }

    /**
     * Selected route index is changed manually
     *
     * @param index route index
     */
    public void selectRoute(int index, boolean shouldScroll) {
        // Requires showAlterRoutes to have run, since adapter is only assigned there.
        adapter.setSelectedIndex(index);
        if (shouldScroll) {
            // SNAP_TO_START lines the target card's start edge up with the list's start, instead
            // of scrolling the shortest distance.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
                @Override
                public int getHorizontalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }

                @Override
                public void onStop() {
                    super.onStop();
                    // Removing before adding keeps the listener registered only once.
                    cardsList.getRecyclerView().removeOnScrollListener(scrollListener);
                    cardsList.getRecyclerView().addOnScrollListener(scrollListener);
                }
            };

            // The listener is detached during the programmatic scroll, so the cards it passes over
            // are not reported through itemChangedListener. onStop above attaches it again.
            cardsList.getRecyclerView().removeOnScrollListener(scrollListener);
            smoothScroller.setTargetPosition(index);
            // The scroll starts 100 ms later on the list's handler.
            cardsList.postDelayed(() -> startSmoothScroll(smoothScroller), 100);
        }
    }

    public void setCardsVisibility(int visibility) {
        if (activity != null) {
            // Switches to the UI thread so any thread can call this. When the fragment has no
            // activity, the call does nothing.
            activity.runOnUiThread(() -> applyCardsVisibility(visibility));
        }
    }

    public void setNight(boolean night) {
        // An unchanged value returns early and skips a full re-theme.
        if (night != this.night) {
            this.night = night;
            if (getArguments() != null) {
                // Writing the value back into the arguments lets onCreate restore the new mode if
                // the fragment is recreated.
                getArguments().putBoolean("night", this.night);
            }
            setTheme();
        }
    }

    public void setItemChangedListener(OnItemChangedListener listener) {
        this.itemChangedListener = listener;
    }

    public void setRouteSettingsUpdateListener(OnRouteSettingsUpdateListener listener) {
        this.routeSettingsUpdateListener = listener;
    }

    /**
     * Show loading dialog while routing is doing
     */
    public void showLoadingDialog() {
        // A dialog that is still showing is dismissed before it is replaced, so no earlier window
        // is left open.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(activity, getString(R.string.routing), night);
        // The dialog is not cancelable by the user. It is closed by dismissLoadingDialog through
        // onRoutingError, or by the next showLoadingDialog call.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Closes loading dialog and shows appropriate message on routing finished
     *
     * @param errorMessage error message which is shown
     */
    public void onRoutingError(String errorMessage) {
        Logger.tag("LoadingDialogClose").log("called");
        // Posts the dismissal to the UI thread so this can be called from any thread.
        activity.runOnUiThread(() ->
                dismissLoadingDialog(errorMessage));
    }

    /**
     * Hides the message and shows the route cards list after layout.
     */
    public void showCardsAfterLayout() {
        hideMessage();
        cardsList.post(this::showCardsList);
    }

    /**
     * Dismisses route settings and shows the setting button
     */
    public void dismissRouteSettings() {
        // Does nothing unless the settings fragment exists and is attached.
        if (isRouteSettingsAdded()) {
            routeSettingFragment.dismiss();
            settingButton.G();
        }
    }

    /**
     * Shows route details content
     */
    public void showContent() {
        contentContainer.setVisibility(View.VISIBLE);
        updateSettingButtonText();
    }

    /**
     * Sums the two measured heights, which stay 0 until layout has measured the views. For
     * example, 300 px of content plus an 80 px action bar gives 380. Returns 0 until initViews has
     * found both views.
     */
    public int getBottomSheetHeight() {
        if (contentContainer != null && actionBar != null)
            return contentContainer.getMeasuredHeight() + actionBar.getMeasuredHeight();
        else return 0;
    }

    public RouteSettingFragment getRouteSettingFragment() {
        return routeSettingFragment;
    }

    /**
     * Setup and initialize views in layout
     */
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Order matters here. initViews finds the views that setupButtons configures, and
        // initViewModel must run before onViewCreated themes the buttons from route details.
        View view = inflater.inflate(R.layout.fragment_alter_route_bottomsheet, container, false);

        initViews(view);
        setupButtons();
        initViewModel();

        return view;
    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity,
                RecyclerView.HORIZONTAL, false);

        cardsList.setLayoutManager(layoutManager);

        // Reports the card under the list each time the scroll state changes.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Get the position of the completely visible item
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();

                // If no item is completely visible, get the position of the first visible item
                if (position < 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    position = layoutManager.findFirstVisibleItemPosition();
                }

                // A negative position is never reported. This covers -1 during a drag or settle
                // when no card is fully visible.
                if (position >= 0 && itemChangedListener != null) {
                    itemChangedListener.onItemChanged(position);
                }
            }
        };

        cardsList.getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * This method is called to show RouteSettingFragment for selecting route parameters
     */
    public final void showRouteSettingFragment() {
        // Without route details there are no zone results to pass on, so nothing is shown.
        if (viewModel.getNavigationRouteDetails().getValue() != null) {
            routeSettingFragment = RouteSettingFragment.newInstance(night, true);
            routeSettingFragment.setShowsDialog(true);
            // Closing the settings brings the content back through refreshRouteContent. Each
            // setting change recomputes zoneFlags and notifies routeSettingsUpdateListener.
            routeSettingFragment.setOnCloseListener(this::refreshRouteContent);
            routeSettingFragment.setOnSettingChangedListener(this::onRouteSettingChanged);
            routeSettingFragment.setZoneResults(viewModel.getNavigationRouteDetails().getValue().getZoneResults());

            // Added through the child fragment manager, tagged with its class name.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().q();
            fragmentTransaction.add(routeSettingFragment, routeSettingFragment.getClass().getName())
                    .x(true)
                    .k();
        }
    }

    /**
     * This method is called to set properties for FABs which are used for showing route
     * setting and return to main route button
     */
    public final void setupButtons() {
        setupRecyclerView();

        // The car type gets G() and every other type gets y(). A null type leaves the button as
        // inflated.
        if (routingType != null) {
            if (routingType == VehicleType.CAR) {
                settingButton.G();
            } else {
                settingButton.y();
            }
        }

        // Opens route settings and hides the route content.
        settingButton.setOnClickListener(v -> {
            dismissAndShowContent();

        });

        returnToRouteButton.setOnClickListener(v -> {
            // this is called when return to original route button is clicked
            if (disposerListener != null) {
                disposerListener.onDispose();
            }
        });
    }

    /**
     * This method is called to check if any restriction is applied on current road
     *
     * @return true if any restriction is applied on current road and false otherwise
     */
    public final Boolean hasActiveRestriction() {
        // Traffic and air-pollution zones count only when the route has them and their flag is
        // enabled. The straight-route and toll flags count by themselves, whatever the route. For
        // example, a route with a traffic zone, with TRAFFIC_LIMIT_ZONE off and the other flags
        // off, gives false.
        RouteDetails currentRouteDetails = viewModel.getNavigationRouteDetails().getValue();

        boolean trafficZoneState = RoutingUtils.hasZone(ZoneType.TRAFFIC, currentRouteDetails) &&
                FeatureFlags.isEnabled(activity, "TRAFFIC_LIMIT_ZONE");
        boolean airPollutionState = RoutingUtils.hasZone(ZoneType.AIR_POLLUTION, currentRouteDetails) &&
                FeatureFlags.isEnabled(activity, "OOD_EVEN_LIMIT_ZONE");
        boolean straightRouteState = FeatureFlags.isEnabled(activity, "STRAIGHT_ROUTE");
        boolean tollLimitState = FeatureFlags.isEnabled(activity, "TOLL_LIMIT_ZONE");

        // Built from primitives, so the boxed result is never null when callers unbox it.
        return trafficZoneState || airPollutionState || straightRouteState || tollLimitState;
    }

    /**
     * Dismisses the loading dialog and shows the message, if any
     *
     * @param message message to show
     */
    private void dismissLoadingDialog(String message) {
        // Only a showing dialog is handled. When none is showing, the message is dropped as well.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
            // A null or blank message closes the dialog with no toast and no settings rollback.
            if (message != null && !message.trim().isEmpty()) {
                Logger.tag("LoadingDialogClose").log("toast is shown");
                Toaster.show(activity,
                        message, 0, night);
                // When there is a message and the settings sheet is attached, its reverseSetting
                // runs and the button title is refreshed to match.
                if (getRouteSettingFragment() != null && getRouteSettingFragment().isAdded()) {
                    Logger.tag("LoadingDialogClose").log("reverse called");
                    getRouteSettingFragment().reverseSetting();
                    updateSettingButtonText();
                }
            }
        }
    }

    /**
     * This method is called to make CardsList visible
     */
    private void showCardsList() {
        setCardsVisibility(View.VISIBLE);
    }

    /**
     * This method is called to dismiss RouteSettingsFragment then updates Content
     */
    private void refreshRouteContent() {
        // Brings back the content that dismissAndShowContent hid.
        dismissRouteSettings();
        showContent();
    }

    /**
     * This method is called when user changes one of route settings
     *
     * @param settingType    Setting type
     * @param state Current state of SettingType
     */
    private void onRouteSettingChanged(RouteSettingFragment.SettingType settingType, boolean state) {
        // The changed setting and its state are not read here. The mask is recomputed from the
        // feature flags alone.
        zoneFlags = computeZoneFlags();

        if (routeSettingsUpdateListener != null) {
            routeSettingsUpdateListener.routeSettingUpdated();
        }
    }

    /**
     * This method is called when user clicks to settings button
     */
    public final void dismissAndShowContent() {
        // Any earlier settings fragment is dismissed with state loss allowed, so this still works
        // after state is saved, and a fresh one replaces it. The route content is then hidden
        // while settings are open.
        if (routeSettingFragment != null) {
            routeSettingFragment.dismissAllowingStateLoss();
        }
        showRouteSettingFragment();
        contentContainer.setVisibility(View.GONE);
        settingButton.y();
    }

    /**
     * This method is called to compute if any restriction should be applied on current road
     *
     * @return int value based on restriction type
     */
    public final int computeZoneFlags() {
        // Bit mask with 1 for TRAFFIC_LIMIT_ZONE, 2 for OOD_EVEN_LIMIT_ZONE and 4 for
        // STRAIGHT_ROUTE. For example, traffic and straight enabled gives 1 + 4 = 5. The toll flag
        // and the route's own zones do not affect it.
        int zoneFlags = 0;
        boolean trafficLimitZone = FeatureFlags.isEnabled(activity,
                "TRAFFIC_LIMIT_ZONE");
        boolean airPolutionLimitZone = FeatureFlags.isEnabled(activity,
                "OOD_EVEN_LIMIT_ZONE");
        boolean strightState = FeatureFlags.isEnabled(activity, "STRAIGHT_ROUTE");

        if (trafficLimitZone) {
            zoneFlags += 1;
        }
        if (airPolutionLimitZone) {
            zoneFlags += 2;
        }
        if (strightState) {
            zoneFlags += 4;
        }

        return zoneFlags;
    }

    /**
     * Notifies the listener that the view is ready
     */
    private void notifyViewReady() {
        if (viewReadyListener != null) {
            viewReadyListener.onViewReady();
        }
    }

    private void applyCardsVisibility(int visibility) {
        cardsList.setVisibility(visibility);
    }

    /**
     * Card taps use the list's own smooth scroll. Unlike selectRoute, this keeps the scroll
     * listener attached and does not snap to start.
     */
    private void scrollCardsTo(int position) {
        cardsList.getRecyclerView().smoothScrollToPosition(position);
    }

    private void openTagGuide(RouteDetails routeDetails, int position) {
        showTagGuideDialog(routeDetails, position);
    }

    /**
     * Goes through selectRoute with scrolling on, so the initial selection also snaps to start.
     */
    private void selectAndScroll(int position) {
        selectRoute(position, true);
    }

    private void startSmoothScroll(LinearSmoothScroller smoothScroller) {
        layoutManager.startSmoothScroll(smoothScroller);
    }


    /**
     * This method is called to show tag guide dialog during routing
     *
     * @param routeDetails route details to show
     * @param position     position of route
     */
    public final void showTagGuideDialog(RouteDetails routeDetails, int position) {
        // The guide items and the dialog arguments are both built from the same route details, and
        // the arguments also take the tapped card position.
        TagGuideInfo tagGuideInfo = new TagGuideInfo(activity, routeDetails, night);
        TagGuideBottomSheetDialogFragment dialogFragment = TagGuideBottomSheetDialogFragment
                .newInstance(night, TagGuideArgs.create(activity, routeDetails, position),
                        tagGuideInfo.getGuideItems());

        // Choosing route settings inside the guide opens the settings sheet, the same path the
        // setting button takes.
        dialogFragment.setOnRouteSettingsClickListener(this::dismissAndShowContent);

        dialogFragment.show(getChildFragmentManager(),
                TagGuideBottomSheetDialogFragment.class.getName());
    }

    public final void animateSettingButton() {
        // The listener given to w runs when this button's animation ends and then calls x on the
        // return button, which chains the two buttons.
        settingButton.w(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                returnToRouteButton.x();
                super.onAnimationEnd(animation);
            }
        });
        settingButton.I();
    }

    /**
     * Mirrors animateSettingButton with the roles swapped: at the end of this button's animation,
     * the setting button gets x.
     */
    public final void animateReturnButton() {
        returnToRouteButton.w(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settingButton.x();
                super.onAnimationEnd(animation);
            }
        });
        returnToRouteButton.I();
    }

    public final void initViewModel() {
        // Scoped to the activity, so the activity and its other fragments share this view model
        // instance and its route details.
        this.viewModel = new ViewModelProvider(activity).get(MainActivityViewModel.class);
        // Observing with the view lifecycle owner stops updates once this view is destroyed.
        viewModel.getNavigationRouteDetails().observe(getViewLifecycleOwner(), this::updateRouteDetails);
    }

    public final void initViews(View view) {
        settingButton = view.findViewById(R.id.fabSetting);
        returnToRouteButton = view.findViewById(R.id.fab_return_to_route);
        cardsList = view.findViewById(R.id.alterCardsViewPager);
        messageContainer = view.findViewById(R.id.messageContainerParent);
        containerCardView = view.findViewById(R.id.containerCardView);
        actionBar = view.findViewById(R.id.fl_alter_route_action_bar);
        contentContainer = view.findViewById(R.id.contentContainer);
        rootView = view.findViewById(R.id.cl_alter_route_root_view);
    }

    public final void updateRouteDetails(RouteDetails routeDetails) {
        updateSettingButtonText();
        // Zone results go only to an attached settings fragment. A null route just refreshes the
        // button.
        if (routeDetails != null && isRouteSettingsAdded()) {
            routeSettingFragment.setZoneResults(routeDetails.getZoneResults());
        }
    }

    public final void updateSettingButtonText() {
        updateSettingIcon();

        RouteDetails navigationRouteDetails = viewModel.getNavigationRouteDetails().getValue();
        // A null title falls back to the zone-settings string when the route has a traffic or
        // air-pollution zone, and to the plain route-settings string otherwise.
        String routingSettings = RoutingUtils.getRouteSettingsTitle(activity, navigationRouteDetails);
        if (routingSettings == null) {
            boolean trafficZoneState = RoutingUtils.hasZone(ZoneType.TRAFFIC, navigationRouteDetails);
            boolean airPollutionState = RoutingUtils.hasZone(ZoneType.AIR_POLLUTION, navigationRouteDetails);
            routingSettings = activity.getString(trafficZoneState || airPollutionState ?
                    R.string.routing_module_route_zone_settings : R.string.routing_module_route_settings);
        }

        // A single line with no width limits lets the extended button widen to fit the whole
        // title.
        settingButton.setSingleLine(true);
        settingButton.setMaxLines(1);
        settingButton.setMinWidth(0);
        settingButton.setMaxWidth(Integer.MAX_VALUE);
        settingButton.setAllCaps(false);
        settingButton.setText(routingSettings);

        // An active restriction outlines the button in primaryColor with a 4 px stroke. Otherwise
        // the stroke is removed and settingColor is used.
        if (hasActiveRestriction()) {
            settingButton.setTextColor(primaryColor);
            settingButton.setStrokeWidth(4);
            settingButton.setStrokeColor(ColorStateList.valueOf(primaryColor));
        } else {
            settingButton.setTextColor(settingColor);
            settingButton.setStrokeWidth(0);
        }
    }

    public final void updateSettingIcon() {
        int drawableId = R.drawable.ic_setting_icons;
        BadgeIcon.Builder builder = new BadgeIcon.Builder(activity);
        builder.setDrawable(drawableId);

        // With a restriction, the icon is tinted with primaryColor and gets a badge in that color,
        // with an accent border sized from dimension resources. Otherwise it is a plain icon
        // tinted with settingColor.
        if (hasActiveRestriction()) {
            builder.setTint(primaryColor);
            int borderColor = getResources().getColor(R.color.setting_color_accent);
            int badgeColor = primaryColor;
            builder.setBadgeColor(badgeColor);
            builder.setBorderColor(borderColor);
            builder.setBadgeSize(Math.round(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_size)));
            builder.setBorderSize(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_border_size));
            builder.setMarginTop(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_margin_top));
            builder.setMarginLeft(activity.getResources().getDimension(R.dimen.fab_routing_setting_badge_border_margin_left));

            BadgeIcon badgeIcon = builder.build();
            settingButton.setIcon(badgeIcon.getBadgedIcon());
        } else {
            builder.setTint(settingColor);

            BadgeIcon icon = builder.build();
            settingButton.setIcon(icon.getIcon());
        }
    }

    public boolean isRouteSettingsAdded() {
        return routeSettingFragment != null && routeSettingFragment.isAdded();
    }

    public void setDisposerListener(AlterRouteDisposerListener disposerListener) {
        this.disposerListener = disposerListener;
    }

    @Override
    public void showActionMessage(String shortMessage, String longMessage, Runnable onClickListener) {
        // Each message override shows containerCardView before calling the base class, and
        // hideMessage hides it afterwards.
        containerCardView.setVisibility(View.VISIBLE);
        super.showActionMessage(shortMessage, longMessage, onClickListener);
    }

    @Override
    public void showError(String message) {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the error is
        // shown.
        setCardsVisibility(View.INVISIBLE);
        containerCardView.setVisibility(View.VISIBLE);
        super.showError(message);
    }

    @Override
    public void showMessage(String message) {
        containerCardView.setVisibility(View.VISIBLE);
        super.showMessage(message);
    }

    @Override
    public void hideMessage() {
        super.hideMessage();
        containerCardView.setVisibility(View.GONE);
    }

    /**
     * Set theme to all views
     */
    @Override
    public void setTheme() {
        super.setTheme();

        int messageContainerBackGroundColor;
        int icoLostGpsColor;
        int trafficTextColor;

        // Night mode uses -1, the ARGB int for opaque white, as the return button text color and
        // as settingColor.
        if (night) {
            // message container colors
            messageContainerBackGroundColor = getResources().getColor(R.color.headerBackGroundNightColor);
            icoLostGpsColor = getResources().getColor(R.color.icon_tint_night);
            trafficTextColor = -1;

            settingColor = -1;
            primaryColor = getResources().getColor(R.color.colorPrimary_night);
        } else {
            // message container colors
            messageContainerBackGroundColor = getResources().getColor(R.color.headerBackGroundDayColor);
            icoLostGpsColor = getResources().getColor(R.color.setting_color_day);
            trafficTextColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.text_dark);

            settingColor = getResources().getColor(R.color.setting_color_day);
            primaryColor = getResources().getColor(R.color.colorPrimary_light);
        }

        messageContainer.setBackgroundColor(messageContainerBackGroundColor);

        returnToRouteButton.setBackgroundTintList(ColorStateList.valueOf(messageContainerBackGroundColor));
        returnToRouteButton.setIconTint(ColorStateList.valueOf(icoLostGpsColor));
        returnToRouteButton.setTextColor(trafficTextColor);

        // When cards exist, the adapter switches palette and is set again so every card rebinds.
        // Position 0 is then reported to itemChangedListener.
        if (adapter != null) {
            adapter.setNight(night);
            cardsList.setAdapter(adapter);
            itemChangedListener.onItemChanged(0);
        }

        settingButton.setBackgroundTintList(ColorStateList.valueOf(messageContainerBackGroundColor));

        if (hasActiveRestriction()) {
            settingButton.setTextColor(primaryColor);
        } else {
            settingButton.setTextColor(settingColor);
        }

        // Rebuilds the button text, stroke and icon with the colors just chosen.
        updateSettingButtonText();
    }
}
