package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.profile.api.model.response.PhotoSectionResponseModel;
import org.zenvevex.profile.repository.PhotosRepository;

import model.Section;

/**
 * Pages through a player's photo sections (the user's own when the player id is null). Each page
 * is appended to photosState; an empty page marks the list complete, and a first page that is
 * empty marks the profile as having no photos.
 */
public class PhotosViewModel extends ViewModel {
    public static final String NETWORK_ERROR = "network_error";
    public static final String SERVER_ERROR = "server_error";

    public final MutableLiveData<PhotosState> photosState = new MutableLiveData<>(PhotosState.initial());
    public final PhotosRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public Long playerId;
    public int nextPage = 0;
    public boolean loading;

    public PhotosViewModel(PhotosRepository repository) {
        this.repository = repository;
    }

    public void setPlayerId(Long playerId) {
        this.playerId = playerId;
    }

    /**
     * Null for the user's own profile.
     */
    public Long getSelectedPlayerId() {
        return playerId;
    }

    /**
     * Requests the next page unless one is on its way or the last page was reached, so repeated
     * calls while scrolling send one request.
     */
    public void loadPage() {
        PhotosState current = photosState.getValue();
        if (loading || current.isComplete()) {
            return;
        }
        loading = true;
        photosState.setValue(new PhotosState(current.getItems(), false, new SingleEvent<>(true), false, PhotosState.NO_ERROR));
        disposables.add(repository.getProfilePhotos(playerId, nextPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    PhotosState before = photosState.getValue();
                    response.ifSuccessful(page -> {
                        List<Section> items = new ArrayList<>(before.getItems());
                        for (PhotoSectionResponseModel section : page) {
                            items.add(Section.from(section));
                        }
                        nextPage++;
                        photosState.setValue(new PhotosState(items, page.isEmpty(), new SingleEvent<>(false),
                                items.isEmpty(), PhotosState.NO_ERROR));
                    });
                    response.ifNotSuccessful(error -> photosState.setValue(new PhotosState(before.getItems(), false,
                            new SingleEvent<>(false), false, error instanceof ApiError.InternetError ? NETWORK_ERROR : SERVER_ERROR)));
                }));
    }

    /**
     * Drops what was loaded and starts again from the first page.
     */
    public void refreshPhotos() {
        disposables.clear();
        loading = false;
        nextPage = 0;
        photosState.setValue(PhotosState.initial());
        loadPage();
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
