/*
 * Dagger Factory for ViewBitmapHelper, shared as one instance created when getInstance first loads
 * its holder class. Every get call builds a new ViewBitmapHelper with no arguments and caches
 * nothing.
 */
package unnamed;

import dagger.internal.Factory;

public final class ViewBitmapHelperFactory implements Factory<ViewBitmapHelper> {
    public static final class SingletonHolder {
        public static final ViewBitmapHelperFactory INSTANCE = new ViewBitmapHelperFactory();
    }

    public static final ViewBitmapHelperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final ViewBitmapHelper createInstance() {
        return new ViewBitmapHelper();
    }

    @Override
    public ViewBitmapHelper get() {
        return createInstance();
    }
}
