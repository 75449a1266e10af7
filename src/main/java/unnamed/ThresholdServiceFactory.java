package unnamed;

/**
 * Factory backed by providers for ThresholdService. Dependencies are looked up when get() runs,
 * not at construction.
 */
public final class ThresholdServiceFactory implements v07<ThresholdService> {
    public final d9g<RecordStore> recordStoreProvider;
    public final d9g<ValueThresholdChecker> thresholdCheckerProvider;
    public final d9g<EventTracker> eventTrackerProvider;

    public ThresholdServiceFactory(d9g<RecordStore> recordStoreProvider, d9g<ValueThresholdChecker> thresholdCheckerProvider, d9g<EventTracker> eventTrackerProvider) {
        this.recordStoreProvider = recordStoreProvider;
        this.thresholdCheckerProvider = thresholdCheckerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    public static ThresholdServiceFactory create(d9g<RecordStore> recordStoreProvider, d9g<ValueThresholdChecker> thresholdCheckerProvider, d9g<EventTracker> eventTrackerProvider) {
        return new ThresholdServiceFactory(recordStoreProvider, thresholdCheckerProvider, eventTrackerProvider);
    }

    /**
     * Builds the service directly for callers that already hold all three dependencies.
     */
    public static ThresholdService newInstance(RecordStore recordStore, ValueThresholdChecker thresholdChecker, EventTracker eventTracker) {
        return new ThresholdService(recordStore, thresholdChecker, eventTracker);
    }

    /**
     * Builds a new service on every call, fetching record store, threshold checker and event
     * tracker in that order.
     */
    public ThresholdService get() {
        RecordStore recordStore = this.recordStoreProvider.get();
        ValueThresholdChecker thresholdChecker = this.thresholdCheckerProvider.get();
        EventTracker eventTracker = this.eventTrackerProvider.get();
        return newInstance(recordStore, thresholdChecker, eventTracker);
    }
}
