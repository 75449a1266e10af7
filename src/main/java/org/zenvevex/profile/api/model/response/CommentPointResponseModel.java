/*
 * Read-only point data attached to a review: id, name and coordinate. With no setters, only the
 * constructor or Gson reflection fills these fields.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

public class CommentPointResponseModel {

    /**
     * The key is hashedId, while PointResponseModel reads hashedID; Gson matches keys by exact
     * case, so the two classes don't read the same payload alike.
     */
    @SerializedName("hashedId")
    private String hashId;

    @SerializedName("name")
    private String name;

    @SerializedName("coordinate")
    private CoordinateResponseModel coordinate;

    public CommentPointResponseModel(String hashId, String name, CoordinateResponseModel coordinate) {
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
