/*
 * Gson maps this class to a pair of values: a snapped coordinate and an OriginNoneSnapped value,
 * read from the JSON keys "snapped" and "noneSnapped".
 */
package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

import unnamed.Coordinate4326;

public class Origin {
    @SerializedName("snapped")
    private Coordinate4326 snapped;
    /**
     * The JSON key is "noneSnapped" while the accessors say NonSnapped; renaming the field does
     * not change the key.
     */
    @SerializedName("noneSnapped")
    private OriginNoneSnapped originNoneSnapped;

    public Origin(Coordinate4326 snapped, OriginNoneSnapped originNoneSnapped) {
        this.snapped = snapped;
        this.originNoneSnapped = originNoneSnapped;
    }

    public OriginNoneSnapped getNonSnapped() {
        return originNoneSnapped;
    }

    public Coordinate4326 getSnapped() {
        return snapped;
    }

    public void setNonSnapped(OriginNoneSnapped originNoneSnapped) {
        this.originNoneSnapped = originNoneSnapped;
    }

    public void setSnapped(Coordinate4326 snapped) {
        this.snapped = snapped;
    }

}
