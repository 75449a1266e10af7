package unnamed;

import android.net.Uri;

import org.zenvevex.belrotro.utils.events.SingleEvent;
import org.zenvevex.profile.api.model.response.EditProfileModel;

/**
 * What the edit-profile screen shows: loading and saving flags, error codes (-1 for none,
 * {@link #NO_CONNECTION} or {@link #FAILED}), the loaded profile and the finish request as
 * one-time events, and the picked and cropped avatar images. The view model makes a changed copy
 * for each update.
 */
public class EditProfileState {
    /**
     * The request did not reach the server.
     */
    public static final int NO_CONNECTION = 700;
    /**
     * The server refused the request, or the avatar could not be read.
     */
    public static final int FAILED = 701;

    public boolean loading;
    public boolean saving;
    public int loadErrorCode = -1;
    public int saveErrorCode = -1;
    public int otherErrorCode = -1;
    public SingleEvent<Boolean> finishEvent;
    public SingleEvent<EditProfileModel> profileEvent;
    public Uri cameraImageUri;
    public Uri avatarUri;

    public EditProfileState() {
    }

    /**
     * A copy for the next update. Save and other errors are reported once, so they are not
     * copied.
     */
    public EditProfileState(EditProfileState other) {
        loading = other.loading;
        saving = other.saving;
        loadErrorCode = other.loadErrorCode;
        finishEvent = other.finishEvent;
        profileEvent = other.profileEvent;
        cameraImageUri = other.cameraImageUri;
        avatarUri = other.avatarUri;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSaving() {
        return saving;
    }

    public int getLoadErrorCode() {
        return loadErrorCode;
    }

    public int getSaveErrorCode() {
        return saveErrorCode;
    }

    public int getOtherErrorCode() {
        return otherErrorCode;
    }

    public SingleEvent<Boolean> getFinishEvent() {
        return finishEvent;
    }

    public SingleEvent<EditProfileModel> getProfileEvent() {
        return profileEvent;
    }

    public Uri getCameraImageUri() {
        return cameraImageUri;
    }

    /**
     * The cropped image to upload as the new avatar, or null when none was picked.
     */
    public Uri getAvatarUri() {
        return avatarUri;
    }

    public boolean shouldShowAvatar() {
        return avatarUri != null;
    }
}
