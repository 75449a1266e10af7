package unnamed;

/**
 * Provider that builds a new WatchedStateTracker from the current MapScreenState2 on each get
 * call.
 */
public final class WatchedStateTrackerFactory implements Provider5<WatchedStateTracker> {
    public final Provider2<MapScreenState2> dataProvider;

    public static WatchedStateTrackerFactory create(Provider2<MapScreenState2> provider2) {
        return new WatchedStateTrackerFactory(provider2);
    }

    public static WatchedStateTracker newInstance(MapScreenState2 mapScreenState2) {
        return new WatchedStateTracker(mapScreenState2);
    }

    public WatchedStateTrackerFactory(Provider2<MapScreenState2> provider2) {
        this.dataProvider = provider2;
    }

    @Override
    public WatchedStateTracker get() {
        return newInstance(this.dataProvider.get());
    }
}
