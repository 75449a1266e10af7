package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes routes and alternatives whose ids are reported as excluded and publishes the
 * filtered selection when anything was removed.
 */
public final class ItemRemovalFilter {

    public final Clock6 eventBus;
    public final ExcludedIdProvider idFilter;

    public ItemRemovalFilter(Clock6 eventBus, ExcludedIdProvider idFilter) {
        this.eventBus = eventBus;
        this.idFilter = idFilter;
    }

    /**
     * Removes routes and alternatives that match any of the excluded ids.
     */
    public final void removeExcluded(List<Route> currentRoutes, Route selectedRoute, List<Alternative> selectedAlternatives, double latitude, int count) {
        List<String> safeIds = idFilter.getExcludedIds(latitude, selectedRoute, selectedAlternatives, count);
        // With no excluded ids, nothing is published.
        if (!safeIds.isEmpty()) {
            List<Route> filteredRoutes = new ArrayList<Route>();
            for (Route t : currentRoutes) {
                // contains scans the id list, so cost grows with routes times excluded ids.
                if (!safeIds.contains(t.getId())) {
                    filteredRoutes.add(t);
                }
            }
            List<Alternative> filteredAlts = new ArrayList<Alternative>();
            for (Alternative t : selectedAlternatives) {
                if (!safeIds.contains(t.getId())) {
                    filteredAlts.add(t);
                }
            }
            // Publishes only when at least one route or alternative was removed, as shown by a
            // size drop.
            if (!((filteredRoutes.size() == currentRoutes.size()) && (filteredAlts.size() == selectedAlternatives.size()))) {
                this.eventBus.publish(new RouteSelection(filteredRoutes, selectedRoute, filteredAlts));
            }
        }
    }
}
