/*
 * Fetches a place's comment status and posts a comment with its photo ids through the Gamification
 * service objects, wrapping each result in Success or Failure. The status call starts at once and
 * its subscription is kept in the shared CompositeDisposable, so dispose() stops it. The comment
 * post is returned cold and runs only when the caller subscribes.
 */
package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.model.photo.PhotoPayload;
import org.zenvevex.gamification.addPhoto.models.entities.request.CommentRequestModel;
import unnamed.DetailData;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.gamification.Gamification;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

public class CommentRepositoryImpl implements CommentRepository
{
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void dispose()
    {
        if(compositeDisposable.isDisposed())
            return;

        // clear() cancels the running subscriptions but leaves the container open, so
        // getCommentStatusOfLocation still works after dispose().
        compositeDisposable.clear();
    }

    @Override
    public Observable<Response<CommentStatusResponseModel, Throwable>> getCommentStatusOfLocation(
            String body)
    {
        // A PublishSubject does not replay, so a caller that subscribes after the result is
        // emitted never sees it. No branch calls onComplete, so subscribers get one item and no
        // completion.
        final PublishSubject<Response<CommentStatusResponseModel, Throwable>> commentStatusObservable =
                PublishSubject.create();

        // The request runs on the io scheduler, and its result reaches the subject on the Android
        // main thread.
        compositeDisposable.add(Gamification.addPhotoCommentStatusApi.getCommentStatusOfLocation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // A null result and a call error both become a Failure item, so this stream
                    // never signals onError.
                    if(result != null)
                        commentStatusObservable.onNext(
                                new Success<>(result));
                    else
                        commentStatusObservable.onNext(
                                new Failure<>(
                                        new Throwable("Error in fetching comment status response")));
                }, (throwable) -> commentStatusObservable.onNext(
                        new Failure<>(throwable))));

        return commentStatusObservable;
    }

    /**
     * Runs on the io scheduler; the caller receives the result there.
     */
    @Override
    public Observable<Response<Object, Throwable>> sendComment(String source, String locationHashId,
                                                               DetailData comment, List<String> imageIds)
    {
        // Each image id becomes one PhotoPayload, in the same order. An empty list sends the
        // comment with no photos.
        List<PhotoPayload> photos = new ArrayList<>();
        for (String imageId : imageIds)
            photos.add(new PhotoPayload(imageId));
        // Comment text and rating come from DetailData. Only the success item is mapped, so call
        // errors arrive as onError rather than as a Failure.
        return Gamification.uploadCenterApi.sendCommentWithUploadedPhotos(source, locationHashId,
                        new CommentRequestModel(comment.getComment(), comment.getRate(), photos))
                .subscribeOn(Schedulers.io())
                .map(response -> new Success<Object, Throwable>(response));
    }
}
