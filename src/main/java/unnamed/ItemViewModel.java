/*
 * setItemId stores an id and, when the id is not null, starts loadItem. loadItem posts status 1,
 * asks the repository for that id's rejections and subscribes with the io scheduler. handleResult
 * then posts status 0 and the mapped view entities, or passes a failure to handleError, which
 * posts -1. Status 2 is the initial value and the value that resetState returns to. onCleared
 * releases the repository and disposes each pending subscription.
 */
package unnamed;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.inbox.data.repository.InboxGetPhotoRejectionRepository;
import org.zenvevex.belrotro.inbox.data.repository.InboxGetPhotoRejectionRepositoryImpl;
import org.zenvevex.belrotro.inbox.model.response.InboxPhotoRejectedDetailResponseEntity;
import org.zenvevex.belrotro.inbox.model.response.InboxPhotoRejectedResponse;
import org.zenvevex.belrotro.inbox.model.response.InboxPhotoRejectedResponseEntity;
import org.zenvevex.belrotro.inbox.model.view.InboxPhotoRejectedDetailViewEntity;
import org.zenvevex.belrotro.inbox.model.view.InboxPhotoRejectedViewEntity;

/**
 * State of the rejected-photos screen: the points whose photos an inbox message reports as
 * rejected, and the loading state of that request.
 */
public class ItemViewModel extends ViewModel {
    /**
     * Holds every subscription that loadItem makes; clear() in onCleared disposes them all.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<ArrayList<InboxPhotoRejectedViewEntity>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadingState> stateLiveData = new MutableLiveData<>(new LoadingState(2));
    public final InboxGetPhotoRejectionRepository repository = new InboxGetPhotoRejectionRepositoryImpl(InboxService.getInstance());
    /**
     * While this is null, loadItem does nothing.
     */
    public Long itemId;

    /**
     * The throwable is dropped; only status -1 reaches observers.
     */
    private void handleError(Throwable error) {
        stateLiveData.postValue(new LoadingState(-1));
    }

    @Override
    public void onCleared() {
        // Releases the repository first, then disposes the subscriptions, then lets the superclass
        // finish.
        repository.onDispose();
        disposables.clear();
        super.onCleared();
    }

    public void resetState() {
        MutableLiveData<LoadingState> lifecycleOwnerLiveData = this.stateLiveData;
        LoadingState currentState = lifecycleOwnerLiveData.getValue();
        // Posts only when a state exists and is not already 2, so observers are not sent status 2
        // twice in a row.
        if (currentState != null && currentState.getStatus() != 2) {
            lifecycleOwnerLiveData.postValue(new LoadingState(2));
        }
    }

    public void loadItem() {
        if (itemId == null) {
            return;
        }

        stateLiveData.postValue(new LoadingState(1));

        ItemViewModel itemViewModel = this;
        // observeOn(Schedulers.io()) runs both handlers off the main thread, which is why they use
        // postValue rather than setValue. Each call adds another subscription, and earlier ones
        // keep running until onCleared clears them.
        disposables.add(repository.getRejections(itemId).observeOn(Schedulers.io()).subscribe(result -> itemViewModel.handleResult(result), error -> itemViewModel.handleError(error)));
    }

    public LiveData<LoadingState> getState() {
        return stateLiveData;
    }

    public LiveData<ArrayList<InboxPhotoRejectedViewEntity>> getItems() {
        return itemsLiveData;
    }

    public final void handleResult(Response<ResponseModel, Throwable> result) {
        // A successful response is cast to Success and its data to InboxPhotoRejectedResponse. Any
        // other response is cast to Failure, so a Response of some other type throws
        // ClassCastException. Status 0 is posted before the items.
        if (result.isSuccessful()) {
            stateLiveData.postValue(new LoadingState(0));
            ResponseModel model = ((Success<ResponseModel, Throwable>) result).getValue();
            itemsLiveData.postValue(toViewEntities((InboxPhotoRejectedResponse) model.data));
        } else {
            handleError(((Failure<ResponseModel, Throwable>) result).getValue());
        }
    }

    public void setItemId(Long id) {
        // Passing null clears the id without loading, and later loadItem calls then return early.
        itemId = id;
        if (id != null) loadItem();
    }

    /**
     * One view entity per point, with its rejected photos; a missing list reads as empty.
     */
    public static ArrayList<InboxPhotoRejectedViewEntity> toViewEntities(InboxPhotoRejectedResponse response) {
        ArrayList<InboxPhotoRejectedViewEntity> points = new ArrayList<>();
        if (response.getPointsWithRejectedPhotos() == null) {
            return points;
        }
        for (InboxPhotoRejectedResponseEntity point : response.getPointsWithRejectedPhotos()) {
            ArrayList<InboxPhotoRejectedDetailViewEntity> photos = new ArrayList<>();
            // For example, two points where the second has no photoInfo give two entities in
            // response order, and the second has an empty photo list.
            if (point.getPhotoInfo() != null) {
                for (InboxPhotoRejectedDetailResponseEntity info : point.getPhotoInfo()) {
                    InboxPhotoRejectedDetailViewEntity photo = new InboxPhotoRejectedDetailViewEntity();
                    photo.setReason(info.getReason());
                    photo.setThumbnailUrl(info.getThumbnailUrl());
                    photo.setTime(info.getTime());
                    photo.setUrl(info.getUrl());
                    photos.add(photo);
                }
            }
            InboxPhotoRejectedViewEntity entity = new InboxPhotoRejectedViewEntity();
            entity.setPointName(point.getPointName());
            entity.setPhotoDetails(photos);
            points.add(entity);
        }
        return points;
    }
}
