/*
 * One review shown on a profile: its point, date, text, rating, reply and like counts, whether the
 * viewer liked it, attached photos and share data. The constructor fills every field except share,
 * which only Gson or setShare can set. ProfileCommentsResponseModel wraps a list of these under
 * the reviews key.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileCommentResponseModel {

    /**
     * Not a constructor parameter, so a hand-built instance has a null share until setShare is
     * called.
     */
    @SerializedName("share")
    private ShareResponseModel share;

    @SerializedName("point")
    private CommentPointResponseModel point;

    @SerializedName("date")
    private String date;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("comment")
    private String comment;

    @SerializedName("rate")
    private Integer rate;

    /**
     * The JSON keys repliesCount and likesCount are plural while the fields are singular, so keep
     * the annotations when renaming.
     */
    @SerializedName("repliesCount")
    private Integer replyCount;

    @SerializedName("likesCount")
    private Integer likeCount;

    /**
     * Unlike PhotoMetadataResponseModel, this getter returns the raw value, so it can be null and
     * must be checked before unboxing.
     */
    @SerializedName("likedByMe")
    private Boolean likedByMe;

    @SerializedName("photos")
    private List<ProfileCommentPhotoResponseModel> photos;

    public ProfileCommentResponseModel(CommentPointResponseModel point, String date, String uuid, String comment, Integer rate, Integer replyCount, Integer likeCount, Boolean likedByMe, List<ProfileCommentPhotoResponseModel> photos) {
        this.point = point;
        this.date = date;
        this.uuid = uuid;
        this.comment = comment;
        this.rate = rate;
        this.replyCount = replyCount;
        this.likeCount = likeCount;
        this.likedByMe = likedByMe;
        this.photos = photos;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Boolean getLikedByMe() {
        return likedByMe;
    }

    public List<ProfileCommentPhotoResponseModel> getPhotos() {
        return photos;
    }

    public CommentPointResponseModel getPoint() {
        return point;
    }

    public Integer getRate() {
        return rate;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public ShareResponseModel getShare() {
        return share;
    }

    public String getUuid() {
        return uuid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Nothing ties likeCount to likedByMe, so set both together to keep the count and the flag in
     * step.
     */
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikedByMe(Boolean likedByMe) {
        this.likedByMe = likedByMe;
    }

    public void setPhotos(List<ProfileCommentPhotoResponseModel> photos) {
        this.photos = photos;
    }

    public void setPoint(CommentPointResponseModel point) {
        this.point = point;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public void setShare(ShareResponseModel share) {
        this.share = share;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
