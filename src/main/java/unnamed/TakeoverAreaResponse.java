/*
 * Gson-mapped pair of start and end coordinates with value equality: equals and hashCode both
 * compare the two fields null-safely, so they agree.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TakeoverAreaResponse {
    /**
     * The fields have no setter or constructor parameter; the annotations bind them to the JSON
     * keys start and end.
     */
    @SerializedName("start")
    private Coordinate4326 start;
    @SerializedName("end")
    private Coordinate4326 end;

    public final Coordinate4326 getStart() {
        return this.start;
    }

    public final Coordinate4326 getEnd() {
        return this.end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TakeoverAreaResponse)) {
            return false;
        }
        TakeoverAreaResponse response = (TakeoverAreaResponse) other;
        if (!Intrinsics.areEqual(this.start, response.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, response.end)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so two null coordinates give 0, in line with equals treating them
        // as equal.
        return (this.start == null ? 0 : this.start.hashCode()) * 31 + (this.end == null ? 0 : this.end.hashCode());
    }

    @Override
    public String toString() {
        return "TakeoverAreaResponse(start=" + this.start + ", end=" + this.end + ")";
    }
}
