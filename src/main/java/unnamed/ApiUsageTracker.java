/*
 * Sends API call records to telemetry at most once per thirty-minute window. The constructor
 * builds the telemetry client. Each call to track checks the injected clock against the time of
 * the last successful send, and only then logs a single-record batch. The success listener stamps
 * lastSent with the time read before the send started.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ApiUsageTracker {

    public final TelemetryClient client;
    public static ApiUsageTracker instance;
    /**
     * -1 means no send has succeeded yet. Only the success listener updates it, so while a send is
     * still pending or after it fails, later calls keep sending.
     */
    public final AtomicLong lastSent = new AtomicLong(-1);
    public final Logger6 logger;

    public ApiUsageTracker(Context context, Logger6 logger) {
        client = TelemetryClients.getClient(context, TelemetryOptions.builder()
                .setApi("measurement:api")
                .build());
        this.logger = logger;
    }

    /**
     * Creates the shared tracker on the first call. Later calls return that same tracker and
     * ignore their logger argument.
     */
    public static ApiUsageTracker getInstance(Logger6 logger) {
        if (instance == null) {
            instance = new ApiUsageTracker(logger.getContext(), logger);
        }
        return instance;
    }


    private static final int THIRTY_MINUTES_IN_MILLIS = 1000 * 60 * 30;

    public final synchronized void track(int type, int eventId, long startTimeMillis,
                      long endTimeMillis, int requestCount) {
        long curTime = logger.getClock().currentTimeMillis();
        // The comparison is strictly greater than. With lastSent at 1,000,000 and the clock at
        // 2,800,000 the gap is exactly 1,800,000, so nothing is sent. One millisecond later the
        // gap is 1,800,001 and a record is sent.
        if (lastSent.get() == -1 || curTime - lastSent.get() > THIRTY_MINUTES_IN_MILLIS) {
            List<MethodCallRecord> eventList = Arrays.asList(new MethodCallRecord(36301,
                    eventId,
                    0,
                    startTimeMillis,
                    endTimeMillis,
                    null,
                    null,
                    0,
                    requestCount));
            client.log(new TelemetryData(0, eventList))
                    .addOnSuccessListener(al -> lastSent.set(curTime));
        }
    }
}
