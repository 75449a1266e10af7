package unnamed;

@Deprecated
public class TimestampUtils {
    /**
     * Scales reportTimeNs - previousReportTimeNs via Util.scaleLargeValue with 1000000 and
     * playbackSpeed, then adds the result.
     */
    public static long advanceTimestamp(long currentTimestampUs, long reportTimeNs, long previousReportTimeNs, int playbackSpeed) {
        return currentTimestampUs + Util.scaleLargeValue(reportTimeNs - previousReportTimeNs, 1000000L, playbackSpeed);
    }
}
