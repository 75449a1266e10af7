/*
 * Dagger Android injector for DataSourceFactory, with a nested factory interface that builds it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface DataSource extends AndroidInjector<DataSourceFactory> {

    interface Callback extends AndroidInjector.Factory<DataSourceFactory> {
    }
}
