package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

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
     * Upload state kept by the upload service: upload_pending, upload_sending, upload_success,
     * upload_error or upload_cancelled.
     */
    public String status = "upload_pending";
    public int progress;
    /**
     * What the server answered for the uploaded file; it names the photo when it is added.
     */
    public String uploadedId;
    /**
     * True once the uploaded photo has been added to the place.
     */
    public boolean sent;
    /**
     * When the photo was queued, shown beside it in the upload list.
     */
    public long createdAt = System.currentTimeMillis();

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

    /**
     * The batch's first entry carries no file.
     */
    public boolean isPhoto() {
        return filePath != null;
    }

    public long getFileSize() {
        return new File(filePath).length();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUploadedId() {
        return uploadedId;
    }

    public void setUploadedId(String uploadedId) {
        this.uploadedId = uploadedId;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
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
        parcel.writeString(status);
        parcel.writeInt(progress);
        parcel.writeString(uploadedId);
        parcel.writeInt(sent ? 1 : 0);
        parcel.writeLong(createdAt);
    }

    public static final class UploadRequestCreator implements Parcelable.Creator<UploadRequest> {
        @Override // android.os.Parcelable.Creator
        public final UploadRequest createFromParcel(Parcel parcel) {
            UploadRequest request = new UploadRequest(parcel.readString(), parcel.readString(), parcel.readString());
            request.locationName = parcel.readString();
            request.commentId = parcel.readString();
            request.status = parcel.readString();
            request.progress = parcel.readInt();
            request.uploadedId = parcel.readString();
            request.sent = parcel.readInt() != 0;
            request.createdAt = parcel.readLong();
            return request;
        }

        @Override // android.os.Parcelable.Creator
        public final UploadRequest[] newArray(int size) {
            return new UploadRequest[size];
        }
    }
}
