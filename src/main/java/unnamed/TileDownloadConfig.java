/*
 * Gson-mapped settings of three ints and an optional port, read from the JSON keys named in the
 * annotations, with value equality over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TileDownloadConfig {
    /**
     * Gson uses these key names, so renaming a field leaves the JSON format unchanged as long as
     * the annotation stays.
     */
    @SerializedName("duration")
    private final int duration;
    @SerializedName("distance")
    private final int distance;
    @SerializedName("validAge")
    private final int validAge;
    /**
     * Boxed so it can be null; if Gson fills the object and the key is missing, port stays null
     * while the int fields stay 0.
     */
    @SerializedName("port")
    private final Integer port;

    public TileDownloadConfig(int duration, int distance, int validAge, Integer port) {
        this.duration = duration;
        this.distance = distance;
        this.validAge = validAge;
        this.port = port;
    }

    public final int getDistance() {
        return this.distance;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final Integer getPort() {
        return this.port;
    }

    public final int getValidAge() {
        return this.validAge;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileDownloadConfig)) {
            return false;
        }
        TileDownloadConfig tileDownloadConfig = (TileDownloadConfig) other;
        // port is compared null-safely; two nulls are equal.
        if (this.duration != tileDownloadConfig.duration || this.distance != tileDownloadConfig.distance || this.validAge != tileDownloadConfig.validAge || !Intrinsics.areEqual(this.port, tileDownloadConfig.port)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: duration 1, distance 2, validAge 3 and port null give (33*31+3)*31 = 31806.
        return (((((this.duration * 31) + this.distance) * 31) + this.validAge) * 31) + (this.port == null ? 0 : this.port.hashCode());
    }

    @Override
    public String toString() {
        return "OdConfigsPref(duration=" + this.duration + ", distance=" + this.distance + ", validAge=" + this.validAge + ", port=" + this.port + ")";
    }
}
