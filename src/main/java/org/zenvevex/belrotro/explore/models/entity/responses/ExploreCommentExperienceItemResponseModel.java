/*
 * Payload of a COMMENT_EXPERIENCE_ITEM block: a user's comment about a point, with its author, the
 * point and share data. It carries the same fields as the experience item payload except the photo
 * list. Any nested object missing from the JSON stays null, because Gson does not call the
 * constructor.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreCommentExperienceItemResponseModel extends ExploreBlockDataResponseModel {
    /**
     * The id of this experience entry, separate from the comment's own uuid inside comment.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("author")
    private ExploreAuthorResponseModel author;

    /**
     * Holds the text, uuid, date and like data; a like toggle would need that comment's uuid.
     */
    @SerializedName("comment")
    private ExploreCommentResponseModel comment;

    /**
     * The place the comment is about.
     */
    @SerializedName("point")
    private ExplorePointResponseModel point;

    /**
     * Data for sharing this entry.
     */
    @SerializedName("share")
    private ExploreShareExperienceResponseModel share;

    /**
     * Only for building instances in code; every argument is stored as given, with no null checks.
     */
    public ExploreCommentExperienceItemResponseModel(String id,
                                                     ExploreAuthorResponseModel author,
                                                     ExploreCommentResponseModel comment,
                                                     ExplorePointResponseModel point,
                                                     ExploreShareExperienceResponseModel share) {
        this.id = id;
        this.author = author;
        this.comment = comment;
        this.point = point;
        this.share = share;
    }


    // ---- getter and setter ----


    public ExploreAuthorResponseModel getAuthor() {
        return author;
    }

    public ExploreCommentResponseModel getComment() {
        return comment;
    }

    public String getId() {
        return id;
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

    public void setPoint(ExplorePointResponseModel point) {
        this.point = point;
    }

    public void setShare(ExploreShareExperienceResponseModel share) {
        this.share = share;
    }


}
