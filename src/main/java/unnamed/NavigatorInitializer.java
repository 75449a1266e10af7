/*
 * Starts or extends navigation for a chosen route. navigateWithClosedRoadCheck is the entry point:
 * it needs a FragmentManager, shows a bottom-sheet dialog when the selected route has a closed
 * road and proceeds only from the dialog's confirm callback, and otherwise navigates at once.
 * navigate reports the request through NavigationEvents, then either dispatches an AddWaypoint
 * action to the running navigator or, when none is running, saves the route id and duration and
 * starts CoreService's navigator controller.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;
import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class NavigatorInitializer {

    public static final Companion Companion = new Companion(null);

    public static final int MAX_PENDING = 8;

    public final Context context;

    public final FragmentManager fragmentManager;

    public NavigatorInitializer(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Casts the application context to AppComponentHolder, so an application that does not
     * implement it throws ClassCastException.
     */
    public final AuthTokenHolder getRouteComponent() {
        return ((AppComponentHolder) context.getApplicationContext()).getAppComponent().getAuthTokenHolder();
    }

    public final void showClosedRoadDialog(FragmentManager fm, ClosedRoadWarning closedRoadWarning, boolean isClosedRoadWarningVisible, Runnable onConfirm) {
        // The dialog gets the warning's title and message; through RunnableCallback, onConfirm
        // runs on confirm and nothing happens on cancel.
        CardBottomSheetDialog dialog = CardBottomSheetDialog.newInstance(isClosedRoadWarningVisible, false, closedRoadWarning.getTitle(), closedRoadWarning.getMessage(), null);
        dialog.setListener(new RunnableCallback(onConfirm));
        dialog.q0(fm, CardBottomSheetDialog.class.getName());
    }

    /**
     * Static entry point used by the confirm lambda; it passes every argument to navigate
     * unchanged.
     */
    public static void startNavigation(NavigatorInitializer navigatorInitializer, RouteResponse routeResponse, int selectedRouteIndex, String startCoordinates, String endCoordinates, VehicleType vehicleType) {
        navigatorInitializer.navigate(routeResponse, selectedRouteIndex, startCoordinates, endCoordinates, vehicleType);
    }

    public final void navigate(RouteResponse routeResponse, int selectedRouteIndex, String startCoordinates, String endCoordinates, VehicleType vehicleType) {
        LocationState locationState = routeResponse.getRouteInfo().getLocationState();
        NavigationEvents.report(this.context, locationState, routeResponse.getRouteInfo().getDestination(), vehicleType);
        // While navigation runs, the route is added as a waypoint instead of restarting
        // navigation; without a reachable dispatcher the request is only logged and dropped.
        if (CoreService.navigatorController.isNavigationRunning()) {
            AppContainer appContainer = CoreService.navigatorController.getAppContainer();
            ActionDispatcher actionDispatcher = null;
            if (appContainer != null) {
                actionDispatcher = appContainer.getActionDispatcher();
            }
            if (actionDispatcher != null) {
                actionDispatcher.dispatch(new NavigatorAction.AddWaypoint(routeResponse, selectedRouteIndex, startCoordinates, endCoordinates));
            } else {
                Timber.d(" isNavigationRunning is True without active navigator ");
            }
        } else {
            // selectedRouteIndex must index getRoutes(), so index 1 needs at least two routes or
            // get throws; the id and duration are saved before the controller starts.
            getRouteComponent().save(routeResponse.getRouteInfo().getRouteId(), routeResponse.getRoutes().get(selectedRouteIndex).getDuration());
            CoreService.navigatorController.start(routeResponse, selectedRouteIndex, startCoordinates, endCoordinates);
        }
    }

    public final void navigateWithClosedRoadCheck(RouteResponse response, int selectedIndex, String start, String end, VehicleType vehicleType) {
        if (this.fragmentManager != null) {
            Route selectedRoute = response.getRoutes().get(selectedIndex);
            if (new ClosedRoadChecker().hasClosedRoad(selectedRoute)) {
                HintSource tripHintSource = BaseApplication.getAppGraph().getDataComponent().getHintSource();
                // Only the first warning is shown, so getWarnings() must be non-empty; the
                // visibility flag is read from the hint flow's value at the moment the dialog
                // opens.
                showClosedRoadDialog(this.fragmentManager, selectedRoute.getCloseRoad().getWarnings().get(0), tripHintSource.hintFlow().getValue().isClosedRoadWarningVisible(), () -> startNavigation(NavigatorInitializer.this, response, selectedIndex, start, end, vehicleType));
                return;
            }
            navigate(response, selectedIndex, start, end, vehicleType);
            return;
        }
        // With no fragment manager, nothing navigates and the request is only logged.
        LogUtils.log("NavigatorInitializer: Null fragmentmanager cannot check closed road");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
