/*
 * Read-only point identity used by photo sections; only the constructor or Gson sets its fields.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

public class PointResponseModel {

    /**
     * Reads the hashedID key with a capital D, while CommentPointResponseModel reads hashedId.
     */
    @SerializedName("hashedID")
    private String hashId;

    @SerializedName("name")
    private String name;

    @SerializedName("coordinate")
    private CoordinateResponseModel coordinate;

    public PointResponseModel(String hashId, String name, CoordinateResponseModel coordinate) {
        this.hashId = hashId;
        this.name = name;
        this.coordinate = coordinate;
    }

    public CoordinateResponseModel getCoordinate() {
        return coordinate;
    }

    public String getHashId() {
        return hashId;
    }

    public String getName() {
        return name;
    }

}
