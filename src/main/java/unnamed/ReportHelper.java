/*
 * Groups two static reporting hooks taking an EventContext plus session data or a duration.
 */
package unnamed;

public final class ReportHelper {

    // Both methods are no-ops.
    public static void reportSession(EventContext reporter, EventData sessionData) {
    }

    public static void reportDuration(EventContext reporter, long durationMs) {
    }
}
