/*
 * Wraps the upload endpoints: an early appreciation fetch that starts at once and replays its
 * result, a single file upload, and a submit that attaches uploaded ids to a place. Only
 * getEarlyAppreciate runs eagerly and ties its subscription to the shared CompositeDisposable. The
 * other two return cold streams that the caller subscribes to and disposes. submitPhotoList needs
 * items that already carry the id from a finished upload.
 */
package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import org.zenvevex.gamification.addPhoto.models.entities.request.PhotoRequestModel;
import unnamed.UploadRequest;

import io.reactivex.subjects.ReplaySubject;

import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.gamification.Gamification;

import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

public class PhotoUploadRepositoryImpl implements PhotoUploadRepository
{
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void dispose()
    {
        if(compositeDisposable.isDisposed())
            return;

        // dispose() ends the container for good, unlike clear(). A getEarlyAppreciate call made
        // afterwards has its subscription disposed as soon as it is added, so its subject never
        // emits.
        compositeDisposable.dispose();
    }

    @Override
    public Observable<Response<AppreciateResponseModel, Throwable>> getEarlyAppreciate(
            String title, String comment, int timestamp)
    {

        // A ReplaySubject keeps every item, so a caller that subscribes after the response arrived
        // still receives it. There is no observeOn, so items are emitted on an io thread.
        final ReplaySubject<Response<AppreciateResponseModel, Throwable>> uploadPhotoObservable =
                ReplaySubject.create();

        compositeDisposable.add(
                Gamification.addPhotoApi.getEarlyAppreciate(title, comment, timestamp)
                        .subscribeOn(Schedulers.io())
                        .subscribe((appreciateResponseModel) -> {
                            // A null model becomes a Failure item, but a call error goes to
                            // onError, so callers must handle both paths.
                            if(appreciateResponseModel != null)
                                uploadPhotoObservable.onNext(
                                        new Success<>(appreciateResponseModel));
                            else
                                uploadPhotoObservable.onNext(new Failure<>(
                                        new Throwable("Error in fetching early appreciate " +
                                                "response")));
                        }, uploadPhotoObservable::onError));

        return uploadPhotoObservable;
    }

    /**
     * The request runs when the caller subscribes, so disposing the caller's subscription cancels
     * the upload.
     */
    @Override
    public Observable<Response<Object, Throwable>> uploadPhoto(String locationHashId, String source,
                                                               MultipartBody.Part file)
    {
        // No scheduler is set here, so the caller picks the threads. Any emitted reply becomes
        // Success, and errors are left to onError.
        return Gamification.uploadCenterApi.uploadPhoto(locationHashId, source, file)
                .map(response -> new Success<Object, Throwable>(response));
    }

    /**
     * Each item is named by the id the server gave its upload.
     */
    @Override
    public Observable<Response<Object, Throwable>> submitPhotoList(String locationHashId,
                                                                   List<UploadRequest> items)
    {
        // Items map one to one, in order, to a PhotoRequestModel built from each item's uploaded
        // id.
        List<PhotoRequestModel> photos = new ArrayList<>();
        for (UploadRequest item : items)
            photos.add(new PhotoRequestModel(item.getUploadedId()));
        // Unlike uploadPhoto, this checks the reply's isSuccessful(): a false result yields a
        // Failure item, while call errors still arrive as onError.
        return Gamification.uploadCenterApi.sendUploadedPhotos(locationHashId, photos)
                .map(response -> response.isSuccessful()
                        ? new Success<Object, Throwable>(response)
                        : new Failure<Object, Throwable>(new Throwable("Submit photos failed")));
    }
}
