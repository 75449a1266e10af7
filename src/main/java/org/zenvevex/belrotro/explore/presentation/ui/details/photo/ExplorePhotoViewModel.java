/*
 * Holds the state of a photo viewer: the photo list, the current author, a one-shot failure
 * message and a report result, each exposed as LiveData. getPhotoInfo fetches full details for one
 * photo by uuid, and on success photoInfoReceived sets the author, attaches the details to the
 * matching entry in the current list and posts that list again. dispatchLikePhoto sends a like or
 * unlike; on success likeSent flips the local liked flag and fetches the details again. The
 * details and like subscriptions go into a CompositeDisposable that onCleared clears, while
 * reportPhoto registers through the base class add.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.utils.model.StateLiveData;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;
import org.zenvevex.belrotro.explore.domain.model.responses.PhotoAuthor;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.FullPhotoInfoViewEntity;
import org.zenvevex.belrotro.explore.presentation.utils.base.BaseViewModel;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;
import org.zenvevex.belrotro.explore.utils.api.ApiSuccess;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ExplorePhotoViewModel extends BaseViewModel {


    /**
     * Callbacks change entries inside the current list and post the same list object again, so
     * observers get the same reference with changed contents.
     */
    private final MutableLiveData<List<ExploreItemPhotoViewEntity>> livePhotos = new MutableLiveData<>();
    private final MutableLiveData<PhotoAuthor> liveAuthor = new MutableLiveData<>();
    /**
     * Starts null; a non-null value is a failure waiting to be shown, and apiMessageConsumed sets
     * it back to null so it is not shown twice.
     */
    private final MutableLiveData<String> photoDetailsServiceFailedMessage = new MutableLiveData<>(null);
    private final StateLiveData<String> reportLiveData = new StateLiveData<>();
    private final PhotoRepository photoRepository;
    private final CompositeDisposable compositeDisposable;

    public ExplorePhotoViewModel(PhotoRepository photoRepository) {
        this.photoRepository = photoRepository;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }

    public LiveData<List<ExploreItemPhotoViewEntity>> getLivePhotos() {
        return livePhotos;
    }

    public LiveData<String> getPhotoDetailsServiceFailedMessage() {
        return photoDetailsServiceFailedMessage;
    }

    private void photoInfoFailed(Throwable throwable) {
        // Posts the decimal text of the string resource id, not the resolved message; the
        // throwable is unused, which lets photoInfoReceived pass null.
        photoDetailsServiceFailedMessage.postValue(String.valueOf(R.string.explore_module_error_fetching_photo_details));
    }

    public void apiMessageConsumed() {
        photoDetailsServiceFailedMessage.postValue(null);
    }

    public void getPhotoInfo(ExploreItemPhotoViewEntity photoViewEntity) {
        // A response goes to photoInfoReceived, including unsuccessful HTTP responses; only errors
        // raised by the stream go to photoInfoFailed.
        compositeDisposable.add(photoRepository.getPhotoInfo(photoViewEntity.getUuid()).
                subscribe(this::photoInfoReceived, this::photoInfoFailed));
    }

    public LiveData<PhotoAuthor> getLiveAuthor() {
        return liveAuthor;
    }

    public void setLiveAuthor(PhotoAuthor photoAuthor) {
        liveAuthor.postValue(photoAuthor);
    }

    private void photoInfoReceived(Response<FullPhotoInfo> data) {
        // Needs both a body and a successful status; anything else is handled as a failure.
        if (data.body() != null && data.isSuccessful()) {
            setLiveAuthor(data.body().getAuthor());
            List<ExploreItemPhotoViewEntity> originEntityList;
            if (livePhotos.getValue() != null)
                originEntityList = livePhotos.getValue();
            else
                originEntityList = new ArrayList<>();

            // Searches by uuid and attaches details only to the first match; if no entry matches,
            // the list is posted again unchanged.
            for (int i = 0; i < originEntityList.size(); i++) {
                ExploreItemPhotoViewEntity entity = originEntityList.get(i);

                if (entity.getUuid().equals(data.body().getUuid())) {
                    entity.setFullPhotoInfo(FullPhotoInfoViewEntity.fromResponseModel(data.body()));
                    break;
                }
            }

            setLivePhotos(originEntityList);
        } else {
            photoInfoFailed(null);
        }
    }

    public StateLiveData<String> getLoadingObserver() {
        return reportLiveData;
    }

    public void reportPhoto(String uuid, Integer reason) {
        add((photoRepository.report(new PhotoReportRequestModel(uuid, reason))
                .subscribe(this::reportResponded)));
    }

    private void reportResponded(ApiResponse<ResponseBody, Throwable> data) {
        if (data.isSuccessful()) {
            // Expects a successful ApiResponse to be an ApiSuccess whose payload is a String.
            reportLiveData.postSuccess((String) ((ApiSuccess) data).getResponse());
        } else {
            // Failures are also posted through postSuccess, as an empty string, so observers can
            // tell them apart only by that empty value.
            reportLiveData.postSuccess("");
        }
    }


    public void setLivePhotos(List<ExploreItemPhotoViewEntity> livePhotos) {
        this.livePhotos.postValue(livePhotos);
    }

    public void dispatchLikePhoto(ExploreItemPhotoViewEntity exploreItemPhotoViewEntity, boolean like) {
        compositeDisposable.add(photoRepository.sendLike(new LikePhotoRequestModel(
                exploreItemPhotoViewEntity.getUuid(), like)).subscribe(this::likeSent, this::likeNotSent));
    }

    private void likeSent(Pair<Boolean, String> response) {
        // first marks a successful send, and second carries the uuid matched against the list
        // below.
        if (response.first) {
            List<ExploreItemPhotoViewEntity> originalList;

            if (livePhotos.getValue() != null)
                originalList = livePhotos.getValue();
            else
                originalList = new ArrayList<>();

            for (int i = 0; i < originalList.size(); i++) {
                if (originalList.get(i).getUuid().equals(response.second)) {
                    // Flips the local flag rather than setting the requested value, and needs this
                    // entry's full info to be loaded already; getPhotoInfo then fetches it again
                    // so photoInfoReceived replaces it with the server's copy.
                    originalList.get(i).getFullPhotoInfo().setLikedByMe(!originalList.get(i).getFullPhotoInfo().getLikedByMe());
                    getPhotoInfo(originalList.get(i));
                    break;
                }
            }

            setLivePhotos(originalList);
        }
    }

    private void likeNotSent(Throwable throwable) {
    }
}
