/*
 * Gson-mapped value that holds one float under the JSON key "bias" and bases its equality, hash
 * and text on it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class SatellitePref {
    @SerializedName(value="bias")
    private final float bias;

    public SatellitePref(float bias) {
        this.bias = bias;
    }

    public final float getBias() {
        return this.bias;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SatellitePref)) {
            return false;
        }
        float bias = this.bias;
        float otherBias = ((SatellitePref)object).bias;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the floatToIntBits hash below.
        return Float.compare(bias, otherBias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    @Override
    public String toString() {
        return "SatellitePref(bias=" + this.bias + ")";
    }
}
