package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.profile.api.model.response.ProfileModel;
import org.zenvevex.profile.repository.ProfileRepository;
import org.zenvevex.profile.repository.ProfileRepositoryImpl;

import retrofit2.HttpException;

/**
 * Loads the profile the header shows (the user's own, or another player's) and publishes each
 * step as a ProfileViewState: loading, then the profile or the error.
 */
public class PlayerProfileViewModel extends AndroidViewModel {
    public final MutableLiveData<ProfileViewState> profileState = new MutableLiveData<>();
    public final ProfileRepository repository;
    private Disposable subscription;

    public PlayerProfileViewModel(Application application, ProfileRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void loadOwnProfile() {
        load(repository.getMyProfile());
    }

    /**
     * A null id loads the user's own profile.
     */
    public void loadPlayer(Long playerId) {
        if (playerId == null)
            loadOwnProfile();
        else
            load(repository.getUserProfile(playerId));
    }

    private void load(Single<ProfileModel> request) {
        if (subscription != null)
            subscription.dispose();
        profileState.setValue(new ProfileViewState(true, null, null));
        subscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> profileState.setValue(new ProfileViewState(false, profile, null)),
                        error -> profileState.setValue(new ProfileViewState(false, null, toApiError(error))));
    }

    /**
     * HTTP failures keep their status code and server errors their code; anything else (no
     * network) gets code 0. The message is left empty when the server sent none.
     */
    public static ApiError toApiError(Throwable error) {
        if (error instanceof HttpException)
            return new ApiError(((HttpException) error).code(), null);
        if (error instanceof ProfileRepositoryImpl.ProfileLoadException)
            return new ApiError(((ProfileRepositoryImpl.ProfileLoadException) error).code, error.getMessage());
        return new ApiError(null);
    }

    @Override
    protected void onCleared() {
        if (subscription != null)
            subscription.dispose();
        repository.dispose();
        super.onCleared();
    }
}
