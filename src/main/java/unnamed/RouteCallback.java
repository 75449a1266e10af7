package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Defines callback methods to monitor routing state and results.
 */
public interface RouteCallback {
    /**
     * Hands a fragment to the callback.
     */
    void showFragment(Fragment fragment);

    /**
     * Notifies that the location of a vertex changed.
     */
    void onVertexChanged(int vertexId, Coordinate4326 location);

    /**
     * Called when the routing section is dismissed.
     */
    void onRoutingSectionDismissed();

    /**
     * Delivers a routing result with its location, name and address.
     */
    void onDeliverRoutingResult(int status, Coordinate4326 point, String name, String address);
}
