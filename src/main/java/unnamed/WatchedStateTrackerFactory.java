/*
 * Dagger factory that creates a new WatchedStateTracker on each get, from the MapScreenState2 its
 * provider returns at that call. newInstance builds one from a given state without any provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WatchedStateTrackerFactory implements Factory<WatchedStateTracker> {
    public final Provider<MapScreenState2> dataProvider;

    public static WatchedStateTrackerFactory create(Provider<MapScreenState2> provider2) {
        return new WatchedStateTrackerFactory(provider2);
    }

    public static WatchedStateTracker newInstance(MapScreenState2 mapScreenState2) {
        return new WatchedStateTracker(mapScreenState2);
    }

    public WatchedStateTrackerFactory(Provider<MapScreenState2> provider2) {
        this.dataProvider = provider2;
    }

    @Override
    public WatchedStateTracker get() {
        return newInstance(this.dataProvider.get());
    }
}
