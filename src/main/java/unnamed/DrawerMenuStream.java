/*
 * Dagger Android injector for DrawerMenuFragment, with Callback as its factory type.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface DrawerMenuStream extends AndroidInjector<DrawerMenuFragment> {
    public interface Callback extends AndroidInjector.Factory<DrawerMenuFragment> {
    }
}
