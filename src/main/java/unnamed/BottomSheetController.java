/*
 * Wraps one MapSearchFragment and forwards every call to it, so the controller keeps no state
 * besides that fragment. The constructor registers the host on MapSearchFragment through a static
 * setter before newInstance creates the fragment, and that order is kept here. The height getters
 * and the expand, collapse, hide, drag and height setters each call exactly one fragment method,
 * and show scrolls the fragment to an item.
 */
package unnamed;

public class BottomSheetController {
    public static String TAG = "awi";
    public final MapSearchFragment fragment;

    public BottomSheetController(boolean expanded, UiMode uiMode, Host host) {
        MapSearchFragment.setHost(host);
        this.fragment = MapSearchFragment.newInstance(expanded, uiMode);
    }

    public int getCollapsedHeight() {
        return this.fragment.getPeekHeight();
    }

    public int getExpandedHeight() {
        return this.fragment.getContainerHeight();
    }

    public androidx.fragment.app.Fragment getFragment() {
        return this.fragment;
    }

    public int getHalfExpandedHeight() {
        return this.fragment.getOverlayHeight();
    }

    public void collapse() {
        this.fragment.pushMapInsets();
    }

    public void setDraggable(boolean draggable) {
        this.fragment.setDraggable(draggable);
    }

    public void setHeight(float height) {
        this.fragment.setCompassRotation(height);
    }

    public void expand() {
        this.fragment.updateStatusFromState();
    }

    public void hide() {
        this.fragment.resetMapState();
    }

    public void show(String str, boolean smoothScroll) {
        MapSearchFragment mapSearchFragment = this.fragment;
        // fragment is final and assigned in the constructor, so this check only matters if
        // newInstance returned null.
        if (mapSearchFragment != null) {
            mapSearchFragment.scrollToItem(str, smoothScroll);
        }
    }
}
