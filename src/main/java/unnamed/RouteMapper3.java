/*
 * Converts a stored DownloadEntity into a DownloadModel. Most fields are copied directly; the
 * headers JSON is decoded into a map, the status name is matched against QueueStatus, and a
 * percent progress is derived from the byte counts.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class RouteMapper3 {

    public static final DownloadModel toRouteModel(DownloadEntity input) {
        String url = input.getUrl();
        String file = input.getPath();
        String name = input.getFileName();
        String tag = input.getTag();
        int id = input.getId();
        HashMap<String, String> headers = JsonCodec.instance.decodeMap(input.getHeadersJson());
        long created = input.getTimeQueued();

        // find the status whose name matches the stored one
        Iterator<QueueStatus> iterator = java.util.Arrays.asList(QueueStatus.values()).iterator();
        QueueStatus match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!Intrinsics.areEqual(match.name(), input.getStatus()));

        QueueStatus status = match == null ? QueueStatus.DEFAULT : match;
        long totalBytes = input.getTotalBytes();
        // An integer percent computed in long arithmetic and truncated: 250 of 1000 bytes gives
        // 25000 / 1000 = 25, while a zero total gives 0 and avoids dividing by zero.
        int progress = input.getTotalBytes() != 0L
                ? (int) (input.getDownloadedBytes() * 100L / input.getTotalBytes())
                : 0;
        float speed = input.getSpeedInBytePerMs();
        long lastModified = input.getLastModified();
        String eTag = input.getETag();
        String metaData = input.getMetaData();
        String failureReason = input.getFailureReason();
        return new DownloadModel(url, file, name, tag, id, headers, created, status, totalBytes, progress, speed, lastModified, eTag, metaData, failureReason);
    }
}
