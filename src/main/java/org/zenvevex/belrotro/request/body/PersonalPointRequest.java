package org.zenvevex.belrotro.request.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a personal point: its title, colour and map-projection position. id is set only when an
 * existing point is updated, and type only when it is not a plain pin; Gson leaves null fields out.
 */
public class PersonalPointRequest {
    @SerializedName("id")
    public Long id;
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("color")
    public int color;
    @SerializedName("pointX")
    public double pointX;
    @SerializedName("pointY")
    public double pointY;
}
