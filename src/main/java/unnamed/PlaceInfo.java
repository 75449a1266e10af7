/*
 * Gson-mapped place record whose fields are filled from the JSON keys named in the SerializedName
 * annotations. Getters expose the address, layer title, title and type, and each returns null when
 * its key was absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PlaceInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("crowdId")
    private String crowdId;

    @SerializedName("address")
    private String address;

    @SerializedName("location")
    private LatLng4 location;

    @SerializedName("layerTitle")
    private String layerTitle;

    @SerializedName("levelZoom")
    private float levelZoom;

    public String getAddress() {
        return address;
    }

    public String getLayerTitle() {
        return layerTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
