package unnamed;

/**
 * Marker types binding the listener base to MainMapFragment; they add no members.
 */
public interface MainMapFragmentListener extends ListenerBase<MainMapFragment> {
    interface Builder extends ListenerBase.StoreFactory<MainMapFragment> {
    }
}
