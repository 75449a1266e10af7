/*
 * Bundles the optional feature blocks of an infobox response: crowd settings, photo state, a
 * closed-road flag and public-transport data, each read by Gson from a snake_case key into a
 * camelCase field. Any block missing from the JSON is left null, so callers must check each
 * getter's result before use.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.infobox.model.PublicTransport;

public class Extra {

    @SerializedName("crowd")
    private Crowd crowd;
    /**
     * These JSON keys are snake_case; renaming a field must leave its SerializedName value
     * unchanged.
     */
    @SerializedName("has_photo")
    private HasPhoto hasPhoto;
    @SerializedName("closed_road")
    private ClosedRoad closedRoad;
    @SerializedName("public_transport")
    private PublicTransport publicTransport;

    public Extra(Crowd crowd, HasPhoto hasPhoto, ClosedRoad closedRoad, PublicTransport publicTransport) {
        this.crowd = crowd;
        this.hasPhoto = hasPhoto;
        this.closedRoad = closedRoad;
        this.publicTransport = publicTransport;
    }

    public ClosedRoad getClosedRoad() {
        return closedRoad;
    }

    public Crowd getCrowd() {
        return crowd;
    }

    public HasPhoto getHasPhoto() {
        return hasPhoto;
    }

    public PublicTransport getPublicTransport() {
        return publicTransport;
    }

    public void setClosedRoad(ClosedRoad closedRoad) {
        this.closedRoad = closedRoad;
    }

    public void setCrowd(Crowd crowd) {
        this.crowd = crowd;
    }

    public void setHasPhoto(HasPhoto hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setPublicTransport(PublicTransport publicTransport) {
        this.publicTransport = publicTransport;
    }
}
