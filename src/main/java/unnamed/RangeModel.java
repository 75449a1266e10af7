package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A known spoofing region of the location config: its name and its box as minLng, minLat, maxLng,
 * maxLat (the order ZoneMatcher reads).
 */
public final class RangeModel {
    @SerializedName("name")
    private final String name;

    @SerializedName("bbox")
    private final List<Double> bbox;

    public RangeModel(String name, List<Double> bbox) {
        this.name = name;
        this.bbox = bbox;
    }

    public String getName() {
        return name;
    }

    public List<Double> getBbox() {
        return bbox;
    }
}
