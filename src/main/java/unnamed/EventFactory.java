/*
 * Builds TakeoverEvent records from an active takeover and a feedback value. Each event gets a
 * random UUID, and formatTimestamp renders the takeover's epoch milliseconds as an ISO-8601 UTC
 * string with a literal Z.
 */
package unnamed;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventFactory {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * A null note becomes an empty string; the coordinate is copied from the takeover's seen
     * location and the timestamp from its seen time.
     */
    public final TakeoverEvent createEvent(ActiveTakeover activeTakeover, TakeoverFeedback feedback, int code, String note) {
        return new TakeoverEvent(
                UUID.randomUUID(),
                activeTakeover.getId(),
                code,
                feedback.getValue(),
                new EventCoordinate(activeTakeover.getSeenLocationCoordinate().getLatitude(), activeTakeover.getSeenLocationCoordinate().getLongitude()),
                note == null ? "" : note,
                formatTimestamp(activeTakeover.getSeenTime())
        );
    }

    public final String formatTimestamp(long timeMillis) {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared. For example, 0 ms gives 1970-01-01T00:00:00.000Z.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatted = simpleDateFormat.format(new Date(timeMillis));
        return formatted;
    }
}
