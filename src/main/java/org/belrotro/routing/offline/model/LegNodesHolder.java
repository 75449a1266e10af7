/*
 * Records a leg's node count as a list of placeholder entries: addToNodes appends the constant
 * VALUE once for each unit of length.
 */
package org.belrotro.routing.offline.model;

import java.util.ArrayList;
import java.util.List;

public class LegNodesHolder {
    List<Long> nodes = new ArrayList<>();

    static public final long VALUE = 1;

    public void addToNodes(int length) {
        for (int i = 0; i < length; i++) {
            nodes.add(VALUE);
        }
    }

    public List<Long> getNodes() {
        return nodes;
    }
}
