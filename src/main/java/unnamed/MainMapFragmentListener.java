/*
 * Dagger Android injector for MainMapFragment, plus the factory interface that creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface MainMapFragmentListener extends AndroidInjector<MainMapFragment> {
    interface Builder extends AndroidInjector.Factory<MainMapFragment> {
    }
}
