/*
 * A Gson-mapped result holding a snapped LatLng and a NoneSnapPoint under the JSON keys "snapped"
 * and "noneSnapped". The fields are set only by the constructor or by Gson and are exposed
 * read-only through getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SnapResult {
    @SerializedName("snapped")
    private LatLng snapped;
    @SerializedName("noneSnapped")
    private NoneSnapPoint noneSnapped;

    public SnapResult(LatLng snapped, NoneSnapPoint noneSnapped) {
        this.snapped = snapped;
        this.noneSnapped = noneSnapped;
    }

    public NoneSnapPoint getNoneSnapped() {
        return noneSnapped;
    }

    public LatLng getSnapped() {
        return snapped;
    }
}
