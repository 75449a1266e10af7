/*
 * Resolves each entity to a route step, dropping those the resolver maps to null, then buckets the
 * surviving steps by their kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ItemGrouper {
    public final RouteStepResolver resolver;

    public ItemGrouper(RouteStepResolver resolver) {
        this.resolver = resolver;
    }

    public final Map<StepKind, List<RouteStep>> groupByKind(List<GenericAlertEntity> routingResponses) {
        List<RouteStep> steps = new ArrayList<>();

        for (GenericAlertEntity entity : routingResponses) {
            RouteStep step = resolver.resolve(entity);
            if (step != null) {
                steps.add(step);
            }
        }

        // LinkedHashMap keeps kinds in the order their first step appears, and each list keeps
        // input order. Empty input yields an empty map.
        Map<StepKind, List<RouteStep>> grouped = new LinkedHashMap<>();
        for (RouteStep step : steps) {
            StepKind kind = step.getKind();
            List<RouteStep> group = grouped.get(kind);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(kind, group);
            }
            group.add(step);
        }
        return grouped;
    }
}
