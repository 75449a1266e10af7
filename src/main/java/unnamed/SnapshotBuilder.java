package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class SnapshotBuilder {
    public final SessionSource session;
    public final Clock clock;

    public SnapshotBuilder(SessionSource session, Clock clock) {
        this.session = session;
        this.clock = clock;
    }

    /**
     * Builds one snapshot from the session and the optional status and samples. A null status
     * gives an empty name and enabled false; a null samples map uses CollectionsKt.emptyList() instead of a list.
     */
    public final StateSnapshot build(StatusInfo status, Map<Long, Marker2> samples) {
        double metric = session.getMetric();
        long elapsed = clock.now() - session.getStartTime();
        String sessionId = session.getSessionId();
        String id = sessionId == null ? "" : sessionId;
        List<SampleRecord> records;
        if (samples != null) {
            records = new ArrayList<>(samples.size());
            for (Map.Entry<Long, Marker2> entry : samples.entrySet()) {
                // The count is cast to int, so a count outside int range does not keep its value.
                records.add(new SampleRecord(entry.getValue().getValue(), (int) entry.getValue().getCount()));
            }
        } else {
            records = CollectionsKt.emptyList();
        }
        String name;
        if (status == null || (name = status.getName()) == null) {
            name = "";
        }
        // Locale.ROOT keeps the lowercased state name the same whatever the device locale is.
        String state = session.getState().name().toLowerCase(Locale.ROOT);
        boolean enabled = status != null ? status.isEnabled() : false;
        return new StateSnapshot(metric, elapsed, id, records, name, state, enabled);
    }
}
