/*
 * Implements the likers repository by enqueuing Retrofit calls on Gamification.likersApi and
 * turning the asynchronous callback into a one-item Observable of Success or Failure. Both methods
 * run the same steps: unpack the request model into path, type and page, enqueue the call, push
 * one result into a ReplaySubject from whichever callback fires, and return that subject cut to
 * its first item. Gamification.likersApi must be set before either method runs.
 */
package org.zenvevex.gamification.likers.models.repository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.likers.models.entities.error.LikersApiError;
import org.zenvevex.gamification.likers.models.entities.request.FetchCommentLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.request.FetchPhotoLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;
import org.zenvevex.gamification.likers.models.entities.response.LikersRootResponseModel;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import io.reactivex.subjects.ReplaySubject;

import org.zenvevex.gamification.Gamification;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

public class LikersRepositoryImpl implements LikersRepository {

    @Override
    public Observable<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<List<LikerResponseModel>, LikersApiError>> fetchCommentLikers(FetchCommentLikersRequestModel fetchCommentLikersRequestModel) {
        // A ReplaySubject keeps the result even if it arrives before anyone subscribes; the
        // request is enqueued right away, not on subscription.
        ReplaySubject resultSubject = ReplaySubject.create();
        Gamification.likersApi.fetchCommentLikers(
                fetchCommentLikersRequestModel.getCommentUuid(),
                fetchCommentLikersRequestModel.getType(),
                fetchCommentLikersRequestModel.getPage()
        ).enqueue(new Callback<LikersRootResponseModel>() {
            @Override
            public void onFailure(Call<LikersRootResponseModel> call, Throwable throwable) {
                // Transport errors land here and become UnknownError carrying the original
                // Throwable; no other error subclass is produced by this class.
                resultSubject.onNext(new Failure<>(new LikersApiError.UnknownError(throwable)));
            }

            @Override
            public void onResponse(Call<LikersRootResponseModel> call, Response<LikersRootResponseModel> response) {
                // Any status outside 200 to 299, 404 included, becomes an UnknownError with a
                // generic message, and the body is not read.
                if (!response.isSuccessful()) {
                    resultSubject.onNext(new Failure<>(new LikersApiError.UnknownError(new Throwable("response was not successful"))));
                    return;
                }
                // Checked before the null-body test, so a 204 answer yields Success holding an
                // empty ArrayList instead of a failure.
                if (response.code() == 204) {
                    resultSubject.onNext(new Success<>(new ArrayList<>()));
                    return;
                }
                if (response.body() == null) {
                    resultSubject.onNext(new Failure<>(new LikersApiError.UnknownError(new Throwable("response body is null"))));
                    return;
                }
                // The list comes from playersWhoLiked and is null if the JSON lacked that key.
                resultSubject.onNext(new Success<>(response.body().getData()));
            }
        });

        // take(1) ends the stream after the single result, since the subject itself is never
        // completed.
        return resultSubject.take(1).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<List<LikerResponseModel>, LikersApiError>> fetchPhotoLikers(FetchPhotoLikersRequestModel fetchPhotoLikersRequestModel) {
        // Same flow as fetchCommentLikers against the photo endpoint; the response handling below
        // mirrors it branch for branch.
        ReplaySubject resultSubject = ReplaySubject.create();
        Gamification.likersApi.fetchPhotoLikers(
                fetchPhotoLikersRequestModel.getPhotoUuid(),
                fetchPhotoLikersRequestModel.getType(),
                fetchPhotoLikersRequestModel.getPage()
        ).enqueue(new Callback<LikersRootResponseModel>() {
            @Override
            public void onFailure(Call<LikersRootResponseModel> call, Throwable throwable) {
                resultSubject.onNext(new Failure<>(new LikersApiError.UnknownError(throwable)));
            }

            @Override
            public void onResponse(Call<LikersRootResponseModel> call, Response<LikersRootResponseModel> response) {
                if (!response.isSuccessful()) {
                    resultSubject.onNext(new Failure<>(new LikersApiError.UnknownError(new Throwable("response was not successful"))));
                    return;
                }
                // Same 204 rule: an empty success, not a null-body failure.
                if (response.code() == 204) {
                    resultSubject.onNext(new Success<>(new ArrayList<>()));
                    return;
                }
                if (response.body() == null) {
                    resultSubject.onNext(new Failure<>(new LikersApiError.UnknownError(new Throwable("response body is null"))));
                    return;
                }
                resultSubject.onNext(new Success<>(response.body().getData()));
            }
        });

        return resultSubject.take(1).subscribeOn(Schedulers.io());
    }
}
