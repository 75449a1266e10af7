package unnamed;

/**
 * Listener contract parameterised by DataSourceFactory.
 */
public interface DataSource extends ListenerBase<DataSourceFactory> {

    interface Callback extends ListenerBase.StoreFactory<DataSourceFactory> {
    }
}
