/*
 * Holds a node, a replaceable MapLayer state and a fixed KeyframeInterpolator. It answers
 * Attachable's isAttached by calling a() on the node's coordinates. Only state can change after
 * construction, through setState.
 */
package unnamed;

public final class NodeDelegate implements Attachable {

    public final androidx.compose.ui.node.i node;

    public MapLayer state;

    public final KeyframeInterpolator modifier;

    public NodeDelegate(MapLayer state, androidx.compose.ui.node.i node, KeyframeInterpolator modifier) {
        this.state = state;
        this.node = node;
        this.modifier = modifier;
    }

    public final androidx.compose.ui.node.i getNode() {
        return node;
    }

    public final MapLayer getState() {
        return state;
    }

    public final KeyframeInterpolator getModifier() {
        return modifier;
    }

    public final void setState(MapLayer state) {
        this.state = state;
    }

    @Override
    public boolean isAttached() {
        return node.getCoordinates().a();
    }
}
