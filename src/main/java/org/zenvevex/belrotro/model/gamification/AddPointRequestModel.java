package org.zenvevex.belrotro.model.gamification;

import com.google.gson.Gson;

import java.util.List;

import org.zenvevex.belrotro.model.AddPointTagItemRequestModel;

import serialization.SerializedField;

/**
 * Request body for adding a point. Each field is sent under the key in its SerializedField
 * annotation, so renaming a Java field does not change the wire format.
 */
public class AddPointRequestModel {
    @SerializedField("geometry")
    private SimpleGeometry geometry;
    @SerializedField("currentLocation")
    private SimpleGeometry currentLocation;
    @SerializedField("actualDateTime")
    private long actualDateTime;
    @SerializedField("name")
    private String name;
    @SerializedField("address")
    private String address;
    @SerializedField("category")
    private String category;
    @SerializedField("phone")
    private String phone;
    @SerializedField("website")
    private String website;
    @SerializedField("ownerDescription")
    private String ownerDescription;
    @SerializedField("isOwner")
    private boolean isOwner;
    @SerializedField("workHours")
    private String workHours;
    /**
     * Boxed so that null, meaning not stated, stays distinct from false.
     */
    @SerializedField("isBoarding")
    private Boolean isBoarding;
    @SerializedField("source")
    private String source;
    @SerializedField("selectedTags")
    private List<AddPointTagItemRequestModel> selectedTags;
    @SerializedField("mode")
    private Mode mode;

    public List<AddPointTagItemRequestModel> getSelectedTags() {
        return selectedTags;
    }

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
        // Taken when the object is built, not when it is sent, so a request kept for later still
        // carries its creation time in epoch milliseconds.
        this.actualDateTime= System.currentTimeMillis();
    }


    /**
     * Gson reads the Java field names here, not the SerializedField keys, so this text can differ
     * from the request body.
     */
    public String toString(){
        return new Gson().toJson(this);
    }
    public enum Mode{
        ONLINE,OFFLINE,SUBMIT_ANYWAY
    }
}
