/*
 * Bridges a NavigationController and the UI. It exposes the controller's routes, selected item,
 * summary, status and current index as LiveData, keeps a mode value for the screen, and forwards
 * user commands to the controller. The controller pushes later changes through the listener
 * callbacks, and each callback stores the new value in its LiveData. The two setMode methods act
 * on both sides: they change mode and, depending on routeState, issue one controller command.
 */
package unnamed;

import android.app.Application;

import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

import org.zenvevex.belrotro.core.BaseApplication;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class RadioPlayerViewModel extends AndroidViewModel implements RouteUpdateListener {
    public final NavigationController navigationManager;

    public final MutableLiveData<List<Track>> routes;
    public final MutableLiveData<Integer> routeState;
    public final MutableLiveData<PlayerListener> summary;
    public final MutableLiveData<PlayerError> trafficState;
    public final MutableLiveData<Track> selectedRoute;
    public final MutableLiveData<Integer> mode;
    public final MutableLiveData<Boolean> navigationStarted;
    public final MutableLiveData<Boolean> canNavigate;

    public RadioPlayerViewModel(Application application) {
        super(application);
        // navigationStarted and canNavigate both start true. Within this class, only selectRoute
        // writes navigationStarted again, and it writes true.
        this.navigationStarted = new MutableLiveData<Boolean>(true);

        this.canNavigate = new MutableLiveData<Boolean>(true);

        // Mode starts at 1002 (the player's button on the map) when the player is on in the
        // settings, which it is until the user turns it off, and at 1001 (hidden) otherwise.
        // setModeNavigating later sets 1003.
        this.mode = new MutableLiveData<>(BaseApplication.getAppGraph().getSettingsComponent().getPlayerSettings().isPlayerEnabled(true) ? 1002 : 1001);

        this.navigationManager = NavigationController.getInstance(BaseApplication.getAppContext());

        // The controller's current getters seed routes, the selected item, the summary, the status
        // and the current index before this object registers as the controller's listener. This
        // way the LiveData already holds values when the first callback arrives.
        this.routes = new MutableLiveData<>(this.navigationManager.getRemainingItems());

        this.selectedRoute = new MutableLiveData<>(this.navigationManager.getCurrentItem());

        this.summary = new MutableLiveData<>(this.navigationManager.getRouteState());

        this.trafficState = new MutableLiveData<>(this.navigationManager.getStatus());

        this.routeState = new MutableLiveData<>(this.navigationManager.getCurrentIndex());

        // After this registration, the callbacks below write with setValue, which LiveData only
        // permits on the main thread.
        this.navigationManager.setListener(this);
    }

    /**
     * Records mode 1003. If routeState does not already hold 1003 or 1004, it then calls
     * startRoute, which invokes the controller's pause.
     */
    public void setModeNavigating() {
        this.mode.setValue(1003);
        if (!isInNavigationState()) {
            startRoute();
        }
    }

    public void cancelRoute() {
        this.navigationManager.start();
    }

    public void startRoute() {
        this.navigationManager.pause();
    }

    public void selectRoute(Track track) {
        this.navigationStarted.setValue(true);
        this.navigationManager.prepareItem(track);
    }

    public void unselectRoute(Track track) {
        this.navigationManager.deleteItem(track);
    }

    public void startUpdates() {
        this.navigationManager.startNavigation();
    }

    public void stopUpdates() {
        this.navigationManager.pauseNavigation();
    }

    public void startGuidance() {
        this.navigationManager.stopNavigation();
    }

    @Override
    public void onRoutesChanged(List<Track> routes) {
        this.routes.setValue(routes);
    }

    @Override
    public void onProgressChanged(int progress) {
        this.routeState.setValue(progress);
    }

    @Override
    public void onTrafficChanged(PlayerError status) {
        this.trafficState.setValue(status);
    }

    @Override
    public void onSelectedRouteChanged(Track route) {
        this.selectedRoute.setValue(route);
    }

    @Override
    public void onSummaryChanged(PlayerListener summary) {
        this.summary.setValue(summary);
    }

    @Override
    public void onCleared() {
        this.navigationManager.refreshRoute();
        super.onCleared();
    }

    public void removeRoute(Track track) {
        this.navigationManager.addRouteItem(track);
    }

    /**
     * Records mode 1002. If routeState does not already hold 1003 or 1004, it then calls
     * startGuidance, which invokes the controller's stopNavigation.
     */
    public void setModeOverview() {
        this.mode.setValue(1002);

        if (!isInNavigationState()) {
            startGuidance();
        }
    }

    public MutableLiveData<Boolean> getCanNavigateLiveData() {
        return canNavigate;
    }

    public MutableLiveData<Boolean> getNavigationStartedLiveData() {
        return navigationStarted;
    }

    public MutableLiveData<PlayerListener> getSummaryLiveData() {
        return summary;
    }

    public MutableLiveData<List<Track>> getRoutesLiveData() {
        return routes;
    }

    public MutableLiveData<Integer> getRouteStateLiveData() {
        return routeState;
    }

    public MutableLiveData<PlayerError> getTrafficStateLiveData() {
        return trafficState;
    }

    public MutableLiveData<Integer> getModeLiveData() {
        return mode;
    }

    public MutableLiveData<Track> getSelectedRouteLiveData() {
        return selectedRoute;
    }

    public boolean isInNavigationState() {
        // Reads routeState, not mode; routeState is fed by the controller's current index and by
        // onProgressChanged. Its value is auto-unboxed, so it must be non-null when this is
        // called.
        return this.routeState.getValue() == 1003 || routeState.getValue() == 1004;
    }

    public boolean isOverviewMode() {
        // Null-safe: an unset mode reports false instead of throwing.
        Integer value = this.getModeLiveData().getValue();
        return value != null && value == 1002;
    }
}
