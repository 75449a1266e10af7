package org.zenvevex.belrotro.addpoint.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.zenvevex.belrotro.model.AddPointTagItemRequestModel;
import org.zenvevex.belrotro.model.gamification.SimpleGeometry;

/**
 * Request body for a new point, built from the add-point form. The offline path stores its
 * toString JSON, so every field survives a Gson round trip; null fields are left out.
 */
public class AddPoint {

    @SerializedName("geometry")
    private SimpleGeometry geometry;

    @SerializedName("currentLocation")
    private SimpleGeometry currentLocation;

    @SerializedName("actualDateTime")
    private long actualDateTime;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("category")
    private String category;

    @SerializedName("phone")
    private String phone;

    @SerializedName("website")
    private String website;

    @SerializedName("isOwner")
    private boolean isOwner;

    @SerializedName("ownerDescription")
    private String ownerDescription;

    @SerializedName("workHours")
    private String workHours;

    @SerializedName("isBoarding")
    private Boolean isBoarding;

    @SerializedName("menu")
    private String menu;

    @SerializedName("mode")
    private Source mode;

    @SerializedName("source")
    private String source;

    /**
     * Null, and so absent from the JSON, until setSelectedTags is called.
     */
    @SerializedName("selectedTags")
    private List<AddPointTagItemRequestModel> selectedTags;

    public AddPoint(SimpleGeometry geometry, SimpleGeometry currentLocation, String name, String address, String category,
                    String phone, String website, boolean isOwner, String ownerDescription, String workHours,
                    Boolean isBoarding, String menu, Source mode, String source) {
        this.geometry = geometry;
        this.currentLocation = currentLocation;
        this.name = name;
        this.address = address;
        this.category = category;
        this.phone = phone;
        this.website = website;
        this.isOwner = isOwner;
        this.ownerDescription = ownerDescription;
        this.workHours = workHours;
        this.isBoarding = isBoarding;
        this.menu = menu;
        this.mode = mode;
        this.source = source;
        // Captured at construction, so an offline retry keeps the original creation time.
        this.actualDateTime = System.currentTimeMillis();
    }

    public List<AddPointTagItemRequestModel> getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(List<AddPointTagItemRequestModel> selectedTags) {
        this.selectedTags = selectedTags;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * How the point is sent. Gson writes these by constant name.
     */
    public enum Source {
        ONLINE,
        OFFLINE,
        SUBMIT_ANYWAY
    }
}
