package unnamed;

import android.net.Uri;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.utils.events.SingleEvent;
import org.zenvevex.profile.api.model.request.EditProfileRequestModel;
import org.zenvevex.profile.model.ServerError;
import org.zenvevex.profile.repository.EditProfileRepository;
import org.zenvevex.profile.repository.EditProfileRepositoryImpl;

/**
 * State of the edit-profile screen: loads the form, keeps the picked and cropped avatar, and
 * saves the fields with the avatar as Base64. Every change publishes a new EditProfileState.
 */
public class ProfileViewModel extends ViewModel {
    public final MutableLiveData<EditProfileState> state = new MutableLiveData<>(new EditProfileState());
    public final EditProfileRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ProfileViewModel(EditProfileRepository repository) {
        this.repository = repository;
    }

    public void loadProfile() {
        EditProfileState loading = copy();
        loading.loading = true;
        loading.loadErrorCode = -1;
        state.setValue(loading);
        disposables.add(repository.fetchProfileForEdit()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    EditProfileState next = copy();
                    next.loading = false;
                    response.ifSuccessful(profile -> next.profileEvent = new SingleEvent<>(profile));
                    next.loadErrorCode = errorCode(response);
                    state.setValue(next);
                }));
    }

    /**
     * avatarUri is the cropped file to upload, or null to keep the current avatar. On success the
     * screen is asked to finish with a confirmed result.
     */
    public void saveProfile(EditProfileRequestModel request, Uri avatarUri) {
        String imageBase64 = null;
        if (avatarUri != null) {
            try {
                imageBase64 = encode(avatarUri);
            } catch (IOException e) {
                EditProfileState failed = copy();
                failed.otherErrorCode = EditProfileState.FAILED;
                state.setValue(failed);
                return;
            }
        }
        EditProfileState saving = copy();
        saving.saving = true;
        state.setValue(saving);
        disposables.add(repository.updateProfileInformation(request, imageBase64)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    EditProfileState next = copy();
                    next.saving = false;
                    next.saveErrorCode = errorCode(response);
                    if (response.isSuccessful()) {
                        next.finishEvent = new SingleEvent<>(true);
                    }
                    state.setValue(next);
                }));
    }

    /**
     * Where the camera is asked to write its photo, kept because the camera returns no URI.
     */
    public void setCameraImageUri(Uri uri) {
        EditProfileState next = copy();
        next.cameraImageUri = uri;
        state.setValue(next);
    }

    public void setCroppedImage(Uri uri) {
        EditProfileState next = copy();
        next.avatarUri = uri;
        state.setValue(next);
    }

    /**
     * Drops a picked or cropped image that was cancelled.
     */
    public void clearPendingImage() {
        EditProfileState next = copy();
        next.cameraImageUri = null;
        next.avatarUri = null;
        state.setValue(next);
    }

    private EditProfileState copy() {
        return new EditProfileState(state.getValue());
    }

    private static int errorCode(Response<?, ServerError> response) {
        if (!(response instanceof Failure)) {
            return -1;
        }
        Object error = ((Failure<?, ?>) response).getValue();
        return error instanceof EditProfileRepositoryImpl.NoConnection ? EditProfileState.NO_CONNECTION : EditProfileState.FAILED;
    }

    /**
     * The file's bytes as single-line Base64.
     */
    private static String encode(Uri uri) throws IOException {
        File file = new File(uri.getPath());
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count < 0) {
                    throw new IOException("Unexpected end of " + file);
                }
                read += count;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
