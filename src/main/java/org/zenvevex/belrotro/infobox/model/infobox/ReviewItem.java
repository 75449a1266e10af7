/*
 * Holds one review as read from JSON through Gson field names and carries it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, after the Item base part. A review can nest another ReviewItem as its reply, and
 * the parcel code handles that one the same way. Likes can be changed in place through addLikes
 * and setLikedByMe.
 */
package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReviewItem extends Item {

    @SerializedName("date")
    private String date;
    @SerializedName("author")
    private Author author;
    @SerializedName("comment")
    private String comment;
    @SerializedName("rate")
    private double rate;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("isMyComment")
    private boolean isMyComment;
    @SerializedName("status")
    private String status;
    @SerializedName("isLikedByMe")
    private boolean isLikedByMe;
    @SerializedName("reply")
    private ReviewItem reply;

    @SerializedName("photos")
    private List<Photo> photos;

    /**
     * Fields are read in exactly the order writeToParcel writes them, after the base Item part.
     * Reordering either side would make later values read the wrong bytes.
     */
    public ReviewItem(Parcel in) {
        super(in);
        author = in.readParcelable(Author.class.getClassLoader());
        rate = in.readDouble();
        date = in.readString();
        comment = in.readString();
        uuid = in.readString();
        likeCount = in.readInt();
        isMyComment = in.readByte() != 0;
        status = in.readString();
        isLikedByMe = in.readByte() != 0;
        // readList adds into the list it is given, so photos is created empty first. This always
        // yields a non-null list, even if the written list was empty.
        photos = new ArrayList<>();
        in.readList(photos, Photo.class.getClassLoader());
        // Reads the reply through ReviewItem.CREATOR, which runs this constructor again. A null
        // reply written by writeParcelable comes back as null.
        reply = in.readParcelable(ReviewItem.class.getClassLoader());
    }

    public Author getAuthor() {
        return author;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public double getRate() {
        return rate;
    }

    public ReviewItem getReply() {
        return reply;
    }

    /**
     * Cuts comments longer than 200 characters. For example, a 250-character comment becomes its
     * first 200 characters, trimmed, with "..." added. Expects comment to be non-null.
     */
    public String getShortComment() {
        if (comment.length() > 200) {
            return comment.substring(0, 200).trim() + "...";
        }
        return getComment();
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isLikedByMe() {
        return isLikedByMe;
    }

    public boolean isMyComment() {
        return isMyComment;
    }

    /**
     * Adds number to the local count, so a negative number lowers it. Nothing here sends the
     * change anywhere else.
     */
    public void addLikes(int number) {
        likeCount = likeCount + number;
    }

    public void setLikedByMe(boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public static final Parcelable.Creator<ReviewItem> CREATOR = new Parcelable.Creator<ReviewItem>() {
        @Override
        public ReviewItem createFromParcel(Parcel in) {
            return new ReviewItem(in);
        }

        @Override
        public ReviewItem[] newArray(int size) {
            return new ReviewItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor. The super call comes first so
     * the base fields lead the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(author, flags);
        dest.writeDouble(rate);
        dest.writeString(date);
        dest.writeString(comment);
        dest.writeString(uuid);
        dest.writeInt(likeCount);
        dest.writeByte((byte) (isMyComment ? 1 : 0));
        dest.writeString(status);
        dest.writeByte((byte) (isLikedByMe ? 1 : 0));
        dest.writeList(photos);
        dest.writeParcelable(reply, flags);
    }
}
