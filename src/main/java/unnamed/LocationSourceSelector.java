/*
 * Decides whether each location sample is accepted, using its provider type, a status code and an
 * emergency flag, and keeps the last accepted sample. GPS and fused samples are judged by status,
 * and status 2 compares them against the last accepted sample. Network samples count only outside
 * emergencies and impulse samples only during them, and both also need more than
 * NETWORK_THRESHOLD_TIME since the last accepted fix. Once a fused sample arrives, fusedActive
 * stays true, since this class never clears it, and network and impulse samples are refused from
 * then on.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.belrotro.utils.model.LocationExtra;
import provider.LocationProvider;

public final class LocationSourceSelector extends LocationSelectorBase {

    public static final int HISTORY_SIZE = 8;

    private static final long NETWORK_THRESHOLD_TIME = 10000L;
    private static final long SIGNIFICANTLY_NEWER_TIME = 3000L;

    public static final class Companion {
        public Companion() {}
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public boolean fusedActive;

    /**
     * Updated only by accept, and read by both the network timing and isBetterThanLast, so the
     * order of accept calls matters.
     */
    public LocationExtra lastAccepted;

    public LocationSourceSelector() {}

    @Override
    public boolean accept(LocationExtra sample, int status, boolean emergency) {
        LocationProvider source = LocationProvider.of(sample.getType());

        boolean isReliable = false;

        // A fix of unknown origin is never accepted.
        if (source != null) switch (source) {
            case GPS:
                isReliable = acceptGps(sample, status);
                break;

            case FUSED:
                isReliable = acceptFused(sample, status);
                break;

            case NETWORK:
                // Example: with fusedActive false and lastAccepted at time 5000, a network sample
                // at 16000 has a gap of 11000, which exceeds 10000, so it is accepted; at 15000
                // the gap is exactly 10000 and the sample is refused.
                isReliable = !emergency && isNetworkFixDue(sample);
                break;

            case IMPULSE:
                isReliable = emergency && isNetworkFixDue(sample);
                break;

            default:
                break;
        }

        if (isReliable) {
            lastAccepted = sample;
        }

        return isReliable;
    }

    public final boolean acceptFused(LocationExtra sample, int status) {
        // Set before the status check, so even a refused fused sample turns off network and
        // impulse acceptance.
        fusedActive = true;
        if (status == 2) {
            return isBetterThanLast(sample);
        } else {
            return true;
        }
    }

    public final boolean acceptGps(LocationExtra sample, int status) {
        // Status 0 accepts, 1 refuses, 2 defers to isBetterThanLast, and any other value refuses.
        switch (status) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return isBetterThanLast(sample);

            default:
                return false;
        }
    }

    public final boolean isNetworkFixDue(LocationExtra sample) {
        if (fusedActive) return false;

        LocationExtra last = lastAccepted;
        // With no accepted sample the reference time is 0, so the first network fix passes only if
        // its time exceeds 10000.
        long lastTime = (last != null) ? last.getTime() : 0L;

        return sample.getTime() - lastTime > NETWORK_THRESHOLD_TIME;
    }

    /**
     * Example: the last accepted sample is FUSED at 1000 and a GPS sample arrives at 3500. The
     * types differ, the gap of 2500 is not over 3000, and the last sample is neither NETWORK nor
     * IMPULSE, so the GPS sample is refused.
     */
    public final boolean isBetterThanLast(LocationExtra sample) {

        LocationExtra last = lastAccepted;
        if (last == null) return true;
        if (last.getType() == sample.getType()) return true;
        if (isSignificantlyNewer(last, sample)) return true;

        return last.getType() == LocationProvider.NETWORK.getValue()
                || last.getType() == LocationProvider.IMPULSE.getValue();
    }

    public final boolean isSignificantlyNewer(LocationExtra last, LocationExtra sample) {
        return (sample.getTime() - last.getTime()) > SIGNIFICANTLY_NEWER_TIME;
    }
}
