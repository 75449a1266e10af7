/*
 * Immutable value that pairs a file URI string with a video flag, and is compared and hashed by
 * both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CameraCaptureRequest {
    public final String fileUri;
    public final boolean isVideo;

    public CameraCaptureRequest(String fileUri, boolean isVideo) {
        this.fileUri = fileUri;
        this.isVideo = isVideo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraCaptureRequest)) {
            return false;
        }
        CameraCaptureRequest cameraCaptureRequest = (CameraCaptureRequest) other;
        // Intrinsics.areEqual lets the URI comparison accept null on either side.
        return Intrinsics.areEqual(this.fileUri, cameraCaptureRequest.fileUri) && this.isVideo == cameraCaptureRequest.isVideo;
    }

    public final String getFileUri() {
        return this.fileUri;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination: fileUri's hash times 31, plus
        // Boolean.hashCode, which gives 1231 for true and 1237 for false.
        return (this.fileUri.hashCode() * 31) + Boolean.hashCode(this.isVideo);
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    @Override
    public String toString() {
        return "CameraCaptureRequest(fileUri=" + this.fileUri + ", isVideo=" + this.isVideo + ")";
    }
}
