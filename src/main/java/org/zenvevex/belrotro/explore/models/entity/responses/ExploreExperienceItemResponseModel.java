package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of an EXPERIENCE_ITEM block: a user's experience of a point, with author, comment,
 * point, photos and share data. It mirrors the comment experience item and adds a list of photos.
 * Gson fills the fields directly without calling the constructor, so any key absent from the JSON
 * leaves its field null.
 */
public class ExploreExperienceItemResponseModel extends ExploreBlockDataResponseModel {

    /**
     * Identifies this experience entry, not the comment or any photo in it.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("author")
    private ExploreAuthorResponseModel author;

    @SerializedName("comment")
    private ExploreCommentResponseModel comment;

    @SerializedName("point")
    private ExplorePointResponseModel point;

    /**
     * Photos attached to the experience; null when the JSON omits the key, so callers should check
     * before iterating.
     */
    @SerializedName("photos")
    private List<ExplorePhotoResponseModel> photos;

    /**
     * Data for sharing this entry.
     */
    @SerializedName("share")
    private ExploreShareExperienceResponseModel share;

    /**
     * Only for building instances in code; the photos list is stored as the same reference, not
     * copied.
     */
    public ExploreExperienceItemResponseModel(String id,
                                              ExploreAuthorResponseModel author,
                                              ExploreCommentResponseModel comment,
                                              ExplorePointResponseModel point,
                                              List<ExplorePhotoResponseModel> photos,
                                              ExploreShareExperienceResponseModel share) {
        this.id = id;
        this.author = author;
        this.comment = comment;
        this.point = point;
        this.photos = photos;
        this.share = share;
    }

    // ---- getter and setter -----

    public ExploreAuthorResponseModel getAuthor() {
        return author;
    }

    public ExploreCommentResponseModel getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this model.
     */
    public List<ExplorePhotoResponseModel> getPhotos() {
        return photos;
    }

    public ExplorePointResponseModel getPoint() {
        return point;
    }

    public ExploreShareExperienceResponseModel getShare() {
        return share;
    }

    public void setAuthor(ExploreAuthorResponseModel author) {
        this.author = author;
    }

    public void setComment(ExploreCommentResponseModel comment) {
        this.comment = comment;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the whole list reference; passing null clears it.
     */
    public void setPhotos(List<ExplorePhotoResponseModel> photos) {
        this.photos = photos;
    }

    public void setPoint(ExplorePointResponseModel point) {
        this.point = point;
    }

    public void setShare(ExploreShareExperienceResponseModel share) {
        this.share = share;
    }
}
