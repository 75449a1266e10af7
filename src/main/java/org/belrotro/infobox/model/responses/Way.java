package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The road of an infobox opened on a way: its name, road class, geometry and status text.
 */
public class Way {

    @SerializedName("geometry")
    private String geometry;
    @SerializedName("highway")
    private String highway;
    @SerializedName("information")
    private String information;
    @SerializedName("name")
    private String name;

    public String getGeometry() {
        return geometry;
    }

    public String getHighway() {
        return highway;
    }

    public String getInformation() {
        return information;
    }

    public String getName() {
        return name;
    }
}
