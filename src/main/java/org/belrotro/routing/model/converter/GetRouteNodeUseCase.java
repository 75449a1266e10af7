/*
 * Maps each RouteNodes entry to a RouteNodesRequest carrying its id and node list, keeping input
 * order; the result is presized to the input size when the input is a Collection.
 */
package org.belrotro.routing.model.converter;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.RouteNodes;
import org.belrotro.routing.model.RouteNodesRequest;

import kotlin.collections.CollectionsKt;

public final class GetRouteNodeUseCase {
    public final List<RouteNodesRequest> invoke(List<? extends RouteNodes> routeNodes) {
        ArrayList<RouteNodesRequest> requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routeNodes, 10));
        for (RouteNodes it : routeNodes) {
            requests.add(new RouteNodesRequest(it.getId(), it.getNodes()));
        }
        return requests;
    }
}
