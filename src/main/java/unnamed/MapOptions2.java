/*
 * Map settings that Gson reads from the JSON keys center, zoomLevel and button. With no setters or
 * defaults, a key missing from the JSON leaves its getter returning null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MapOptions2 {
    @SerializedName("center")
    private Coordinate4326 center;
    @SerializedName("zoomLevel")
    private Float zoomLevel;
    @SerializedName("button")
    private MapButton button;

    public MapButton getButton() {
        return button;
    }

    public Coordinate4326 getCenter() {
        return center;
    }

    public Float getZoomLevel() {
        return zoomLevel;
    }
}
