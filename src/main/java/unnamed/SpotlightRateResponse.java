/*
 * Gson-mapped rate value with its display text, filled by reflection since it has no setters.
 * equals compares value with Float.compare, so NaN equals NaN and 0.0 differs from -0.0, and it
 * compares displayValue with null-tolerant equality.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SpotlightRateResponse {

    @SerializedName("displayValue")
    private String displayValue;
    @SerializedName("value")
    private float value;

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final float getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpotlightRateResponse)) {
            return false;
        }
        SpotlightRateResponse spotlightRateResponse = (SpotlightRateResponse) obj;
        return Float.compare(this.value, spotlightRateResponse.value) == 0 &&
               Intrinsics.areEqual(this.displayValue, spotlightRateResponse.displayValue);
    }

    /**
     * Example: value 1.0f has bits 1065353216, and with displayValue "" the result wraps in int
     * arithmetic to 1065353216 * 31 + 0 = -1333788672.
     */
    public int hashCode() {
        return (Float.floatToIntBits(this.value) * 31) + this.displayValue.hashCode();
    }

    public String toString() {
        return "SpotlightRateResponse(value=" + this.value + ", displayValue=" +
               this.displayValue + ")";
    }
}
