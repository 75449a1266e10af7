package unnamed;

/**
 * Listener contract fixed to DrawerMenuFragment, with Callback fixing its store factory to the
 * same type.
 */
public interface DrawerMenuStream extends ListenerBase<DrawerMenuFragment> {
    public interface Callback extends ListenerBase.StoreFactory<DrawerMenuFragment> {
    }
}
