package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The review drafted with an add-photo upload: its comment text and rating (0 for none), the
 * photo caption, and the comment id and place hash id it is sent under. Handed to the upload
 * service in its intent.
 */
public final class DetailData implements Parcelable {
    public static final Parcelable.Creator<DetailData> CREATOR = new DetailDataCreator();

    public final String commentId;
    public final String hashId;
    public final String comment;
    public final int rate;
    public final String caption;

    public DetailData(String commentId, String hashId, String comment, int rate, String caption) {
        this.commentId = commentId;
        this.hashId = hashId;
        this.comment = comment;
        this.rate = rate;
        this.caption = caption;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final String getHashId() {
        return this.hashId;
    }

    public final String getComment() {
        return this.comment;
    }

    public final int getRate() {
        return this.rate;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(commentId);
        parcel.writeString(hashId);
        parcel.writeString(comment);
        parcel.writeInt(rate);
        parcel.writeString(caption);
    }

    public static final class DetailDataCreator implements Parcelable.Creator<DetailData> {
        @Override // android.os.Parcelable.Creator
        public final DetailData createFromParcel(Parcel parcel) {
            return new DetailData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final DetailData[] newArray(int size) {
            return new DetailData[size];
        }
    }
}
