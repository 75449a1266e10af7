package org.zenvevex.belrotro.photoviewer.viewmodels;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.zenvevex.belrotro.photoviewer.models.PhotoDetails;
import org.zenvevex.belrotro.photoviewer.models.PhotoDetailsEvent;
import org.zenvevex.belrotro.photoviewer.models.PhotoError;
import org.zenvevex.belrotro.photoviewer.models.RemovePhotoResult;
import org.zenvevex.belrotro.photoviewer.repositories.PhotoViewerRepository;
import org.zenvevex.belrotro.photoviewer.views.states.PhotoViewerRequestsState;
import org.zenvevex.belrotro.utils.events.SingleEvent;
import org.zenvevex.profile.api.model.request.LikePhotoRequestModel;

import unnamed.ValuePair;

/**
 * State of the photo viewer. requestsState holds two requests: the first is the current photo's
 * image load (reported by the adapter), the second its details request. Each is a (status, code)
 * pair whose status is PhotoError's LOADING, ERROR or SUCCESSFUL.
 */
public class PhotoViewerViewModel extends ViewModel {
    public final MutableLiveData<unnamed.SingleEvent<PhotoDetailsEvent>> photoDetailsEvent = new MutableLiveData<>();
    public final MutableLiveData<unnamed.SingleEvent<ValuePair<Boolean, String>>> likeResultEvent = new MutableLiveData<>();
    public final MutableLiveData<unnamed.SingleEvent<RemovePhotoResult>> removePhotoEvent = new MutableLiveData<>();
    public final MutableLiveData<PhotoViewerRequestsState> requestsState = new MutableLiveData<>();

    private final PhotoViewerRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable detailsRequest;
    private boolean showLocationInformation;
    private PhotoError photoLoadState = new PhotoError(PhotoError.LOADING, 0);
    private PhotoError detailsState = new PhotoError(PhotoError.SUCCESSFUL, 0);

    public PhotoViewerViewModel(PhotoViewerRepository repository) {
        this.repository = repository;
    }

    public boolean isShowLocationInformation() {
        return showLocationInformation;
    }

    public void setShowLocationInformation(boolean showLocationInformation) {
        this.showLocationInformation = showLocationInformation;
    }

    /**
     * Loads the photo's details; only the answer for the latest request is handed out.
     */
    public void fetchPhotoDetails(String photoId) {
        if (detailsRequest != null) detailsRequest.dispose();
        setDetailsState(new PhotoError(PhotoError.LOADING, 0));
        detailsRequest = repository.getPhotoInfo(photoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    response.ifSuccessful(metadata -> {
                        setDetailsState(new PhotoError(PhotoError.SUCCESSFUL, 0));
                        photoDetailsEvent.setValue(new unnamed.SingleEvent<>(new PhotoDetailsEvent.Loaded(PhotoDetails.from(metadata))));
                    });
                    response.ifNotSuccessful(this::setDetailsState);
                }, throwable -> setDetailsState(PhotoError.error(0)));
        disposables.add(detailsRequest);
    }

    /**
     * The photo's details were already there, so no details request is pending for it.
     */
    public void onPhotoShown(String photoId) {
        if (detailsRequest != null) detailsRequest.dispose();
        setDetailsState(new PhotoError(PhotoError.SUCCESSFUL, 0));
    }

    public void onPhotoLoaded() {
        setPhotoLoadState(new PhotoError(PhotoError.SUCCESSFUL, 0));
    }

    public void onPhotoReload() {
        setPhotoLoadState(new PhotoError(PhotoError.LOADING, 0));
    }

    public void setPhotoLoadState(PhotoError state) {
        photoLoadState = state;
        publishRequestsState();
    }

    public boolean hasFailedPhotoLoad() {
        return photoLoadState.isError();
    }

    /**
     * Sends the like and hands out whether the server took it, with the photo's id.
     */
    public void likePhoto(String photoId, boolean liked) {
        disposables.add(repository.sendLike(new LikePhotoRequestModel(photoId, liked))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> likeResultEvent.setValue(new unnamed.SingleEvent<>(result)),
                        throwable -> likeResultEvent.setValue(new unnamed.SingleEvent<>(new ValuePair<>(false, photoId)))));
    }

    public void removePhoto(String photoId) {
        disposables.add(repository.removePhoto(photoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    response.ifSuccessful(removed -> removePhotoEvent.setValue(new unnamed.SingleEvent<>(new RemovePhotoResult.Success())));
                    response.ifNotSuccessful(message -> removePhotoEvent.setValue(new unnamed.SingleEvent<>(new RemovePhotoResult.Failure())));
                }, throwable -> removePhotoEvent.setValue(new unnamed.SingleEvent<>(new RemovePhotoResult.Failure()))));
    }

    /**
     * Logs the share; its answer changes nothing on screen.
     */
    public void onPhotoShared(String photoId) {
        disposables.add(repository.sendPhotoShareLog(new ReviewShareLogRequestModel(photoId, photoId))
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    public void cancelRequests() {
        disposables.clear();
    }

    private void setDetailsState(PhotoError state) {
        detailsState = state;
        publishRequestsState();
    }

    private void publishRequestsState() {
        PhotoViewerRequestsState state = new PhotoViewerRequestsState();
        state.setFirstState(new SingleEvent<>(new Pair<>(photoLoadState.getStatus(), photoLoadState.getCode())));
        state.setSecondState(new SingleEvent<>(new Pair<>(detailsState.getStatus(), detailsState.getCode())));
        requestsState.setValue(state);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
