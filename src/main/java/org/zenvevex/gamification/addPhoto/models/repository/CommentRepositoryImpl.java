package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

import ri.n_2;

import rj.b_2;

import vi.CompositeDisposable;

import api.ApiServices;

import qj.Schedulers;

import ui.AndroidSchedulers;

import result.Failure;
import result.Result;
import result.Success;

public class CommentRepositoryImpl implements CommentRepository
{
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void dispose()
    {
        // Skips the call once the container is disposed. clear() cancels pending requests but
        // leaves the container usable for later calls.
        if(compositeDisposable.isDisposed())
            return;

        compositeDisposable.clear();
    }

    @Override
    public n_2<Result<CommentStatusResponseModel, Throwable>> getCommentStatusOfLocation(
            String body)
    {
        final b_2<Result<CommentStatusResponseModel, Throwable>> commentStatusObservable =
                b_2.create();

        // The result is delivered on the Android main thread.
        compositeDisposable.add(ApiServices.commentService.getCommentStatusOfLocation(body)
                .subscribeOn(Schedulers.c())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // A null result is passed on as a Failure value rather than as a stream error.
                    if(result != null)
                        commentStatusObservable.onNext(
                                new Success<>(result));
                    else
                        commentStatusObservable.onNext(
                                new Failure<>(
                                        new Throwable("Error in fetching comment status response")));
                }, Throwable::printStackTrace));

        return commentStatusObservable;
    }
}
