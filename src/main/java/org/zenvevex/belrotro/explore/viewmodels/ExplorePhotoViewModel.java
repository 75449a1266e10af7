/*
 * Holds the photos and author for a photo viewer. A like is sent through the repository, and on
 * success the matching photo's liked flag is flipped locally, then its full info is fetched again.
 * That info overwrites the like count, liked flag and author of the matching photo and is
 * republished. Photo info failures post a message string, and report results go through a
 * StateLiveData.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.belrotro.utils.model.StateLiveData;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.entity.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreFullPhotoInfoResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePhotoAuthor;
import org.zenvevex.belrotro.explore.models.repository.PhotoRepository;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;
import org.zenvevex.belrotro.explore.utils.api.ApiSuccess;
import org.zenvevex.belrotro.explore.views.entities.AuthorViewEntity;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.utils.base.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class ExplorePhotoViewModel extends BaseViewModel {
    private final PhotoRepository photoRepository;
    private final MutableLiveData<List<PhotoViewEntity>> livePhotos = new MutableLiveData<>();
    private final MutableLiveData<ExplorePhotoAuthor> liveAuthor = new MutableLiveData<>();
    /**
     * Starts as null; apiMessageConsumed resets it to null after the view shows the message, so it
     * is not shown again.
     */
    private final MutableLiveData<String> photoDetailsServiceFailedMessage = new MutableLiveData<>(null);
    private final StateLiveData<String> reportLiveData = new StateLiveData<>();
    private final CompositeDisposable compositeDisposable;

    public ExplorePhotoViewModel(PhotoRepository photoRepository) {
        this.photoRepository = photoRepository;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }

    public void setLiveAuthor(ExplorePhotoAuthor photoAuthorDto) {
        liveAuthor.postValue(photoAuthorDto);
    }

    public void setLivePhotos(List<PhotoViewEntity> photoViewEntityList) {
        livePhotos.postValue(photoViewEntityList);
    }

    public LiveData<ExplorePhotoAuthor> getLiveAuthor() {
        return liveAuthor;
    }

    public LiveData<String> getPhotoDetailsServiceFailedMessage() {
        return photoDetailsServiceFailedMessage;
    }

    public void apiMessageConsumed() {
        photoDetailsServiceFailedMessage.postValue(null);
    }

    public LiveData<List<PhotoViewEntity>> getLivePhotos() {
        return livePhotos;
    }

    /**
     * Despite the name, this returns the report results posted by reportResponded.
     */
    public StateLiveData<String> getLoadingObserver() {
        return reportLiveData;
    }

    public void dispatchLikePhoto(PhotoViewEntity photo, boolean status) {
        // The result pair is read in likeSent as a success flag and the photo uuid; a thrown error
        // goes to likeNotSent, which changes nothing.
        compositeDisposable.add(photoRepository.sendLike(new LikePhotoRequestModel(photo.getUuid(), status)).subscribe(this::likeSent, this::likeNotSent));
    }

    private void likeNotSent(Throwable throwable) {
    }

    /**
     * Flips likedByMe on the first photo whose uuid matches, then refetches its info so server
     * values replace the local guess. The list held by livePhotos is changed in place and reposted
     * so observers fire. For example, false becomes true at once, then the server's flag and count
     * follow.
     */
    private void likeSent(Pair<Boolean, String> result) {
        if (result.first) {
            List<PhotoViewEntity> modifiedBlockList;

            if (livePhotos.getValue() != null)
                modifiedBlockList = livePhotos.getValue();
            else modifiedBlockList = new ArrayList<>();

            for (int i = 0; i < modifiedBlockList.size(); i++) {
                if (modifiedBlockList.get(i).getUuid().equals(result.second)) {
                    modifiedBlockList.get(i).setLikedByMe(!modifiedBlockList.get(i).getLikedByMe());
                    getPhotoInfo(modifiedBlockList.get(i));
                    break;
                }
            }
            setLivePhotos(modifiedBlockList);
        }
    }

    public void getPhotoInfo(PhotoViewEntity photo) {
        // Public for direct use by the view, and also called after each successful like.
        compositeDisposable.add(photoRepository.getPhotoInfo(photo.getUuid()).subscribe(this::photoInfoReceived, this::photoInfoFailed));
    }

    /**
     * Ignores the throwable, which is why photoInfoReceived can call this with null.
     */
    private void photoInfoFailed(Throwable throwable) {
        // The message carries the string resource id as text
        photoDetailsServiceFailedMessage.postValue(String.valueOf(R.string.explore_module_error_fetching_photo_details));
    }

    private void photoInfoReceived(Response<ExploreFullPhotoInfoResponseModel> exploreFullPhotoInfoResponseModelResponse) {
        // Needs both a non-null body and a successful status; anything else posts the same failure
        // message as a thrown error.
        if (exploreFullPhotoInfoResponseModelResponse.body() != null && exploreFullPhotoInfoResponseModelResponse.isSuccessful()) {
            // The author is also published on its own through liveAuthor, besides being copied
            // into the matching photo.
            setLiveAuthor(exploreFullPhotoInfoResponseModelResponse.body().getAuthor());
            List<PhotoViewEntity> modifiedBlockList;
            if (livePhotos.getValue() != null) modifiedBlockList = livePhotos.getValue();
            else modifiedBlockList = new ArrayList<>();
            for (int i = 0; i < modifiedBlockList.size(); i++) {
                if (modifiedBlockList.get(i).getUuid().equals(exploreFullPhotoInfoResponseModelResponse.body().getUuid())) {
                    PhotoViewEntity photo = modifiedBlockList.get(i);
                    photo.setLikesCount(exploreFullPhotoInfoResponseModelResponse.body().getLikeCount());
                    photo.setLikedByMe(exploreFullPhotoInfoResponseModelResponse.body().getIsLikedByMe());
                    photo.setAuthor(new AuthorViewEntity(
                            exploreFullPhotoInfoResponseModelResponse.body().getAuthor().getPlayerId(),
                            exploreFullPhotoInfoResponseModelResponse.body().getAuthor().getAvatarUrl(),
                            exploreFullPhotoInfoResponseModelResponse.body().getAuthor().getBadgeUrl(),
                            exploreFullPhotoInfoResponseModelResponse.body().getAuthor().getLevel(),
                            exploreFullPhotoInfoResponseModelResponse.body().getAuthor().getName()));
                    break;
                }
            }
            setLivePhotos(modifiedBlockList);
        } else {
            photoInfoFailed(null);
        }
    }

    public void reportPhoto(String uuid, Integer reason) {
        // Registered through BaseViewModel's add rather than this class's compositeDisposable;
        // reason is passed to the request unchanged.
        add(photoRepository.report(new PhotoReportRequestModel(uuid, reason))
                .subscribe(this::reportResponded));
    }

    private void reportResponded(ApiResponse<ResponseBody, Throwable> reportResponse) {
        // A failed response still posts success, with an empty string, while a successful one
        // posts the response content.
        if (!reportResponse.isSuccessful()) {
            reportLiveData.postSuccess("");
            return;
        }
        reportLiveData.postSuccess((String) ((ApiSuccess) reportResponse).getResponse());
    }

}
