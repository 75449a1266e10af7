/*
 * Recomputes the hint arrow for a navigation route and pushes the result into a SelectionStore,
 * whose item flow is the exposed state. Updates arrive directly through updateItems, or through
 * reportError, which on a changed step index stores the index and rebuilds the hint from the step
 * provider's current step and route points. Both paths end in updateHint, which asks the marker
 * finder for a centred step, lets the hint calculator build the state, then logs a summary and
 * adds it to the store.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import timber.log.Timber;

public final class HintArrowPresenter implements ListingActions {

    public final SelectionStore view;
    public final HintCalculator hintCalculator;
    public final FeatureLogger logger;
    public final RouteStepSource stepProvider;
    public final MarkerFinder markerFinder;

    public HintArrowPresenter(FeatureLogger logger,
                              SelectionStore view,
                              RouteStepSource stepProvider,
                              HintCalculator hintCalculator,
                              MarkerFinder markerFinderFactory) {
        this.logger = logger;
        this.view = view;
        this.stepProvider = stepProvider;
        this.hintCalculator = hintCalculator;
        this.markerFinder = markerFinderFactory;
    }

    @Override
    public Flow<HintState> getState() {
        return this.view.getItems();
    }

    @Override
    public void updateItems(List<NavigatorStep> routePoints, LocationState location, Integer closestPointIndex) {
        updateHint(routePoints, closestPointIndex, location);
    }

    @Override
    public void reportError(int index) {

        // A repeated report of the already selected index does nothing; the new index is stored
        // before the hint is rebuilt.
        if (this.view.getSelectedIndex() != index) {
            this.logger.log("HintArrow", "ProgressChanged stepIndex= " + index);
            Timber.tag("HintArrow").d("stepChanged  stepIndex= " + index);
            this.view.setSelectedIndex(index);
            refreshHint(index);
        }
    }

    public final void refreshHint(int lastIndex) {


        final Step step = this.stepProvider.getCurrentStep();
        // Without a current step or its location there is nothing to centre on, so the stored hint
        // is left as it was.
        if (step == null) return;
        final LocationState location = step.getLocation();

        if (location == null) return;


        this.logger.log("HintArrow", "stepChanged");
        Timber.tag("HintArrow").d("stepChanged step size: " + this.stepProvider.getRoutePoints().size());
        updateHint(this.stepProvider.getRoutePoints(), lastIndex, location);
    }

    public final void updateHint(List<NavigatorStep> routePoints, Integer lastSelectedPointIndex, LocationState location) {

        final Number centredStepIndex = this.markerFinder.find(routePoints, lastSelectedPointIndex, location);
        // hintState stays null when no centred step is found, and that null is still passed to
        // addItem.
        HintState hintState = null;
        if (centredStepIndex != null) {
            hintState = this.hintCalculator.calculate(routePoints, centredStepIndex.intValue(), location);
        }

        // Used only for the log line; it stays null when there is no hint or no hint line.
        Integer hintLineSize = null;
        if (hintState != null) {
            final List<?> hintLine = hintState.getHintLine();
            if (hintLine != null) {
                hintLineSize = hintLine.size();
            }
        }

        this.logger.log("HintArrow", "update to: {id= " + (hintState != null ? hintState.getId() : null) + " markerPosition=" + (hintState != null ? hintState.getMarkerPosition() : null) + " hintLineSize=" + hintLineSize + " }");
        this.view.addItem(hintState);
    }

}
