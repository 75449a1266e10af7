package org.zenvevex.belrotro.request.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new personal point: its title, colour and map-projection position.
 */
public class PersonalPointRequest {
    @SerializedName("title")
    public String title;
    @SerializedName("color")
    public int color;
    @SerializedName("x")
    public double pointX;
    @SerializedName("y")
    public double pointY;
}
