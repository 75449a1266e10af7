/*
 * Flattens the node ids of all legs into one list, leg by leg and node by node, in response order.
 * An id that appears in several legs is kept each time, and an empty leg list gives an empty
 * result.
 */
package org.belrotro.routing.model.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vs.LegResponse;
import vs.NodeResponse;

import kotlin.collections.CollectionsKt;

public final class CollectLegNodesUseCase {
    public final List<Long> invoke(List<LegResponse> legs) {
        List<Long> nodeIds = new ArrayList<>();
        for (LegResponse leg : legs) {
            Iterable<NodeResponse> nodes = leg.getNodes();
            Collection<Long> legNodeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nodes, 10));
            for (NodeResponse node : nodes) {
                legNodeIds.add(node.getId());
            }
            nodeIds.addAll(legNodeIds);
        }
        return nodeIds;
    }
}
