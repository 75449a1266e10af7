/*
 * Dagger factory that produces a ThresholdService from a RecordStore, a ValueThresholdChecker and
 * an EventTracker, each taken from its own provider. Callers first obtain the factory through
 * create, or the constructor, and then call get for each service. newInstance bypasses the
 * providers when the three dependencies are already at hand.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ThresholdServiceFactory implements Factory<ThresholdService> {
    public final Provider<RecordStore> recordStoreProvider;
    public final Provider<ValueThresholdChecker> thresholdCheckerProvider;
    public final Provider<EventTracker> eventTrackerProvider;

    public ThresholdServiceFactory(Provider<RecordStore> recordStoreProvider, Provider<ValueThresholdChecker> thresholdCheckerProvider, Provider<EventTracker> eventTrackerProvider) {
        this.recordStoreProvider = recordStoreProvider;
        this.thresholdCheckerProvider = thresholdCheckerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    public static ThresholdServiceFactory create(Provider<RecordStore> recordStoreProvider, Provider<ValueThresholdChecker> thresholdCheckerProvider, Provider<EventTracker> eventTrackerProvider) {
        return new ThresholdServiceFactory(recordStoreProvider, thresholdCheckerProvider, eventTrackerProvider);
    }

    public static ThresholdService newInstance(RecordStore recordStore, ValueThresholdChecker thresholdChecker, EventTracker eventTracker) {
        return new ThresholdService(recordStore, thresholdChecker, eventTracker);
    }

    /**
     * Resolves the providers in constructor-argument order on every call and caches nothing, so
     * repeated calls return distinct services whose dependencies are shared only as far as the
     * providers share them.
     */
    public ThresholdService get() {
        RecordStore recordStore = this.recordStoreProvider.get();
        ValueThresholdChecker thresholdChecker = this.thresholdCheckerProvider.get();
        EventTracker eventTracker = this.eventTrackerProvider.get();
        return newInstance(recordStore, thresholdChecker, eventTracker);
    }
}
