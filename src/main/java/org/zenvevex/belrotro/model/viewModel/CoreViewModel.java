/*
 * A shared ViewModel that keeps app and activity status, location, compass, routing type and
 * navigation state as LiveData, and owns the navigator's component while a route runs.
 * startNavigator builds a NavigationComponent, subscribes to its events and starts it. Those
 * events then drive navigationState, the battery-saver flag and the mock coordinates. Location,
 * ignored-location, network-location and spoof updates reach the navigator only while
 * navigationState is Navigating or Active and a component exists. Calls made before startNavigator
 * or after clearNavigator therefore touch only the local LiveData. Several LiveData fields are
 * created lazily on their first get or set.
 */
package org.zenvevex.belrotro.model.viewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.rallevia.core.MapPos;

import unnamed.Coordinate4326;
import unnamed.NavigatorLocation;
import unnamed.LocationMapper;

import projection.Projections;

import tempfiles.RemoveTempFilesUseCase;

import component.NavigationComponent;

import options.ConfigOptions;
import options.SpoofSettings;

import org.jetbrains.annotations.NotNull;
import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.AllLocationInfo;
import org.zenvevex.belrotro.model.CompassExtra;
import org.zenvevex.belrotro.utils.ContextModule;
import org.zenvevex.belrotro.utils.LocationHelper;

import dagger.Lazy;

import analytics.AnalyticsProvider;

import navigator.Navigator;
import navigator.NavigatorEvent;

import vs.RoutesInfo;
import org.zenvevex.belrotro.routing.RoutingType;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import org.zenvevex.belrotro.navigator.model.NavigationState;

import compass.CompassModule;

import spoofmapper.SpoofSettingsMapper;

import carapp.CarAppState;
import configmapper.ConfigOptionsMapper;

import spoofinfo.SpoofInfo;

import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import sourcetype.LocationSourceType;

import java.util.List;

import javax.inject.Inject;

public class CoreViewModel extends ViewModel {
    /**
     * appStatus starts at APP_FOREGROUND and mainActivityStatus at 0, which is
     * MAIN_ACTIVITY_FOREGROUND.
     */
    public static final int MAIN_ACTIVITY_FOREGROUND = 0;
    public static final int MAIN_ACTIVITY_BACKGROUND = 1;
    public static final int MAIN_ACTIVITY_DESTROYED = 2;
    public static final int APP_FOREGROUND = 3;
    public static final int APP_BACKGROUND = 4;

    /**
     * Filled in by the app graph's inject call in the constructor; Lazy defers creating the use
     * case until startNavigator first calls get.
     */
    @Inject
    Lazy<RemoveTempFilesUseCase> removeTempFilesUseCase;

    private MutableLiveData<CompassExtra> mCompass;
    private MutableLiveData<Integer> appStatus;
    private MutableLiveData<String> referrer;
    /**
     * Holder of further location LiveData, such as the network location posted by
     * postNetworkLocation and the spoof info read by startNavigator.
     */
    private AllLocationInfo mLocationInfo = new AllLocationInfo();
    private MutableLiveData<RoutingType> mCurrentRoutingType;
    private MutableLiveData<Integer> locationSourceConfigId;
    private MutableLiveData<Integer> mainActivityStatus;
    private final MutableLiveData<List<Coordinate4326>> mockCoordinates = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isAndroidAutoRunning = new MutableLiveData<>(false);

    private final LocationHelper locationHelper;
    private final MutableLiveData<Boolean> isBatterySaverActive = new MutableLiveData<>(false);
    private final LocationMapper locationMapper;
    /**
     * Written only inside this class, with setValue in startNavigator and postValue from navigator
     * events; other code reads it through navigationState.
     */
    private final MutableLiveData<NavigationState> _navigationState = new MutableLiveData<>();

    /**
     * Non-null only between startNavigator and clearNavigator, and every method that uses it
     * checks it for null first.
     */
    @Nullable
    private NavigationComponent navigationComponent;

    @NonNull
    public LiveData<NavigationState> navigationState = _navigationState;

    public CoreViewModel() {
        locationHelper = new LocationHelper();
        locationMapper = new LocationMapper();
        // Injection runs after the helpers are built and fills removeTempFilesUseCase from the
        // application's graph.
        BaseApplication.getAppGraph().inject(this);
    }

    public synchronized MutableLiveData<CompassExtra> getCompass() {
        // Created on the first call with no value; synchronized so that concurrent first calls
        // share one instance.
        if (mCompass == null) {
            mCompass = new MutableLiveData<>();
        }
        return mCompass;
    }

    public LiveData<Integer> getLocationSourceConfigId() {
        if (locationSourceConfigId == null) {
            // Starts at the INVALID source type's config id until a real id is set.
            locationSourceConfigId = new MutableLiveData<>(LocationSourceType.INVALID.getConfigId());
        }
        return locationSourceConfigId;
    }

    public void setCompass(MutableLiveData<CompassExtra> mCompass) {
        this.mCompass = mCompass;
    }

    public LiveData<Boolean> isLocationLive() {
        // Liveness comes from the location helper, and getCursorMode maps it to a cursor.
        return locationHelper.locationLive();
    }

    /**
     * The navigator's routing state as a number: 0 none or stopped, 1 started (also after a
     * re-route) with no progress yet, 2 progress on the route.
     */
    public LiveData<Integer> getRoutingState() {
        // Each call builds a new mapped LiveData. Example: an Active state maps to 2, Navigating
        // to 1 and Stopped to 0.
        return Transformations.map(navigationState, state -> state instanceof NavigationState.Active ? 2
                : state instanceof NavigationState.Navigating ? 1 : 0);
    }

    /** How the user's position is drawn: a grey point while the location is not live, else the arrow. */
    public LiveData<mapinfo.CursorMode> getCursorMode() {
        // A null liveness value counts as not live and gives DISABLED_POINT.
        return Transformations.map(isLocationLive(), live -> Boolean.TRUE.equals(live)
                ? mapinfo.CursorMode.ARROW : mapinfo.CursorMode.DISABLED_POINT);
    }

    public LiveData<Boolean> isGPSReliable() {
        return locationHelper.gpsReliable();
    }

    public LiveData<Boolean> getIsAndroidAutoRunning() {
        return isAndroidAutoRunning;
    }

    public LiveData<Boolean> isBatterySaverActive() {
        return isBatterySaverActive;
    }

    public MutableLiveData<String> getReferrer() {
        if (referrer == null) {
            referrer = new MutableLiveData<>();
        }
        return referrer;
    }

    public void setIsAndroidAutoRunning(boolean isRunning) {
        // Uses setValue, so it must be called on the main thread.
        isAndroidAutoRunning.setValue(isRunning);
    }

    public LiveData<Integer> getAppStatus() {
        if (appStatus == null) {
            // Defaults to APP_FOREGROUND (3) when it is read before any setAppStatus.
            appStatus = new MutableLiveData<>(APP_FOREGROUND);
        }
        return appStatus;
    }

    public LiveData<RoutingType> getCurrentRoutingType() {
        if (mCurrentRoutingType == null) {
            // Defaults to CAR until startNavigator or setCurrentRoutingType changes it.
            mCurrentRoutingType = new MutableLiveData<>(RoutingType.CAR);
        }
        return mCurrentRoutingType;
    }

    public synchronized AllLocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    public void setLocationSourceConfigId(int id) {
        // If nobody has read the id yet, the LiveData is created holding id. Otherwise the id is
        // posted only when it differs from the current value; for example, a current value of 2
        // and an id of 2 posts nothing.
        if (locationSourceConfigId == null) {
            locationSourceConfigId = new MutableLiveData<>(id);
        } else {
            if (id != locationSourceConfigId.getValue())
                locationSourceConfigId.postValue(id);
        }
    }

    public void setAppStatus(int appStatus) {
        if (this.appStatus == null) {
            // A set before any get creates the LiveData with this value as its start. Afterwards
            // setValue updates it, which LiveData allows only on the main thread.
            this.appStatus = new MutableLiveData<>(appStatus);
        } else {
            this.appStatus.setValue(appStatus);
        }
    }

    /**
     * Returns the current value, not the LiveData; it is 0 (MAIN_ACTIVITY_FOREGROUND) if never
     * set.
     */
    public Integer getMainActivityStatus() {
        if (mainActivityStatus == null) {
            mainActivityStatus = new MutableLiveData<>(0);
        }
        return mainActivityStatus.getValue();
    }

    public void setMainActivityStatus(int mainActivityStatus) {
        if (this.mainActivityStatus == null) {
            // Same create-or-setValue rule as setAppStatus.
            this.mainActivityStatus = new MutableLiveData<>(mainActivityStatus);
        } else {
            this.mainActivityStatus.setValue(mainActivityStatus);
        }
    }

    public void setCurrentRoutingType(RoutingType currentRoutingType) {
        if (mCurrentRoutingType == null) {
            // Same create-or-setValue rule as setAppStatus.
            mCurrentRoutingType = new MutableLiveData<>(currentRoutingType);
        } else {
            mCurrentRoutingType.setValue(currentRoutingType);
        }
    }

    public LiveData<List<Coordinate4326>> getMockCoordinates() {
        return mockCoordinates;
    }

    public void setMockCoordinates(List<Coordinate4326> mockCoordinates) {
        // postValue lets navigator events on any thread deliver coordinates; observers get the
        // value later on the main thread.
        this.mockCoordinates.postValue(mockCoordinates);
    }

    @Override
    public void onCleared() {
        // Frees the location helper when the ViewModel is discarded, before the superclass cleanup
        // runs.
        locationHelper.release();
        super.onCleared();
    }

    public LiveData<LocationExtra> getLocation() {
        return locationHelper.locationLiveData();
    }

    private Long getLastKnownLocationTime() {
        LocationExtra locationExtra = getLocation().getValue();
        // Age of the last location in milliseconds, passed to navigator.start. Example: a fix
        // stamped 4,000 ms ago gives 4000. With no location yet it returns Integer.MAX_VALUE as a
        // very large age.
        return locationExtra == null ? Integer.MAX_VALUE : System.currentTimeMillis() - locationExtra.getTime();
    }

    public boolean isNavigationRunning() {
        NavigationState state = navigationState.getValue();
        // Navigating covers the time from start until the first route progress and Active the time
        // after it; Stopped or no state counts as not running.
        return state instanceof NavigationState.Navigating || state instanceof NavigationState.Active;
    }

    public void onLocationIgnored(LocationExtra location) {
        // Ignored locations are reported only to a running navigator; outside navigation the call
        // does nothing.
        if (isNavigationRunning() && navigationComponent != null) {
            NavigatorLocation locationInfo = locationMapper.toCoordinate(location.getLocation());
            navigationComponent.navigator().ignoreLocation(locationInfo);
        }
    }

    public void setLocation(LocationExtra location) {
        // The helper is updated first and always, so the location LiveData stays current even when
        // no route runs; the navigator also gets the fix's time.
        locationHelper.updateLocation(location);
        if (isNavigationRunning() && navigationComponent != null) {
            NavigatorLocation locationInfo = locationMapper.toCoordinate(location.getLocation());
            navigationComponent.navigator().setLocation(locationInfo, location.getTime());
        }
    }

    public void postNetworkLocation(LocationExtra location) {
        // The network location is always posted; a running navigator receives it through
        // updateLocation rather than setLocation.
        getLocationInfo().getNetworkLocation().postValue(location);
        if (isNavigationRunning() && navigationComponent != null) {
            NavigatorLocation locationInfo = locationMapper.toCoordinate(location.getLocation());
            navigationComponent.navigator().updateLocation(locationInfo);
        }
    }

    public void updateSpoofInfo(SpoofInfo spoofInfo) {
        // Spoof changes made outside navigation are dropped here; startNavigator reads the current
        // spoof info when the next route begins.
        if (!isNavigationRunning()) return;
        NavigationComponent navigationComponent = this.navigationComponent;
        if (navigationComponent == null) return;
        navigationComponent.navigator().setSpoofInfo(SpoofSettingsMapper.map(spoofInfo));
    }

    @Nullable
    public MapPos getDestination() {
        // Returns the navigator's destination as a Web Mercator MapPos, or null when there is no
        // component, no navigator or no destination point.
        MapPos to3857MapPos = null;
        NavigationComponent navigationComponent = this.navigationComponent;
        if (navigationComponent != null) {
            Navigator navigator = navigationComponent.navigator();
            if (navigator != null)
                to3857MapPos = to3857MapPos(navigator.destinationPoint());
        }
        return to3857MapPos;
    }

    @Nullable
    public MapPos getMiddleDestination() {
        MapPos to3857MapPos = null;
        NavigationComponent navigationComponent = this.navigationComponent;
        if (navigationComponent != null) {
            Navigator navigator = navigationComponent.navigator();
            if (navigator != null) {
                // Same conversion as getDestination, applied to the navigator's middle point.
                to3857MapPos = to3857MapPos(navigator.middlePoint());
            }
        }
        return to3857MapPos;
    }

    @Nullable
    public NavigationComponent getNavigationComponent() {
        return this.navigationComponent;
    }

    @Nullable
    public String getRoutingSessionId() {
        String routingSessionId = null;
        NavigationComponent component = this.navigationComponent;
        // Null when no navigator component exists; otherwise the value the navigator reports.
        if (component != null)
            routingSessionId = component.navigator().routingSessionId();
        return routingSessionId;
    }


    @Nullable
    private MapPos to3857MapPos(@Nullable Coordinate4326 coordinate) {
        MapPos to3857MapPos = null;
        if (coordinate != null) {
            // Converts the coordinate to Web Mercator with the projection's fromLatLong, latitude
            // first.
            to3857MapPos = Projections.WEB_MERCATOR.fromLatLong(coordinate.getLat(), coordinate.getLng());
        }
        return to3857MapPos;
    }

    public void stopNavigator(NavigatorStopReason reason) {
        if (navigationComponent != null) {
            // Only asks the navigator to stop, and the component stays until clearNavigator;
            // navigationState changes only if a Stop event comes back through the outer events.
            navigationComponent.navigator().stop(reason);
        }

    }

    public void startNavigator(RoutesInfo routesInfo, int selectedRouteIndex, String version, String seqNo, AnalyticsProvider provider) {
        // Temporary files under the navigatortemp name are removed before a new navigator is
        // built.
        removeTempFilesUseCase.get().removeTempFiles("navigatortemp");
        // A new component is built on each start, and the navigator gets the same compass LiveData
        // this ViewModel exposes.
        navigationComponent = BaseApplication.getAppGraph().navigationBuilder()
                .compassModule(new CompassModule(getCompass()))
                .contextModule(new ContextModule(BaseApplication.getAppContext()))
                .analyticsProvider(provider)
                .build();
        Navigator navigator = navigationComponent.navigator();

        // The subscription is in place before start is called, so the handler is ready when the
        // navigator begins emitting.
        navigator.outerEvents().subscribe(navigatorEvent -> {
            handleNavigatorOuterEvent(navigatorEvent);
            return null;
        });

        // Spoof and online config values are snapshots taken at start; later spoof changes go
        // through updateSpoofInfo.
        SpoofInfo spoofInfo = getLocationInfo().getSpoofInfo().getValue();
        SpoofSettings spoofSettings = SpoofSettingsMapper.map(spoofInfo);

        OnlineConfigValue onlineConfig = BaseApplication.getAppGraph().getOnlineConfigRepository().observeConfig().getValue();
        ConfigOptions configOptions = ConfigOptionsMapper.map(onlineConfig);
        // The car host's auto drive (a simulated drive for testing the car app) feeds the route's
        // own points back as locations, as the online config's mock route does.
        if (CarAppState.INSTANCE.getSession().isAutoDriveEnabled() && !configOptions.isMockRoute()) {
            // Only the mock-route flag changes. For example, options with mockRoute false become
            // the same distances and idle time with mockRoute true.
            configOptions = new ConfigOptions(configOptions.getOffRouteDistance(), configOptions.getArrivalDistance(),
                    configOptions.getBatterySaverIdleTime(), true);
        }

        navigator.start(routesInfo, selectedRouteIndex, version, seqNo, getLastKnownLocationTime(), spoofSettings, configOptions);

        // RoutingType.valueOf needs the request's routing type name to match a RoutingType
        // constant, or it throws IllegalArgumentException.
        setCurrentRoutingType(RoutingType.valueOf(routesInfo.getRequest().getRoutingType().name()));
        // setValue makes isNavigationRunning true at once, so location calls made right after
        // startNavigator reach the navigator; this line must run on the main thread.
        _navigationState.setValue(NavigationState.Navigating.INSTANCE);
    }

    /**
     * Start and Reroute need nothing here; Stop publishes the Stopped state. Updates use postValue
     * because it works from any thread.
     */
    private void handleNavigatorOuterEvent(@NotNull NavigatorEvent navigatorEvent) {
        if (navigatorEvent instanceof NavigatorEvent.Start) {
            return;
        }
        if (navigatorEvent instanceof NavigatorEvent.Stop) {
            _navigationState.postValue(NavigationState.Stopped.INSTANCE);
            return;
        }
        if (navigatorEvent instanceof NavigatorEvent.RouteProgress) {
            NavigatorEvent.RouteProgress routeProgress = (NavigatorEvent.RouteProgress) navigatorEvent;
            // Each progress event replaces the state with a new Active built from the event's
            // eleven fields, in the constructor's order.
            _navigationState.postValue(new NavigationState.Active(routeProgress.getDistance(),
                    routeProgress.getDuration(),
                    routeProgress.getNextInstruction(),
                    routeProgress.getCurrentInstruction(),
                    routeProgress.getSpeed(),
                    routeProgress.getBearing(),
                    routeProgress.getEta(),
                    routeProgress.getTraffic(),
                    routeProgress.getProgress(),
                    routeProgress.getStepIndex(),
                    routeProgress.getStepDistance()));
            return;

        }
        if (navigatorEvent instanceof NavigatorEvent.Reroute) {
            return;
        }
        if (navigatorEvent instanceof NavigatorEvent.BatterySaver) {
            NavigatorEvent.BatterySaver batterySaver = (NavigatorEvent.BatterySaver) navigatorEvent;
            // Mirrors the navigator's battery-saver flag for observers of isBatterySaverActive.
            isBatterySaverActive.postValue(batterySaver.getBatterySaverActive());
            return;
        }
        if (navigatorEvent instanceof NavigatorEvent.MockCoordinates) {
            NavigatorEvent.MockCoordinates mockCoordinates = (NavigatorEvent.MockCoordinates) navigatorEvent;
            // Goes through setMockCoordinates, which posts the list to observers of
            // getMockCoordinates.
            setMockCoordinates(mockCoordinates.getMockCoordinates());
        }
    }

    public void clearNavigator() {
        if (navigationComponent != null) {
            // The navigator is cleared before the reference is dropped. After this, the
            // destination, middle-point and session getters return null and location calls skip
            // the navigator; navigationState is left as it is.
            navigationComponent.navigator().clear();
            navigationComponent = null;
        }
    }
}
