/*
 * Builds a SpoofReport and a compact text code from a SpoofResult, using fallbacks when the result
 * is null.
 */
package unnamed;

public final class SpoofDetails {

    public static final SpoofReport buildSpoofResult(SpoofResult result) {
        String str;
        String str2;
        // A null result yields false, "-" and an empty details string.
        boolean timeSpoofed = result != null ? result.isTimeSpoofed() : false;
        if (result == null || (str = describeSpoof(result)) == null) {
            str = "-";
        }
        if (result != null) {
            str2 = result.getDetails();
        } else {
            str2 = null;
        }
        return new SpoofReport(timeSpoofed, str, str2 != null ? str2 : "");
    }

    public static final String describeSpoof(SpoofResult result) {
        // Returns "-" unless isSpoofed, the C check or the server check is set, so J or N
        // detections alone give "-". Otherwise, for example, time spoofed with J and server
        // detected gives "spoofed_t1_j1_n0_c0_byServer".
        return (result == null || (!result.isSpoofed() && !result.getCCheck().isDetected() && !result.getServerCheck().isDetected())) ? "-" : "spoofed" + (result.isTimeSpoofed() ? "_t1" : "_t0") + (result.getJCheck().isDetected() ? "_j1" : "_j0") + (result.getNCheck().isDetected() ? "_n1" : "_n0") + (result.getCCheck().isDetected() ? "_c1" : "_c0") + (result.getServerCheck().isDetected() ? "_byServer" : "");
    }
}
