/*
 * Holds one comment's text, identifier and writing date as strings, so the comment can pass
 * between Android components as a Parcelable. fromResponseModel copies the three fields from the
 * domain CommentResponseModel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (comment, uuid, dateOfWriting); otherwise values land in the wrong fields after a
 * round trip. equals and hashCode use the same three fields, each compared null-safely, so two
 * entities built from identical responses are equal.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.domain.model.responses.CommentResponseModel;

/**
 * Comment view model
 */
public class CommentViewEntity implements Parcelable {
    private String comment;
    private String uuid;
    private String dateOfWriting;

    public CommentViewEntity() {
    }

    public CommentViewEntity(String comment, String uuid, String dateOfWriting) {
        this.comment = comment;
        this.uuid = uuid;
        this.dateOfWriting = dateOfWriting;
    }

    public CommentViewEntity(Parcel in) {
        comment = in.readString();
        uuid = in.readString();
        dateOfWriting = in.readString();
    }

    /**
     * convert response model to View entity
     *
     * @param commentResponseModel CommentResponseModel
     * @return CommentViewEntity
     */
    public static CommentViewEntity fromResponseModel(CommentResponseModel commentResponseModel) {
        // A missing response gives an empty entity with all three fields null, not null. The other
        // view entities here return null instead, so a caller holding this result never needs a
        // null check on the entity itself.
        if (commentResponseModel == null)
            return new CommentViewEntity();

        return new CommentViewEntity(
                commentResponseModel.getComment(),
                commentResponseModel.getUuid(),
                commentResponseModel.getDateOfWriting());
    }

    public static final Creator<CommentViewEntity> CREATOR = new Creator<CommentViewEntity>() {
        @Override
        public CommentViewEntity createFromParcel(Parcel in) {
            return new CommentViewEntity(in);
        }

        @Override
        public CommentViewEntity[] newArray(int size) {
            return new CommentViewEntity[size];
        }
    };

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDateOfWriting() {
        return dateOfWriting;
    }

    public void setDateOfWriting(String dateOfWriting) {
        this.dateOfWriting = dateOfWriting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
        dest.writeString(uuid);
        dest.writeString(dateOfWriting);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        CommentViewEntity resource = (CommentViewEntity) obj;
        // Each clause is true when both fields are null or both are equal. A null on one side and
        // a value on the other therefore makes the entities unequal.
        return !(comment != null ? !comment.equals(resource.comment) : resource.comment != null) &&
                !(uuid != null ? !uuid.equals(resource.uuid) : resource.uuid != null) &&
                !(dateOfWriting != null ? !dateOfWriting.equals(resource.dateOfWriting) : resource.dateOfWriting != null);

    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the usual 31 multiplier, counting null as 0. For
        // example, with all fields null the result is 0, which agrees with equals treating two
        // null fields as equal.
        int result = comment != null ? comment.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (dateOfWriting != null ? dateOfWriting.hashCode() : 0);
        return result;
    }
}
