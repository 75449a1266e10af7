/*
 * Advances a timestamp by (reportTimeNs - previousReportTimeNs) * 1000000 / playbackSpeed,
 * computed with ExoPlayer's Util.scaleLargeTimestamp. Example: a difference of 500 with
 * playbackSpeed 1000000 adds 500.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

@Deprecated
public class TimestampUtils {
    public static long advanceTimestamp(long currentTimestampUs, long reportTimeNs, long previousReportTimeNs, int playbackSpeed) {
        return currentTimestampUs + Util.scaleLargeTimestamp(reportTimeNs - previousReportTimeNs, 1000000L, playbackSpeed);
    }
}
