package org.zenvevex.belrotro.model.gamification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.zenvevex.belrotro.model.AddPointTagItemRequestModel;

/**
 * Request body for a new point. AddPointWorker stores its toString JSON and parses it back, so
 * every field here must survive a Gson round trip.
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

    @SerializedName("phone")
    private String phone;

    @SerializedName("website")
    private String website;

    @SerializedName("isOwner")
    private boolean isOwner;

    @SerializedName("ownerDescription")
    private String ownerDescription;

    @SerializedName("category")
    private String category;

    @SerializedName("workHours")
    private String workHours;

    /**
     * Boxed so it can be null. Gson leaves null fields out by default, so an unset value is absent
     * from the body.
     */
    @SerializedName("isBoarding")
    private Boolean isBoarding;

    @SerializedName("source")
    private String source;

    @SerializedName("mode")
    private Mode mode;

    /**
     * The constructor does not set this. It stays null, and so absent from the JSON, until
     * setSelectedTags is called.
     */
    @SerializedName("selectedTags")
    private List<AddPointTagItemRequestModel> selectedTags;

    public AddPoint(SimpleGeometry geometry, SimpleGeometry currentLocation, String name, String address, String category, String phone, String website, boolean isOwner, String ownerDescription, String workHours, Boolean isBoarding, Mode mode, String source) {

        this.geometry = geometry;
        this.name = name;
        this.address = address;
        this.category = category;
        this.workHours = workHours;
        this.isBoarding = isBoarding;
        this.mode = mode;
        this.source = source;
        this.phone = phone;
        this.website = website;
        this.ownerDescription = ownerDescription;
        this.isOwner = isOwner;
        this.currentLocation = currentLocation;
        // Captured at construction, so a retry sent hours later still carries the original
        // creation time.
        this.actualDateTime = System.currentTimeMillis();
    }

    public List<AddPointTagItemRequestModel> getSelectedTags() {
        return selectedTags;
    }

    public void isOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOwnerDescription(String ownerDescription) {
        this.ownerDescription = ownerDescription;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelectedTags(List<AddPointTagItemRequestModel> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Gson writes these by constant name, so renaming a constant changes the value sent.
     */
    public enum Mode {
        ONLINE,
        OFFLINE,
        SUBMIT_ANYWAY
    }
}
