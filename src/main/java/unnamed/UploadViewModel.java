package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadRepository;
import org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadRepositoryImpl;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * State of the add-photo selection screen: the photos picked for one place, the review drafted
 * with them, and the appreciation the server gives for the upload. A removed photo can be put
 * back until its snackbar goes away.
 */
public class UploadViewModel extends ViewModel {
    public final MutableLiveData<List<PhotoItem3>> selectedPhotos = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<DetailData> detail = new MutableLiveData<>();
    public final MutableLiveData<AppreciateResponseModel> appreciate = new MutableLiveData<>();
    public final PhotoUploadRepository repository = new PhotoUploadRepositoryImpl();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public String hashId;
    public String locationName;
    public String source;
    public PhotoItem3 removedPhoto;
    public int removedIndex = -1;

    public LiveData<List<PhotoItem3>> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * The drafted review; an empty one (no comment, rate 0) until one is written.
     */
    public LiveData<DetailData> getPlace() {
        return detail;
    }

    public LiveData<AppreciateResponseModel> getAppreciate() {
        return appreciate;
    }

    public void setPhotos(List<PhotoItem3> photos) {
        selectedPhotos.setValue(photos == null ? new ArrayList<>() : new ArrayList<>(photos));
    }

    /**
     * The activity's draft is null until one is written: the upload then reads an empty one.
     */
    public void setPlace(DetailData place) {
        detail.setValue(place != null ? place : new DetailData(null, hashId, null, 0, null));
    }

    /**
     * Keeps the rest of the draft.
     */
    public void setComment(String comment) {
        DetailData current = detail.getValue();
        detail.setValue(current == null
                ? new DetailData(null, hashId, comment, 0, null)
                : new DetailData(current.getCommentId(), current.getHashId(), comment, current.getRate(), current.getCaption()));
    }

    /**
     * Keeps the rest of the draft; 0 means no rating.
     */
    public void setRate(int rate) {
        DetailData current = detail.getValue();
        detail.setValue(current == null
                ? new DetailData(null, hashId, null, rate, null)
                : new DetailData(current.getCommentId(), current.getHashId(), current.getComment(), rate, current.getCaption()));
    }

    /**
     * Remembers the photo, so retryMissingPhotos can put it back in its place.
     */
    public void removePhotoAt(int index) {
        List<PhotoItem3> photos = selectedPhotos.getValue();
        if (photos == null || index < 0 || index >= photos.size()) return;
        List<PhotoItem3> updated = new ArrayList<>(photos);
        removedPhoto = updated.remove(index);
        removedIndex = index;
        selectedPhotos.setValue(updated);
    }

    public void retryMissingPhotos() {
        if (removedPhoto == null) return;
        List<PhotoItem3> photos = selectedPhotos.getValue();
        List<PhotoItem3> updated = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        updated.add(Math.min(removedIndex, updated.size()), removedPhoto);
        onSnackbarDismissed();
        selectedPhotos.setValue(updated);
    }

    public void onSnackbarDismissed() {
        removedPhoto = null;
        removedIndex = -1;
    }

    /**
     * Asks the server what the upload of these photos earns. A failure still ends the flow, with
     * the default appreciation.
     */
    public void startUploading() {
        List<PhotoItem3> photos = selectedPhotos.getValue();
        int count = photos == null ? 0 : photos.size();
        disposables.add(repository.getEarlyAppreciate(hashId, source, count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    response.ifSuccessful(appreciate::setValue);
                    response.ifNotSuccessful(error -> appreciate.setValue(new AppreciateResponseModel()));
                }, error -> {
                    error.printStackTrace();
                    appreciate.setValue(new AppreciateResponseModel());
                }));
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onCleared() {
        disposables.dispose();
        repository.dispose();
        super.onCleared();
    }
}
