/*
 * Runs a map screen with a bottom navigation of fixed tabs ("business", "experience", "map",
 * "other", "bookmarks") plus web-backed dynamic tabs, and with overlay controls: main FAB,
 * location button, player button, compass, weather widget and a header banner card. onViewCreated
 * builds the view models and views, then wires listeners and observers. A tap on the bottom
 * navigation goes to MainPageFragmentViewModel through handleTabSelected. The tab state that comes
 * back enters bindTabState, which shows one container, hides the rest through updateTabVisibility
 * and creates each child fragment the first time it is needed. The host activity supplies
 * callbacks through setListeners and pushes map position, zoom, rotation and mode through the
 * public setters.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.views.entities.ExploreDataModel;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;

import org.zenvevex.core.common.ui.component.CompassView;
import org.zenvevex.core.common.ui.component.PlayerFloatingActionButton;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.weather.ui.widget.WeatherUiState;
import org.zenvevex.belrotro.weather.ui.widget.WeatherWidgetState;
import org.zenvevex.belrotro.weather.ui.widget.WeatherWidgetView;
import org.zenvevex.uikit.bottomNavigation.BelrotroBottomNavigationView;
import org.zenvevex.webview.ui.WebViewFragment;
import kotlin.Unit;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import org.belrotro.utils.UiUtils;
import com.rallevia.core.MapPos;
import timber.log.Timber;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Passes itself to HeaderBannerController as the listener in initViews, so the banner's query,
 * close and click callbacks are saved through the main view model.
 */
public class MainMapFragment extends BaseFragment implements HeaderBannerController.Listener {
    /**
     * Decides from three facts (business enabled, search fragment present, view ready) whether the
     * business search fragment is to be created or destroyed; callers act only on CREATE or
     * DESTROY.
     */
    public final LifecycleEventResolver lifecycleRules = LifecycleEventResolver.INSTANCE;
    /**
     * Scoped to this fragment and created in initViewModels; most methods read it without a null
     * check, so they must run after onViewCreated.
     */
    public MainPageFragmentViewModel mapViewModel;
    public BelrotroBottomNavigationView bottomNavigation;
    public LinearLayout bottomPanelContainer;
    public PlayerFloatingActionButton playerButton;
    /**
     * Null until showSearchFragment creates or recovers the business fragment, and null again
     * after removeSearchFragment.
     */
    public BusinessFragment searchFragment;
    /**
     * Scoped to the map bottom sheet and set in bindBusinessFragment, so it stays null until that
     * sheet's view exists; the methods guard on null before using it.
     */
    public MapViewModel mapPanelViewModel;
    public MapEventListener mapEventListener;
    public BottomSheetListener bottomSheetListener;
    public NavigationListener navigationListener;
    public ConstraintLayout rootLayout;
    public HeaderBannerController mapCardController;
    public BookmarksFragment mainPageFragment;
    public FloatingActionButton mainFab;
    public ExploreFragment explorePanel;
    public WebViewFragment dynamicTabFragment;
    public DrawerMenuFragment otherFragment;
    /**
     * The sheet that lives in MAP_CONTAINER, created or recovered by ensureBusinessFragment during
     * setupDefaults.
     */
    public MapBottomSheetFragment businessFragment;
    /**
     * Kept even while the map tab is hidden so showMapTab can apply it later through
     * applySelectedPoint.
     */
    public WeatherPoint selectedPoint;
    public FrameLayout searchSheetContainer;
    public FrameLayout drawerContainer;
    public FrameLayout otherContainer;
    public FrameLayout mapContainer;
    public FrameLayout bookmarksContainer;
    public FrameLayout dynamicTabContainer;
    public BookmarksViewModel placeTabViewModel;
    public WeatherWidgetView weatherWidget;
    public FloatingActionButton locationButton;
    public AppCompatActivity hostActivity;
    public View placeholderView;
    public RadioPlayerViewModel playerViewModel;
    public CompassView compassView;
    public MapViewModel2 sharedViewModel;
    /**
     * Key of the web tab now loaded in dynamicTabFragment, "" when none; showDynamicTabFragment
     * compares against it to skip reloading the same page.
     */
    public String currentDynamicTabKey = "";
    /**
     * Last selection that bindTabState acted on; a repeated selection stops there before any
     * container switching or tracking.
     */
    public String selectedTab = "";
    public final boolean isDark = false;
    /**
     * Last item list handed to the bottom navigation; starting at null makes the first tab state
     * always install its items, since a list never equals null.
     */
    public List<TabItem> tabItems = null;
    public MapInteractionListener mapInteractionListener;
    public WeatherViewModelFactory mainViewModelFactory;
    public ViewModelFactory2 parentViewModelFactory;
    public SettingsViewModelFactory sharedViewModelFactory;
    public CoordinateMapper latLngConverter;
    public SearchHistoryStore mapStateProvider;
    public Analytics appServices;
    /**
     * Remembered so a MapViewModel created later in bindBusinessFragment starts with the same
     * active flag.
     */
    public boolean mapActive;

    /**
     * Stores the flag under "isDark", which onViewCreated reads back and hands to initViewModels
     * as the experience visibility. The value must be non-null, since putBoolean takes a primitive
     * and unboxing null throws NullPointerException.
     */
    public static MainMapFragment newInstance(Boolean dark) {
        MainMapFragment fragment = new MainMapFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDark", dark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds9.FRAGMENT_MAIN_MAP, container, false);
    }

    @Override
    public void onDestroyView() {
        // The controller exists only once initViews has run, hence the guard; its web view is
        // removed before the base class tears the view down.
        if (mapCardController != null) mapCardController.removeWebView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // hostActivity is assigned before initViewModels because that method reads it. initViews
        // must precede setupDefaults, setupClickListeners and observeMapData, which all use the
        // views and the banner controller it sets up.
        super.onViewCreated(view, savedInstanceState);
        hostActivity = (AppCompatActivity) getActivity();
        // Without arguments, for instance when the fragment was not built through newInstance, the
        // flag falls back to false.
        initViewModels(getArguments() != null && getArguments().getBoolean("isDark", false));
        initViews(view);
        setupDefaults(view);
        setupClickListeners();
        observeMapData();
        observePlayerState();
    }

    private void initViews(View root) {
        // Each view is looked up by id from the inflated root; the banner card is kept only as a
        // local and handed to the controller below.
        bottomNavigation = root.findViewById(ViewIds.BOTTOM_NAVIGATION);
        mainFab = root.findViewById(ViewIds.MAIN_FAB);
        MaterialCardView bannerCard = root.findViewById(ViewIds.BANNER_CARD);
        bottomPanelContainer = root.findViewById(ViewIds.BOTTOM_PANEL);
        locationButton = root.findViewById(ViewIds.LOCATION_BUTTON);
        weatherWidget = root.findViewById(ViewIds.WEATHER_WIDGET);
        playerButton = root.findViewById(ViewIds.PLAYER_BUTTON);
        compassView = root.findViewById(ViewIds.COMPASS_VIEW);
        // Each state from the search history store gives the compass its pair of north icons, one
        // styled for LocationKind.NORTH_LIGHT and one for NORTH_DARK, and this is tied to the view
        // lifecycle owner.
        LiveDataConverter.fromFlow(mapStateProvider.observeState()).k(getViewLifecycleOwner(), state -> compassView.setNorthIcons(state.styleFor(LocationKind.NORTH_LIGHT), state.styleFor(LocationKind.NORTH_DARK)));
        searchSheetContainer = root.findViewById(ViewIds.SEARCH_SHEET_CONTAINER);
        drawerContainer = root.findViewById(ViewIds.DRAWER_CONTAINER);
        otherContainer = root.findViewById(ViewIds.OTHER_CONTAINER);
        mapContainer = root.findViewById(ViewIds.MAP_CONTAINER);
        bookmarksContainer = root.findViewById(ViewIds.BOOKMARKS_CONTAINER);
        dynamicTabContainer = root.findViewById(ViewIds.DYNAMIC_TAB_CONTAINER);
        rootLayout = root.findViewById(ViewIds.ROOT_LAYOUT);
        placeholderView = root.findViewById(ViewIds.PLACEHOLDER_VIEW);
        // Built last, after the card lookup, with this fragment as the listener for banner events.
        mapCardController = new HeaderBannerController(requireContext(), bannerCard, this);
    }

    /**
     * The main view model is bound to this fragment with mainViewModelFactory, while MapViewModel2
     * is bound to the activity, so other fragments of the same activity get the same instance. The
     * map state refresh is requested only when the network is connected. The expanded flag follows
     * landscape orientation here and again in onConfigurationChanged.
     */
    public final void initViewModels(boolean dark) {
        mapViewModel = new ViewModelProvider(this, mainViewModelFactory).get(MainPageFragmentViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity(), sharedViewModelFactory).get(MapViewModel2.class);
        mapViewModel.setTabsEnabled(ColorSchemeResolver.INSTANCE.resolve(hostActivity));
        if (NetworkUtils.isConnected(hostActivity)) mapViewModel.refreshMapState();
        mapViewModel.setExpanded(UiUtils.isLandscape(hostActivity));
        mapViewModel.setExperienceVisible(dark);
    }

    public final void observePlayerState() {
        // Uses the activity scope and the default factory, so the player state is shared with
        // other screens of the activity.
        playerViewModel = new ViewModelProvider(hostActivity).get(RadioPlayerViewModel.class);
        playerViewModel.getModeLiveData().k(getViewLifecycleOwner(), this::updatePlayerVisibility);
        playerViewModel.getRouteStateLiveData().k(getViewLifecycleOwner(), state -> {
            // Example: a route state of 1002 matches neither branch and sets display state 1.
            PlayerFloatingActionButton button = playerButton;
            // Maps the player's state codes to the button's display states
            if (state == 1004) {
                button.setState(2);
            } else if (state == 1003) {
                button.setState(3);
            } else {
                button.setState(1);
            }
        });
    }

    /**
     * 1001 and 1003 hide the button and 1002 shows it. Any other mode leaves its visibility
     * unchanged.
     */
    public final void updatePlayerVisibility(int mode) {
        switch (mode) {
            case 1001:
            case 1003:
                playerButton.setVisibility(View.GONE);
                return;
            case 1002:
                playerButton.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * updateMapStyle reads the night mode from the main state, so that state must already hold a
     * value here. ensureBusinessFragment then creates or recovers the map sheet.
     */
    public final void setupDefaults(View view) {
        mainFab.k();
        updateMapStyle();
        ensureBusinessFragment();
    }

    private void setupClickListeners() {
        // Hides the loading view only while the experience tab is selected and the main state
        // holds a value; in any other state the tap does nothing.
        mainFab.setOnClickListener(v -> {
            MainPageFragmentViewModel viewModel = mapViewModel;
            if (viewModel != null && viewModel.getMainState().f() != null
                    && mapViewModel.getTabsState().f().getSelected().equals("experience")) {
                mapViewModel.setLoadingVisible(false);
            }
        });
        locationButton.setOnClickListener(v -> {
            // Taps are ignored until setListeners has supplied a map interaction listener.
            if (mapInteractionListener != null) mapInteractionListener.onMyLocationClicked();
        });
        playerButton.setOnClickListener(v -> {
            // Disabled at once so repeated taps cannot open a second sheet; the dismiss callback
            // given to DialogUtils enables it again. A route is started only when the player is
            // not already navigating.
            playerButton.setEnabled(false);
            if (!playerViewModel.isInNavigationState()) playerViewModel.startRoute();
            DialogUtils.show(hostActivity.getSupportFragmentManager(), RadioPlayerSheet.newInstance(false), () -> playerButton.setEnabled(true));
            AnalyticsTracker.getInstance(hostActivity).logEvent("belrotro_open_player_map", null);
        });
        // Passing null still marks the view clickable, so while it is shown the placeholder takes
        // taps that would otherwise reach the views beneath it.
        placeholderView.setOnClickListener(null);
        compassView.setOnClickListener(v -> mapInteractionListener.onCompassClicked());
        // The weather widget opens the weather sheet; showWeatherDialog decides whether it
        // actually appears.
        weatherWidget.setOnClickListener(v -> showWeatherDialog());
    }

    /**
     * Steps out if a sheet with this class-name tag is already attached, so repeat taps never
     * stack sheets. The open event is reported before the API level check, so devices at level 23
     * or lower are counted but get no sheet. After that the sheet needs zoom, location, a main
     * state and a WeatherUiState.Available; if any is absent the method returns quietly. The sheet
     * gets the zoom, the location converted through latLngConverter and the widget's progress, and
     * is tagged with its class name so the first check finds it.
     */
    public final void showWeatherDialog() {
        if (getChildFragmentManager().findFragmentByTag(WeatherBottomSheet.class.getName()) != null) return;
        trackWeatherOpened();
        if (Build.VERSION.SDK_INT <= 23) return;
        StyleState state = mapViewModel.getExperienceState().f();
        if (state == null) return;
        OptionalValue<Float> zoom = state.getZoom();
        if (zoom == null || zoom.get() == null) return;
        OptionalValue<MapPos> location = state.getLocation();
        if (location == null || location.get() == null) return;
        if (mapViewModel.getMainState().f() == null) return;
        WeatherUiState weatherState = mapViewModel.getWeatherState().f();
        if (weatherState == null || !(weatherState instanceof WeatherUiState.Available)) return;
        WeatherWidgetState weatherWidgetState = ((WeatherUiState.Available) weatherState).getWidgetState();
        WeatherBottomSheet.newInstance(zoom.get().floatValue(), latLngConverter.toCoordinate(location.get()), weatherWidgetState.getProgress()).q0(getChildFragmentManager(), WeatherBottomSheet.class.getName());
    }

    public final void trackWeatherOpened() {
        appServices.getMapEvents().reportWeatherOpened();
    }

    /**
     * Connects each state of the main view model to its bind method and the shared view model's
     * search suggestions to saveSearchItem. refreshHomeAndWork comes last, so its result reaches
     * mapCardController.setState.
     */
    public final void observeMapData() {
        mapViewModel.getMainState().k(getViewLifecycleOwner(), this::bindMapFlags);
        mapViewModel.getTabsState().k(getViewLifecycleOwner(), this::bindTabState);
        mapViewModel.getExperienceState().k(getViewLifecycleOwner(), this::bindLocationState);
        mapViewModel.getHomeAndWorkState().k(getViewLifecycleOwner(), mapCardController::setState);
        mapViewModel.getWeatherState().k(getViewLifecycleOwner(), weatherWidget::bindWeatherState);
        sharedViewModel.getSearchSuggestions().k(getViewLifecycleOwner(), mapViewModel::saveSearchItem);
        mapViewModel.refreshHomeAndWork();
    }

    public final void bindTabState(TabState tabState) {
        if (bottomNavigation == null) return;
        // When the resolver returns DESTROY, for example once business is disabled while a search
        // fragment exists and the view is ready, the fragment is removed before the tab switch.
        if (lifecycleRules.resolveOnTabChange(tabState.isBusinessEnabled(), searchFragment != null, isViewReady()) == LifecycleEvent.DESTROY)
            removeSearchFragment();
        // The navigation items are rebuilt only when the list changed, so unchanged tab states do
        // not reinstall the items or the click callback.
        if (!tabState.getItems().equals(tabItems)) {
            tabItems = tabState.getItems();
            // The callback is a Kotlin function, so it has to return Unit.INSTANCE.
            bottomNavigation.setItems(tabState.getItems(), it -> {
                handleTabSelected(it);
                return Unit.INSTANCE;
            });
        }
        // The home address and the highlighted item are updated for every tab state, including
        // repeats of the current selection.
        String selection = tabState.getSelected();
        mapViewModel.setHomeAddress(selection);
        bottomNavigation.setSelectedItem(selection);
        // Example: two tab states that both select "map" run the switching below only once; the
        // second one stops here.
        if (selection.equals(selectedTab)) return;
        selectedTab = selection;
        // The screen tracker is told of the change only when the activity provides one.
        if (getActivity() instanceof TrackingHost)
            ((TrackingHost) getActivity()).getScreenTracker().onTabChanged(selection);
        // Decides between the placeholder and the bottom panel from the loading flag, for the
        // newly selected tab.
        updateBottomSheetVisibility(mapViewModel.isLoadingShown());
        if (selection.equals("map") && mapPanelViewModel != null) {
            mapPanelViewModel.onTabSelected();
        }
        switch (selection) {
            case "business":
                showBusinessTab();
                break;
            case "experience":
                showExperienceTab();
                break;
            case "map":
                showMapTab();
                break;
            case "other":
                showOtherTab();
                break;
            case "bookmarks":
                showBookmarksTab();
                break;
            default:
                // Any key outside the fixed five is treated as a dynamic tab and looked up in the
                // current item list.
                showDynamicTab(selection, tabState.getItems());
        }
        // Map interaction is turned off after every real tab change.
        setMapInteraction(false);
        trackTabView();
    }

    public final void bindLocationState(StyleState state) {
        // Both optionals are required; when the location optional is empty, only the compass
        // rotation below is updated.
        if (state.getLocation() == null || state.getZoom() == null) return;
        state.getLocation().ifPresent(location -> {
            // The explore panel hears about center and zoom changes only while the experience tab
            // is selected and the panel exists.
            if (isExperienceActive())
                explorePanel.onMapCenterOrZoomChanged(location.getX(), location.getY(), state.getZoom().get());
        });
        bindCompassRotation(state.getRotation());
    }

    public final void bindCompassRotation(OptionalValue<Float> rotation) {
        // A null optional leaves the compass as it is; an empty one does nothing either.
        if (rotation == null) return;
        rotation.ifPresent(compassView::setRotation);
    }

    public final void showBusinessTab() {
        // Creates the search fragment when the resolver returns CREATE. If the fragment is still
        // null afterwards, the method returns and every container stays as it was.
        LifecycleEvent event = lifecycleRules.resolveOnOpen(isSelectionActive(), searchFragment != null, isViewReady());
        if (event == LifecycleEvent.CREATE) showSearchFragment();
        if (searchFragment == null) return;
        updateTabVisibility("business");
        mainFab.k();
        // Asks the search fragment to retry its load each time the tab is shown.
        searchFragment.retryLoad();
        searchSheetContainer.setVisibility(View.VISIBLE);
    }

    public final void showExperienceTab() {
        // requireActivity in ensureExploreFragment throws when the fragment is detached, hence the
        // check.
        if (!isAdded()) return;
        // The panel must exist before showDrawerAnimated, which uses it without a check.
        ensureExploreFragment();
        showDrawerAnimated();
        updateTabVisibility("experience");
        postDrawerUpdate();
        // The FAB margin comes from getBottomPadding, which depends on the tab and on loading, so
        // it is recomputed each time the tab is shown.
        setFabBottomMargin(getBottomPadding());
        mainFab.r();
    }

    public final void showOtherTab() {
        ensureOtherFragment();
        updateTabVisibility("other");
        mainFab.k();
        otherContainer.setVisibility(View.VISIBLE);
    }

    public final void showMapTab() {
        if (getView() == null) return;
        updateTabVisibility("map");
        ExploreFragment hu = explorePanel;
        // The explore panel is deactivated when the map tab takes over.
        if (hu != null) hu.deactivate();
        mapContainer.setVisibility(View.VISIBLE);
        mainFab.k();
        // Applies a point that was set while another tab was showing.
        applySelectedPoint();
    }

    public void showBookmarks() {
        // Only asks the view model; the container switch happens when the resulting tab state
        // reaches bindTabState.
        mapViewModel.onBookmarksTabClicked();
    }

    public final void showBookmarksTab() {
        updateTabVisibility("bookmarks");
        bookmarksContainer.setVisibility(View.VISIBLE);
        // A bound view model is restarted if idle. Otherwise the fragment is created, and
        // bindHomeFragment starts its view model.
        if (placeTabViewModel != null) {
            placeTabViewModel.startIfIdle();
        } else {
            showHomeFragment();
        }
    }

    public final void removeSearchFragment() {
        if (searchFragment == null) return;
        // The container is hidden before the fragment is removed, and the field is cleared so
        // showSearchFragment will create or recover a new one.
        hideBusinessContainer();
        getChildFragmentManager().beginTransaction().r(searchFragment).j();
        searchFragment = null;
    }

    public void closeCurrentPanel() {
        mapViewModel.onMapTabClicked();
    }

    public void refreshMap() {
        // Ignored when the fragment is detached or has no view.
        if (!isViewReady()) return;
        mapViewModel.refreshMap();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * thread that has one. The navigation event is reported at once, while the tab switch runs
     * after the delay. Options that are null are built from the experience state at the moment the
     * delay ends, not when the call was made.
     */
    public void scheduleNavigation(MapOptions options, long delay, NavigationTarget target) {
        new Handler().postDelayed(() -> {
            MapOptions builtOptions = buildRouteOptions(options);
            mapViewModel.onExperienceTabClicked(builtOptions);
        }, delay);
        appServices.getMapEvents().reportNavigation(target);
    }

    public void refreshBottomMargin() {
        setFabBottomMargin(getBottomPadding());
    }

    public final void showDynamicTab(String selection, List<TabItem> tabs) {
        TabItem target = null;
        // Takes the first tab whose key matches. No match, or a match that is not TabItem.Web,
        // makes the method return without hiding or showing anything.
        for (TabItem tab : tabs) if (tab.getKey().equals(selection)) {
            target = tab;
            break;
        }
        if (!(target instanceof TabItem.Web)) return;
        TabItem.Web custom = (TabItem.Web) target;
        showDynamicTabFragment(selection, custom.getUrl());
        updateTabVisibility(selection);
        dynamicTabContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Example: "map" hides the business, drawer, other and bookmarks containers and, being a known
     * tab, also hides and removes the dynamic tab. A dynamic key hides all five fixed containers
     * and leaves the dynamic one.
     */
    public final void updateTabVisibility(String activeTab) {
        if (!"business".equals(activeTab)) hideBusinessContainer();
        if (!"experience".equals(activeTab)) hideDrawerContainer();
        if (!"other".equals(activeTab)) hideOtherContainer();
        if (!"map".equals(activeTab)) hideMapContainer();
        if (!"bookmarks".equals(activeTab)) hideBookmarksContainer();
        if (isKnownTab(activeTab)) hideDynamicTab();
    }

    public final void hideBusinessContainer() {
        searchSheetContainer.setVisibility(View.GONE);
    }

    public final void hideDrawerContainer() {
        // Besides hiding the container, the panel is marked invisible and the search text is
        // cleared with "".
        drawerContainer.setVisibility(View.GONE);
        if (explorePanel != null) explorePanel.setVisible(false);
        if (navigationListener != null) navigationListener.onSearchText("");
    }

    public final void hideOtherContainer() {
        otherContainer.setVisibility(View.GONE);
    }

    public final void hideMapContainer() {
        mapContainer.setVisibility(View.GONE);
    }

    public final void hideBookmarksContainer() {
        bookmarksContainer.setVisibility(View.GONE);
    }

    public final void hideDynamicTab() {
        dynamicTabContainer.setVisibility(View.GONE);
        // The web fragment is removed, not just hidden, so reopening a dynamic tab loads it again.
        removeDynamicTab();
    }

    public final void removeDynamicTab() {
        if (dynamicTabFragment == null) return;
        getChildFragmentManager().beginTransaction().r(dynamicTabFragment).j();
        dynamicTabFragment = null;
        // Reset so the next showDynamicTabFragment call never treats a new fragment as already
        // loaded.
        currentDynamicTabKey = "";
    }

    public final void updateBottomSheetVisibility(boolean isLoadingShown) {
        // The placeholder shows only when loading is on and neither the experience nor the map
        // panel is visible. The else branch does not make the FAB visible again.
        if (isLoadingShown && !isPanelVisible()) {
            placeholderView.setVisibility(View.VISIBLE);
            bottomPanelContainer.setVisibility(View.GONE);
            mainFab.setVisibility(View.GONE);
        } else {
            placeholderView.setVisibility(View.GONE);
            bottomPanelContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void applyLoadingState() {
        // Constraints are switched before the visibility of the views they position is updated;
        // the banner controller then updates its layout.
        boolean loading = mapViewModel.isLoadingShown();
        updateConstraints(loading);
        updateBottomSheetVisibility(loading);
        mapCardController.updateLayout();
    }

    public final void bindExploreCallbacks(ExploreFragment hu) {
        hu.setPolygonCallback(polygonId -> {
            // The area's polygon id ("" for none) is forwarded only while the explore tab is selected.
            if (navigationListener != null && mapViewModel.getTabsState().f().getSelected().equals("experience")) {
                navigationListener.onSearchText(polygonId);
            }
        });
        // Opens the POI with type "poi" and path "/i" and hides the business, other, bookmarks and
        // drawer containers, but only when a map event listener is set.
        hu.setInfoBoxListener(dish -> {
            MapEventListener listener = mapEventListener;
            if (listener != null) {
                listener.openPoi(dish.getHashId(), dish.getTitle(), dish.getLat(), dish.getLng(), "poi", "/i");
                hideBusinessContainer();
                hideOtherContainer();
                hideBookmarksContainer();
                hideDrawerContainer();
            }
        });
        // Closing the explore sheet returns to the map tab only when the experience tab is still
        // selected.
        hu.setExploreBottomSheetClosingInterface(() -> {
            MainPageFragmentViewModel viewModel = mapViewModel;
            if (viewModel != null && viewModel.getTabsState().f() != null
                    && mapViewModel.getTabsState().f().getSelected().equals("experience")) {
                mapViewModel.onMapTabClicked();
            }
        });
        hu.setMapIntegrationInterface(new ExploreFragment.MapIntegrationInterface() {
            @Override
            public void moveMap(double lat, double lng, float zoom) {
                // Explore hands the map center's x (longitude) first, as ExploreDataModel holds it.
                MainMapFragment.getNavigationListener(MainMapFragment.this).onMoveCamera(new Coordinate4326(lng, lat), zoom);
            }

            @Override
            public void setRotation(float rotation) {
                // Rotation from the explore panel goes to the map through the navigation listener.
                MainMapFragment.getNavigationListener(MainMapFragment.this).setMapRotation(rotation);
            }
        });
        // The explore panel turns location tracking on or off through the navigation listener.
        hu.setConsumerIntegrationInterface(isEnabled -> {
            NavigationListener listener = navigationListener;
            if (isEnabled) {
                listener.enableTracking();
            } else {
                listener.disableTracking();
            }
        });
    }

    public final void setFabBottomMargin(int margin) {
        // Only the bottom margin changes; the other three are copied over, and setting the params
        // again triggers a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainFab.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
        mainFab.setLayoutParams(params);
    }

    /**
     * Nonzero only on the experience tab: 16dp while loading, otherwise 40% of the window's decor
     * view height. Example: a 2400 px decor view gives (int)(2400 × 0.4) = 960 px. Every other tab
     * gives 0.
     */
    public final int getBottomPadding() {
        if (mapViewModel != null && mapViewModel.getMainState().f() != null
                && mapViewModel.getTabsState().f().getSelected().equals("experience")) {
            if (mapViewModel.isLoadingShown())
                return UiUtils.dpToPx(hostActivity, 16f);
            else
                return (int) (ViewUtils.getHeight(hostActivity.getWindow().getDecorView()) * 0.4f);
        }
        return 0;
    }

    /**
     * Looks the fragment up by its class name, the tag used when child fragments are added here. A
     * missing fragment, or one of another type under that tag, gives null.
     */
    public final <T extends Fragment> T findChildFragment(Class<T> clazz) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(clazz.getName());
        return clazz.isInstance(fragment) ? clazz.cast(fragment) : null;
    }

    /**
     * False when there is no tab state or the selection is empty. Otherwise it is true only for
     * the experience tab with a panel, or the map tab with a bound map view model.
     */
    public final boolean isPanelVisible() {
        return mapViewModel.getTabsState().f() != null && !mapViewModel.getTabsState().f().getSelected().isEmpty() && (isExperienceActive() || isMapActive());
    }

    public final boolean isExperienceActive() {
        return mapViewModel.getTabsState().f().getSelected().equals("experience") && explorePanel != null;
    }

    public final boolean isMapActive() {
        return mapViewModel.getTabsState().f().getSelected().equals("map") && mapPanelViewModel != null;
    }

    /**
     * The five fixed tab keys; any other key is a dynamic tab.
     */
    public final boolean isKnownTab(String tab) {
        return "other".equals(tab) || "experience".equals(tab) || "business".equals(tab) || "bookmarks".equals(tab) || "map".equals(tab);
    }

    public final boolean isViewReady() {
        // Both conditions are needed: a fragment can be added while its view is already destroyed.
        return isAdded() && getView() != null;
    }

    public final boolean isSelectionActive() {
        // False when no tab state has arrived yet.
        TabState state = mapViewModel.getTabsState().f();
        return state != null && state.isBusinessEnabled();
    }

    public void setMapItemState(int item, boolean enabled) {
        // Item changes reach the map panel only while the map tab is showing.
        if (isMapActive()) {
            mapPanelViewModel.setItemState(item, enabled);
        }
    }

    public void setMapLayerState(Boolean dark) {
        // Unlike setMapItemState, applied whichever tab is selected, as long as the map view model
        // is bound.
        if (mapPanelViewModel != null) {
            mapPanelViewModel.setLayerState(dark);
        }
    }

    public void setMapMode(boolean is3d) {
        mapViewModel.setExperienceVisible(is3d);
    }

    public void setMapInteraction(boolean visible) {
        if (mapPanelViewModel != null) mapPanelViewModel.setInteractionEnabled(visible);
    }

    public void setSearchLocation(MapPos location) {
        if (mapViewModel == null) return;
        mapViewModel.onLocationUpdated(location);
    }

    public void setSelectedPoint(WeatherPoint point) {
        // Stored first, so a point set while the map tab is hidden is applied later by showMapTab.
        selectedPoint = point;
        applySelectedPoint();
    }

    public final void applySelectedPoint() {
        // The point goes to both the main and the map view models only when the map tab is active.
        if (selectedPoint != null && mapPanelViewModel != null && isMapActive()) {
            mapViewModel.setSelectedPoint(selectedPoint);
            mapPanelViewModel.setSelectedPoint(selectedPoint);
        }
    }

    public final boolean isValidLocationState(StyleState state) {
        // Used by postDrawerUpdate to require location and zoom before activating explore.
        return state != null && state.getLocation() != null && state.getZoom() != null;
    }

    /**
     * Returns null when the coordinate optional is absent or empty, and postDrawerUpdate then
     * passes no user position.
     */
    public final Coordinate4326 extractLocation(StyleState state) {
        OptionalValue<Coordinate4326> value = state.getCoordinate();
        if (value == null) return null;
        return value.get();
    }

    public final void updateFabIcon(boolean is3d) {
        // Both states use the same maximum image size; only the icon changes.
        if (is3d) {
            mainFab.setImageResource(ResourceIds4.ICON_ACTIVE);
            mainFab.setMaxImageSize(getResources().getDimensionPixelSize(DimenIds.MAX_IMAGE_SIZE));
        } else {
            mainFab.setImageResource(ResourceIds4.ICON_INACTIVE);
            mainFab.setMaxImageSize(getResources().getDimensionPixelSize(DimenIds.MAX_IMAGE_SIZE));
        }
    }

    public final boolean isNightTheme() {
        // Returns false whenever the night mode is unknown: no main state, no optional, or an
        // empty value.
        MapFlags state = mapViewModel.getMainState().f();
        if (state == null) return false;
        if (state.getNightMode() == null) return false;
        Boolean night = state.getNightMode().get();
        return night != null && night;
    }

    public void setRotationAngle(float rotationAngle) {
        if (mapViewModel == null) return;
        mapViewModel.setRotation(rotationAngle);
    }


    public void setZoom(float zoom) {
        if (mapViewModel == null) return;
        mapViewModel.setZoom(zoom);
    }

    public void onPlaceSelected(SheetState sheetState) {
        // Asks for the map tab when it is not active; the sheet state is set only once the map
        // view model is bound.
        if (!isMapActive()) mapViewModel.onMapTabClicked();
        if (mapPanelViewModel != null) businessFragment.setSheetState(sheetState);
    }

    public void setCenterLocation(Coordinate4326 location) {
        if (mapViewModel == null) return;
        mapViewModel.setCenterLocation(location);
    }

    public void onMapSettled() {
    }

    public void onMapShown() {
        // The map panel is told it is shown only while the map tab is active.
        if (mapViewModel == null || !isMapActive()) return;
        if (mapPanelViewModel != null) mapPanelViewModel.onShown();
    }

    public final void handleIntent(Intent intent) {
        // Skipped when the view is not ready. Otherwise the search fragment is created if needed,
        // the business tab is requested, and the intent is forwarded to that fragment.
        if (isViewReady()) {
            LifecycleEvent event = lifecycleRules.resolveOnOpen(isSelectionActive(), searchFragment != null, isViewReady());
            if (event == LifecycleEvent.CREATE) showSearchFragment();
            if (searchFragment != null) {
                mapViewModel.onBusinessTabClicked();
                searchFragment.handleIntent(intent);
            }
        }
    }

    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Returns true in every case except the map tab without a swipe, which returns the map sheet's
     * own answer. Business goes back to the map unless swiped or the search fragment handled the
     * step. Experience reopens itself on a swipe, otherwise it lets the panel handle the step
     * first. Bookmarks requests the bookmarks tab on a swipe, otherwise it falls back to the map
     * if the fragment does not handle it. Dynamic tabs reset the tabs.
     */
    public boolean handleBackNavigation(boolean swiped) {
        String tab = mapViewModel.getTabsState().f().getSelected();
        switch (tab) {
            case "business":
                if (!swiped && !isSearchOpen()) {
                    mapViewModel.onMapTabClicked();
                }
                return true;
            case "experience":
                if (swiped) {
                    openExperience();
                } else {
                    dismissExperienceSheet();
                }
                return true;
            case "map":
                if (!swiped) return businessFragment.handleBackPressed();
                return true;
            case "other":
                mapViewModel.onMapTabClicked();
                return true;
            case "bookmarks":
                if (swiped) {
                    mapViewModel.onBookmarksTabClicked();
                } else if (!mainPageFragment.handleBack()) {
                    mapViewModel.onMapTabClicked();
                }
                return true;
            default:
                mapViewModel.resetTabs();
                return true;
        }
    }

    public void onMapRefresh() {
        if (mapPanelViewModel != null) mapPanelViewModel.refresh();
    }

    public void setMapActive(boolean active) {
        // Stored before the null check, so bindBusinessFragment can hand it to a map view model
        // created later.
        mapActive = active;
        if (mapPanelViewModel == null) return;
        mapPanelViewModel.setActive(active);
    }

    /**
     * Returns whether the search fragment handled a back step, and false when there is no search
     * fragment.
     */
    public final boolean isSearchOpen() {
        if (searchFragment == null) return false;
        return searchFragment.handleBack();
    }

    @Override
    public void onQueryChanged(String query) {
        mapViewModel.saveFavorite(query);
    }

    public void sendQueryToMap(String query) {
        if (mapPanelViewModel != null) mapPanelViewModel.search(query);
    }

    @Override
    public void onBannerClosed(String query) {
        // Closing the banner saves its query as work through the main view model.
        mapViewModel.saveWork(query);
    }

    @Override
    public void onBannerClicked(String place, DeepLinkPayload payload) {
        // The place is saved before any deep link runs. A builder that returns null ends the call
        // quietly, and a missing target activity is only logged.
        mapViewModel.saveHome(place);
        if (payload != null) {
            try {
                Intent intent = new DeepLinkIntentBuilder(payload).build();
                if (intent == null) return;
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Any of the four may be null; most callers check before use, and calls made before this
     * simply do nothing.
     */
    public void setListeners(MapEventListener eventListener, BottomSheetListener stateListener, NavigationListener dropCallback, MapInteractionListener handoffListener) {
        mapEventListener = eventListener;
        bottomSheetListener = stateListener;
        navigationListener = dropCallback;
        mapInteractionListener = handoffListener;
    }

    public void dismissAllDialogs() {
        DeviceUtils.dispatchFragmentCallbacks(getChildFragmentManager());
    }

    public void onBackPressed() {
        if (mapPanelViewModel != null) mapPanelViewModel.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Keeps the expanded flag in line with orientation after rotation, just as initViewModels
        // did at creation.
        mapViewModel.setExpanded(UiUtils.isLandscape(hostActivity));
    }

    public final void bindMapFlags(MapFlags flags) {
        // Each flag is optional and only the present ones are applied. A loading change relayouts
        // the screen and resets the FAB margin.
        flags.getLoadingChanged().ifPresent(show -> {
            applyLoadingState();
            setFabBottomMargin(getBottomPadding());
        });
        // Visible controls also enable the weather widget. The location button is animated over
        // the FADE_DURATION integer resource, and the player button only while the player is in
        // overview mode.
        flags.getControlsVisible().ifPresent(visible -> {
            mapViewModel.setWeatherEnabled(visible);
            Resources resources = hostActivity.getResources();
            int duration = ResourceIds6.FADE_DURATION;
            ViewUtils.animateVisibility(visible, resources.getInteger(duration), locationButton);
            if (playerViewModel.isOverviewMode()) {
                ViewUtils.animateVisibility(visible, hostActivity.getResources().getInteger(duration), playerButton);
            }
        });
        // The night mode reaches the map panel, the bottom navigation, the explore panel and the
        // overlay tints.
        flags.getNightMode().ifPresent(isDark -> {
            if (mapPanelViewModel != null) mapPanelViewModel.setNightMode(isDark);
            if (bottomNavigation != null) updateNavigationStyle(isDark);
            if (explorePanel != null) explorePanel.setDarkMode(isDark);
            applyTheme(isDark);
        });
        flags.getFabActive().ifPresent(this::updateFabIcon);
        // The follow-mode optional may be null, hence the guard. True enables tracking, false
        // resets it, and both need a navigation listener.
        if (flags.getFollowMode() != null) flags.getFollowMode().ifPresent(isRoute -> {
            if (isRoute) {
                if (navigationListener != null) navigationListener.enableTracking();
            } else if (navigationListener != null) {
                navigationListener.resetTracking();
            }
        });
    }

    public final void updateNavigationStyle(boolean isDark) {
        if (bottomNavigation == null) return;
        // Light and dark styles are built from the context each time.
        TabStyle style = isDark ? TabStyle.dark(requireContext()) : TabStyle.light(requireContext());
        bottomNavigation.applyStyle(style);
    }

    public final void applyTheme(Boolean dark) {
        // Returns early when detached. The location button and the FAB share accent tints in dark
        // mode and neutral tints in light mode. The player button keeps the accent text in both
        // and changes only its card background.
        if (getContext() == null) return;
        if (dark) {
            locationButton.setSupportBackgroundTintList(ContextCompat.getColorStateList(hostActivity, ColorIds3.ACCENT_BACKGROUND));
            locationButton.setSupportImageTintList(ContextCompat.getColorStateList(hostActivity, ColorIds3.ACCENT_ICON));
            mainFab.setSupportBackgroundTintList(ContextCompat.getColorStateList(getContext(), ColorIds3.ACCENT_BACKGROUND));
            mainFab.setSupportImageTintList(ContextCompat.getColorStateList(getContext(), ColorIds3.ACCENT_ICON));
        } else {
            mainFab.setSupportBackgroundTintList(ContextCompat.getColorStateList(hostActivity, ColorIds3.NEUTRAL_BACKGROUND));
            mainFab.setSupportImageTintList(ContextCompat.getColorStateList(hostActivity, ColorIds3.NEUTRAL_ICON));
            locationButton.setSupportBackgroundTintList(ContextCompat.getColorStateList(hostActivity, ColorIds3.NEUTRAL_BACKGROUND));
            locationButton.setSupportImageTintList(ContextCompat.getColorStateList(hostActivity, ColorIds3.NEUTRAL_ICON));
        }
        playerButton.setTextColor(ContextCompat.getColor(hostActivity, ColorIds3.TEXT_ACCENT));
        playerButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(hostActivity, ColorIds3.TEXT_ACCENT)));
        playerButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(hostActivity, dark ? ColorIds3.CARD_BACKGROUND_DARK : ColorIds3.CARD_BACKGROUND_LIGHT)));
        compassView.setTheme(dark);
        weatherWidget.applyTheme(dark);
    }

    public final void showSearchFragment() {
        // An existing field wins. Next, a fragment under the class-name tag is reused, such as one
        // the manager restored after recreation, so no duplicate is added. Only then is a new one
        // created and added to the search sheet container.
        if (searchFragment != null) return;
        String tag = BusinessFragment.class.getName();
        Fragment existing = getChildFragmentManager().findFragmentByTag(tag);
        if (existing instanceof BusinessFragment) searchFragment = (BusinessFragment) existing;
        else {
            searchFragment = BusinessFragment.create();
            getChildFragmentManager().beginTransaction().t(ViewIds.SEARCH_SHEET_CONTAINER, searchFragment, tag).l();
        }
    }

    public final void bindBusinessFragment(MapBottomSheetFragment sheet) {
        // Scoped to the sheet, so it lives as long as the sheet; it starts from the remembered
        // mapActive flag.
        mapPanelViewModel = new ViewModelProvider(sheet, parentViewModelFactory).get(MapViewModel.class);
        mapPanelViewModel.setActive(mapActive);
        // Loading changes reach the main view model only while a navigation listener is set.
        mapPanelViewModel.getLoadingState().k(sheet.getViewLifecycleOwner(), event -> {
            if (navigationListener != null)
                event.ifPresent(loading -> mapViewModel.setLoading(loading));
        });
        // Sheet open, close and state events go to the bottom sheet listener when one is set.
        mapPanelViewModel.getSheetOpenedEvent().observeEvent(sheet.getViewLifecycleOwner(), v -> {
            if (bottomSheetListener != null) bottomSheetListener.onSheetOpened();
        });
        mapPanelViewModel.getSheetClosedEvent().observeEvent(sheet.getViewLifecycleOwner(), v -> {
            if (bottomSheetListener != null) bottomSheetListener.onSheetClosed();
        });
        mapPanelViewModel.getSheetStateEvent().observeEvent(sheet.getViewLifecycleOwner(), sheetState -> {
            if (bottomSheetListener != null) bottomSheetListener.onSheetStateChanged(sheetState);
        });
        // Camera targets are converted to a coordinate through latLngConverter before the camera
        // moves. This one and the POI events use this fragment's view lifecycle; the other
        // observers here use the sheet's.
        mapPanelViewModel.getCameraTarget().k(getViewLifecycleOwner(), location -> location.ifPresent(route -> {
            if (navigationListener != null && route != null)
                navigationListener.onMoveCamera(latLngConverter.toCoordinate(new MapPos(route.getX(), route.getY())), route.getZoom());
        }));
        mapPanelViewModel.getShowLoadingEvent().observeEvent(sheet.getViewLifecycleOwner(), v -> mapViewModel.setLoadingVisible(true));
        mapPanelViewModel.getZoomInEvent().observeEvent(sheet.getViewLifecycleOwner(), v -> {
            if (mapInteractionListener != null) mapInteractionListener.onZoomIn();
        });
        mapPanelViewModel.getZoomOutEvent().observeEvent(sheet.getViewLifecycleOwner(), v -> {
            if (mapInteractionListener != null) mapInteractionListener.onZoomOut();
        });
        mapPanelViewModel.getMoveToPointEvent().observeEvent(sheet.getViewLifecycleOwner(), point -> {
            if (mapInteractionListener != null)
                mapInteractionListener.onMoveTo(new MapPos(point.getX(), point.getY()));
        });
        // An item from the sheet's others list opens the bookmarks tab and reports the entry
        // point.
        mapPanelViewModel.getOthersItemEvent().observeEvent(sheet.getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void subCategory) {
                MainMapFragment.getMainViewModel(MainMapFragment.this).onBookmarksTabClicked();
                MainMapFragment.this.appServices.getMenuEvents().reportEntry(EntryPoint.MAP_BOTTOM_SHEET_OTHERS_ITEM);
            }
        });
        mapPanelViewModel.getPoiEvent().observeEvent(getViewLifecycleOwner(), poi -> mapEventListener.onPoiEvent(poi));
    }

    public final void ensureBusinessFragment() {
        // An existing sheet, for example one restored by the fragment manager, is bound once its
        // view exists. Otherwise a new sheet is added to MAP_CONTAINER under its class-name tag,
        // and the transaction also carries a callback that binds it.
        if (businessFragment != null) return;
        MapBottomSheetFragment sheet = findChildFragment(MapBottomSheetFragment.class);
        businessFragment = sheet;
        if (sheet != null)
            runWhenViewReady(sheet, () -> bindBusinessFragment(sheet));
        else {
            businessFragment = MapBottomSheetFragment.newInstance();
            getChildFragmentManager().beginTransaction().t(ViewIds.MAP_CONTAINER, businessFragment, MapBottomSheetFragment.class.getName()).u(() -> bindBusinessFragment(businessFragment)).j();
        }
    }

    public final void ensureExploreFragment() {
        ((BaseApplication) requireActivity().getApplication()).startPhotoFlow();
        if (explorePanel != null) return;
        explorePanel = findChildFragment(ExploreFragment.class);
        // A recovered panel gets the callbacks and the current night mode but is not added again.
        if (explorePanel != null) {
            bindExploreCallbacks(explorePanel);
            explorePanel.setDarkMode(isNightTheme());
        } else {
            // A new panel gets a 52dp bottom padding and the current night mode.
            explorePanel = ExploreFragment.newInstance(UiUtils.dpToPx(hostActivity, 52f));
            explorePanel.setDarkMode(isNightTheme());
            bindExploreCallbacks(explorePanel);
            addChildFragment(ViewIds.DRAWER_CONTAINER, explorePanel, ExploreFragment.class.getName());
        }
    }

    public final void ensureOtherFragment() {
        // The assignment inside the condition keeps a recovered fragment, so a new one is created
        // only when neither the field nor the manager holds one.
        if (otherFragment != null || (otherFragment = findChildFragment(DrawerMenuFragment.class)) != null)
            return;
        otherFragment = DrawerMenuFragment.newInstance();
        addChildFragment(ViewIds.OTHER_CONTAINER, otherFragment, DrawerMenuFragment.class.getName());
    }

    public final void showDrawerAnimated() {
        // Does nothing when the panel is already visible. The container fades in over 500 ms only
        // when explore is already active; otherwise it appears at once.
        if (explorePanel.isExploreVisible()) return;
        drawerContainer.setAlpha(0f);
        drawerContainer.setVisibility(View.VISIBLE);
        if (explorePanel.isExploreActive()) drawerContainer.animate().alpha(1f).setDuration(500).start();
        else drawerContainer.setAlpha(1f);
        explorePanel.setVisible(true);
    }

    public final void openExperience() {
        // Without a panel nothing happens. Otherwise the panel is deactivated, the tab is shown,
        // and the experience tab is requested with options built from the current map state.
        if (explorePanel == null) return;
        explorePanel.deactivate();
        showExperienceTab();
        mapViewModel.onExperienceTabClicked(buildRouteOptions(null));
    }

    public final void showDynamicTabFragment(String selection, String url) {
        // The same key with a live fragment keeps the loaded page. A different key, or no
        // fragment, creates a new WebViewFragment for the URL with the "dynamic_tab" source.
        if (dynamicTabFragment != null && currentDynamicTabKey.equals(selection)) return;
        currentDynamicTabKey = selection;
        WebParams params = WebParams.Companion.create(url, "dynamic_tab");
        dynamicTabFragment = WebViewFragment.factory.create(params);
        getChildFragmentManager().beginTransaction().s(ViewIds.DYNAMIC_TAB_CONTAINER, dynamicTabFragment).j();
        // When the web page asks to close, the tabs are reset through the main view model.
        WebViewFragment.factory.listenForClose(getViewLifecycleOwner(), getChildFragmentManager(), () -> {
            mapViewModel.resetTabs();
            return Unit.INSTANCE;
        });
    }

    public final void showHomeFragment() {
        // Same pattern as ensureBusinessFragment: a recovered fragment is bound once its view
        // exists, while a new one is added to BOOKMARKS_CONTAINER and bound right away.
        if (mainPageFragment != null) return;
        BookmarksFragment existing = findChildFragment(BookmarksFragment.class);
        mainPageFragment = existing;
        if (existing != null)
            runWhenViewReady(existing, () -> bindHomeFragment(existing));
        else {
            mainPageFragment = BookmarksFragment.newInstance(false, SearchType.DEFAULT_SOURCE_TYPE, EntryPoint.MAINPAGE);
            addChildFragment(ViewIds.BOOKMARKS_CONTAINER, mainPageFragment, BookmarksFragment.class.getName());
            bindHomeFragment(mainPageFragment);
        }
    }

    public final void bindHomeFragment(BookmarksFragment eventListener) {
        // The view model is scoped to the bookmarks fragment; a selected place opens as a bookmark
        // with its id, name, x, y and zoom.
        placeTabViewModel = new ViewModelProvider(eventListener, new BookmarksViewModelFactory(hostActivity.getApplication(), false)).get(BookmarksViewModel.class);
        placeTabViewModel.getPlaceListFlow().observeEvent(eventListener.getViewLifecycleOwner(), selectedPlace -> mapEventListener.openBookmark(selectedPlace.getId(), selectedPlace.getName(), selectedPlace.getX(), selectedPlace.getY(), selectedPlace.getZoom()));
        placeTabViewModel.startIfIdle();
    }

    public final void addChildFragment(int containerId, Fragment fragment, String tag) {
        getChildFragmentManager().beginTransaction().t(containerId, fragment, tag).l();
    }

    /**
     * Only asks the view model for a tab; containers change later in bindTabState.
     */
    public final void handleTabSelected(String tabId) {
        switch (tabId) {
            case "business":
                mapViewModel.onBusinessTabClicked();
                break;
            case "experience":
                mapViewModel.onExperienceTabClicked(buildRouteOptions(null));
                break;
            case "map":
                // Read before onMapTabClicked so the reselect check uses the state from before the
                // tap. Example: tapping "map" while the map is showing calls onTabReselected,
                // while tapping it from another tab does not.
                boolean isMapActive = isMapActive();
                mapViewModel.onMapTabClicked();
                if (mapPanelViewModel != null && isMapActive) mapPanelViewModel.onTabReselected();
                break;
            case "other":
                mapViewModel.onOthersTabClicked();
                break;
            case "bookmarks":
                mapViewModel.onBookmarksTabClicked();
                break;
            default:
                // Keys outside the fixed five are dynamic tabs, selected only if the view model
                // has them.
                mapViewModel.selectTabIfAvailable(tabId);
                break;
        }
    }

    public void trackTabView() {
        String str = mapViewModel.getTabsState().f().getSelected();
        // An empty selection logs "MapContribution". Bookmarks and dynamic keys log no screen.
        if (StringUtils.isEmpty(str)) {
            AnalyticsTracker.getInstance(hostActivity).logScreen("MapContribution");
            return;
        }
        switch (str) {
            case "business":
                AnalyticsTracker.getInstance(hostActivity).logScreen("MapBusiness");
                break;
            case "experience":
                AnalyticsTracker.getInstance(hostActivity).logScreen("MapExplore");
                break;
            case "map":
                AnalyticsTracker.getInstance(hostActivity).logScreen("MapMap");
                break;
            case "other":
                AnalyticsTracker.getInstance(hostActivity).logScreen("MapMenu");
                break;
        }
    }

    /**
     * Non-null input is returned unchanged. For null, the current experience state supplies
     * latitude, longitude and zoom; if any part is absent, empty builder options are returned.
     * Example: a state with no zoom optional gives new MapOptions.Builder().build().
     */
    public final MapOptions buildRouteOptions(MapOptions input) {
        if (input == null) {
            StyleState state = mapViewModel.getExperienceState().f();
            if (state == null) return new MapOptions.Builder().build();
            if (state.getZoom() == null) return new MapOptions.Builder().build();
            if (state.getLocation() == null) return new MapOptions.Builder().build();
            if (state.getLocation().get() == null) return new MapOptions.Builder().build();
            MapPos location = state.getLocation().get();
            Float zoom = state.getZoom().get();
            Coordinate4326 coordinate = latLngConverter.toCoordinate(location);
            return new MapOptions.Builder().setLatitude(coordinate.getLatitude()).setLongitude(coordinate.getLongitude()).setZoom(zoom).build();
        }
        return input;
    }

    public final void updateMapStyle() {
        // Runs from setupDefaults, so the main state and its night mode must already hold values
        // by then.
        updateNavigationStyle(mapViewModel.getMainState().f().getNightMode().get());
    }

    /**
     * True uses the expanded guide width and pairs MAIN_FAB and BOTTOM_PANEL with ROOT_LAYOUT.
     * False uses the collapsed width and pairs them with BOTTOM_NAVIGATION and BANNER_CARD. Both
     * give the panel a 16dp value converted to pixels.
     */
    public final void updateConstraints(boolean card) {
        androidx.constraintlayout.widget.c set = new androidx.constraintlayout.widget.c();
        set.f(rootLayout);
        AppCompatActivity compatActivity = hostActivity;
        if (card) {
            set.v(ViewIds.GUIDELINE, ResourceUtils.getFloat(compatActivity.getResources(), DimenIds.EXPANDED_GUIDE_WIDTH));
            set.i(ViewIds.MAIN_FAB, 4, ViewIds.ROOT_LAYOUT, 4, 0);
            set.i(ViewIds.BOTTOM_PANEL, 3, ViewIds.ROOT_LAYOUT, 3, UiUtils.dpToPx(hostActivity, 16f));
        } else {
            set.v(ViewIds.GUIDELINE, ResourceUtils.getFloat(compatActivity.getResources(), DimenIds.COLLAPSED_GUIDE_WIDTH));
            set.i(ViewIds.MAIN_FAB, 4, ViewIds.BOTTOM_NAVIGATION, 3, 0);
            set.i(ViewIds.BOTTOM_PANEL, 3, ViewIds.BANNER_CARD, 4, UiUtils.dpToPx(hostActivity, 16f));
        }
        set.c(rootLayout);
    }

    public final void postDrawerUpdate() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Loads the explore panel content shortly after it is shown, unless it is already loaded
        handler.postDelayed(() -> {
            // Waits 200 ms on the main looper. Inside, it returns when explore is already active
            // or when the experience state lacks location or zoom.
            if (explorePanel.isExploreActive()) return;
            StyleState state = mapViewModel.getExperienceState().f();
            if (!isValidLocationState(state)) return;
            // The map center comes from the main state's map style options, x as longitude and y
            // as latitude, while the user position is projected from WGS84 with longitude first.
            MapOptions options = mapViewModel.getMainState().f().getMapStyle();
            Coordinate4326 user = extractLocation(state);
            explorePanel.activate(user == null ? null : Explore.baseProjection.fromWgs84(new MapPos(user.getLng(), user.getLat())),
                    mapViewModel.getMainState().f().getNightMode().get(),
                    new ExploreDataModel.Builder().setMapCenterX(options.getLongitude()).setMapCenterY(options.getLatitude())
                            .setZoom(options.getZoom()).setAreaId(options.label).setBottomSheetState(options.getMapType()).build(),
                    "drawer");
        }, 200);
    }

    /**
     * Runs at once when the fragment has a view. Otherwise it waits for the first non-null view
     * lifecycle owner, removes its observer so the runnable runs only once, and observes with this
     * fragment as owner so the wait ends with it.
     */
    public final void runWhenViewReady(Fragment fragment, Runnable safeRunnable) {
        if (fragment.getView() != null) {
            safeRunnable.run();
        } else {
            fragment.getViewLifecycleOwnerLiveData().observe(this, new Observer<LifecycleOwner>() {
                @Override
                public void onChanged(LifecycleOwner lifecycleOwner) {
                    if (lifecycleOwner != null) {
                        fragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                        safeRunnable.run();
                    }
                }
            });
        }
    }

    public final void dismissExperienceSheet() {
        // The explore panel gets the first chance at the back step; only if it declines does the
        // map tab come back.
        if (explorePanel != null && explorePanel.handleBackPress()) {
            return;
        }
        mapViewModel.onMapTabClicked();
    }

    /**
     * Static accessors that the anonymous classes above use to reach the main view model and the
     * navigation listener.
     */
    public static MainPageFragmentViewModel getMainViewModel(MainMapFragment mainMapFragment) {
        return mainMapFragment.mapViewModel;
    }

    public static NavigationListener getNavigationListener(MainMapFragment mainMapFragment) {
        return mainMapFragment.navigationListener;
    }

}
