/*
 * Copies legacy station preferences from a StationStore into StationPreference records, saves them
 * through the same store, and then clears the legacy entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class EventUploader {

    public static final Companion Companion = new Companion(null);
    /**
     * upload does anything only when enqueuedEventSize is below this: 70609 proceeds, while 70610
     * returns at once without clearing.
     */
    private static final int THREED_X_LIMIT = 70610;
    public final StationStore source;

    public EventUploader(final StationStore source) {
        this.source = source;
    }

    public final void upload(int enqueuedEventSize) {
        ArrayList arrayList;
        if (enqueuedEventSize < THREED_X_LIMIT) {
            try {
                List<LegacyStationPreference> legacyPreferences = source.getLegacyStations();
                if (legacyPreferences != null) {
                    Iterable iterable = legacyPreferences;
                    // Presizes the list to the legacy list's size, or to 10 when the iterable is
                    // not a Collection.
                    arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        LegacyStationPreference legacy = (LegacyStationPreference) it.next();
                        // Copies id, name, type, value, order, group and extra in that constructor
                        // order.
                        arrayList.add(
                                new StationPreference(legacy.getId(), legacy.getName(), legacy.getType(), legacy.getValue(),
                                        legacy.getOrder(), legacy.getGroup(),
                                        legacy.getExtra()));
                    }
                } else {
                    arrayList = null;
                }
                // A null legacy list skips saving but still reaches the clear in finally.
                if (arrayList != null) {
                    source.saveStations(arrayList);
                }
            } catch (Exception unused) {
            } finally {
                // Runs whether saving succeeded or threw. Exceptions are caught and not rethrown,
                // so legacy entries are cleared either way.
                this.source.clearLegacyStations();
            }
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
