package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an add-photo upload handed to the upload service: a photo file for a place (with
 * the source the flow was opened from and, when a review goes with it, the comment id), or the
 * first entry of the batch, which carries only the place's hash id and name.
 */
public final class UploadRequest implements Parcelable {
    public static final Parcelable.Creator<UploadRequest> CREATOR = new UploadRequestCreator();

    public final String filePath;
    public final String hashId;
    public final String source;
    public String locationName;
    public String commentId;

    /**
     * The batch's first entry: the place alone.
     */
    public UploadRequest(String hashId) {
        this(null, hashId, null);
    }

    public UploadRequest(String filePath, String hashId, String source) {
        this.filePath = filePath;
        this.hashId = hashId;
        this.source = source;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getHashId() {
        return hashId;
    }

    public String getSource() {
        return source;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(filePath);
        parcel.writeString(hashId);
        parcel.writeString(source);
        parcel.writeString(locationName);
        parcel.writeString(commentId);
    }

    public static final class UploadRequestCreator implements Parcelable.Creator<UploadRequest> {
        @Override // android.os.Parcelable.Creator
        public final UploadRequest createFromParcel(Parcel parcel) {
            UploadRequest request = new UploadRequest(parcel.readString(), parcel.readString(), parcel.readString());
            request.locationName = parcel.readString();
            request.commentId = parcel.readString();
            return request;
        }

        @Override // android.os.Parcelable.Creator
        public final UploadRequest[] newArray(int size) {
            return new UploadRequest[size];
        }
    }
}
