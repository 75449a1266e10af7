/*
 * Holds one RoutePoint2, fixed at construction and read through getNode.
 */
package unnamed;

public class NodeHolder {
    public final RoutePoint2 node;

    public NodeHolder(RoutePoint2 node) {

        this.node = node;
    }

    public RoutePoint2 getNode() {
        return this.node;
    }
}
