/*
 * Holds the body of an add-point request: where the point is, where the user was when submitting,
 * the descriptive fields the user filled in, the chosen tags and a submission mode. Most fields
 * come in through the constructor, which also stamps the creation time. The tags, and later edits
 * of phone, website, owner flag, owner description and mode, go through setters. Gson turns the
 * object into JSON text in toString.
 */
package org.zenvevex.belrotro.model.gamification;

import com.google.gson.Gson;

import java.util.List;

import org.zenvevex.belrotro.model.AddPointTagItemRequestModel;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for adding a point. Each field is sent under the key in its SerializedName
 * annotation, so renaming a Java field does not change the wire format.
 */
public class AddPointRequestModel {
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
    @SerializedName("ownerDescription")
    private String ownerDescription;
    @SerializedName("isOwner")
    private boolean isOwner;
    @SerializedName("workHours")
    private String workHours;
    /**
     * Boxed, so it can stay null; Gson leaves null fields out of its output unless serializeNulls
     * is turned on, so a null here drops the key.
     */
    @SerializedName("isBoarding")
    private Boolean isBoarding;
    @SerializedName("source")
    private String source;
    /**
     * Not set by the constructor, so it stays null until setSelectedTags is called.
     */
    @SerializedName("selectedTags")
    private List<AddPointTagItemRequestModel> selectedTags;
    @SerializedName("mode")
    private Mode mode;

    public List<AddPointTagItemRequestModel> getSelectedTags() {
        return selectedTags;
    }

    /**
     * Setter for the owner flag despite its name; it returns nothing.
     */
    public void isOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public void setMode(AddPointRequestModel.Mode mode) {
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

    public AddPointRequestModel(
            SimpleGeometry geometry,
            SimpleGeometry currentLocation,
            String name,
            String address,
            String category,
            String phone,
            String website,
            boolean isOwner,
            String ownerDescription,
            String workHours,
            Boolean isBoarding,
            Mode mode,
            String source) {
        this.geometry = geometry;
        this.name = name;
        this.address = address;
        this.category = category;
        this.workHours = workHours;
        this.isBoarding = isBoarding;
        this.mode=mode;
        this.source=source;
        this.phone=phone;
        this.website=website;
        this.ownerDescription=ownerDescription;
        this.isOwner=isOwner;
        this.currentLocation=currentLocation;
        this.actualDateTime= System.currentTimeMillis();
    }


    /**
     * Gson reads the Java field names here, not the SerializedName keys, so this text can differ
     * from the request body.
     */
    public String toString(){
        return new Gson().toJson(this);
    }
    /**
     * Gson writes each constant by its name, such as SUBMIT_ANYWAY, since none carries its own
     * SerializedName.
     */
    public enum Mode{
        ONLINE,OFFLINE,SUBMIT_ANYWAY
    }
}
