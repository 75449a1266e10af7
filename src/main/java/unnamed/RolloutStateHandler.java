/*
 * Listener that converts every entry of a rollout state update into a RolloutRecord, hands the
 * whole list to the store's replaceRollouts, and then logs a debug line.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class RolloutStateHandler implements RolloutStateListener {
    public final RolloutStore store;

    public RolloutStateHandler(RolloutStore rolloutStore) {
        this.store = rolloutStore;
    }

    @Override
    public void onRolloutStateUpdated(RolloutStateUpdate crashlyticsRolloutStateUpdate) {
        RolloutStore rolloutStore = this.store;
        Iterable<RolloutEntry> entries = (Iterable) crashlyticsRolloutStateUpdate.getEntries();
        // Pre-sizes the list to the entry count when entries is a Collection, and to 10 otherwise;
        // an update with no entries passes an empty list.
        int capacity = CollectionsKt.collectionSizeOrDefault(entries, 10);
        ArrayList arrayList = new ArrayList(capacity);
        for (RolloutEntry entry : entries) {
            arrayList.add(RolloutRecord.create(entry.getRegion(), entry.getName(), entry.getToken(), entry.getType(), entry.getExpiresAt()));
        }
        rolloutStore.replaceRollouts(arrayList);
        CrashlyticsLogger.getInstance().debug("Updated Crashlytics Rollout State");
    }
}
