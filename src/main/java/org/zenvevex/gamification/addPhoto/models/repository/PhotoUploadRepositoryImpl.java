package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import ri.n_2;

import rj.b_2;

import vi.CompositeDisposable;

import api.ApiServices;

import qj.Schedulers;

import result.Failure;
import result.Result;
import result.Success;

public class PhotoUploadRepositoryImpl implements PhotoUploadRepository
{
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void dispose()
    {
        // Unlike clear(), dispose() is final. Any request added after it is cancelled at once.
        if(compositeDisposable.isDisposed())
            return;

        compositeDisposable.dispose();
    }

    @Override
    public n_2<Result<AppreciateResponseModel, Throwable>> getEarlyAppreciate(
            String title, String comment, int timestamp)
    {

        final b_2<Result<AppreciateResponseModel, Throwable>> uploadPhotoObservable =
                b_2.create();

        // Unlike the comment request, the result is not moved to the Android main thread here.
        compositeDisposable.add(
                ApiServices.appreciateService.getEarlyAppreciate(title, comment, timestamp)
                        .subscribeOn(Schedulers.c())
                        .subscribe((appreciateResponseModel) -> {
                            // A null body becomes a Failure value, while request errors end the
                            // returned stream through onError.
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
}
