/*
 * Fetches location suggestions through the shared Gamification.commentLocationRecommendationApi
 * and exposes the single result as an Observable. A ReplaySubject is used, so a subscriber that
 * arrives after the response still receives it. Outcomes are normalized: empty successes become an
 * empty list, unreachable hosts and failed TLS handshakes become InternetError, and everything
 * else becomes UnknownError.
 */
package org.zenvevex.gamification.addComment.models.repository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.zenvevex.gamification.addComment.models.entities.error.ApiError;
import org.zenvevex.gamification.addComment.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.CommentLocationRecommendsResponseModel;
import org.zenvevex.gamification.addComment.models.entities.response.CommentSearchItemResponseModel;

import io.reactivex.Observable;

import io.reactivex.subjects.ReplaySubject;

import org.zenvevex.gamification.Gamification;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

public class SearchRepositoryImpl implements SearchRepository {

    @Override
    public Observable<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<List<CommentSearchItemResponseModel>, ApiError>> fetchRecommendLocations(
            LocationRecommendationRequestModel requestModel
    ) {

        // The request is enqueued immediately, before anyone subscribes. The replay buffer holds
        // the one emitted item for later subscribers.
        final ReplaySubject<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<List<CommentSearchItemResponseModel>, ApiError>> recommendLocationsObservable = ReplaySubject.create();
        Gamification.commentLocationRecommendationApi.getLocationRecommendation(requestModel)
                .enqueue(new Callback<CommentLocationRecommendsResponseModel>() {
                    @Override
                    public void onResponse(Call<CommentLocationRecommendsResponseModel> call, Response<CommentLocationRecommendsResponseModel> response) {
                        if (response.isSuccessful()) {
                            // A 204 or a missing body yields an empty list rather than null, so
                            // subscribers can iterate without a null check. Otherwise the body's
                            // locations list is forwarded as is.
                            if (response.code() == 204 || response.body() == null) {
                                recommendLocationsObservable.onNext(new Success<>(new ArrayList<>()));
                            } else {
                                recommendLocationsObservable.onNext(new Success<>(response.body().getLocations()));
                            }
                        } else {
                            // Non-2xx statuses are not split further; for example, 400 and 500
                            // both become UnknownError.
                            recommendLocationsObservable.onNext(new Failure<>(new ApiError.UnknownError(new Throwable("response was not successful"))));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentLocationRecommendsResponseModel> call, Throwable t) {
                        // Unreachable host or failed handshake are reported as connectivity problems
                        if (t instanceof UnknownHostException || t instanceof SSLHandshakeException) {
                            recommendLocationsObservable.onNext(new Failure<>(new ApiError.InternetError()));
                        } else {
                            // Other transport errors, such as timeouts, keep the original
                            // Throwable inside UnknownError.
                            recommendLocationsObservable.onNext(new Failure<>(new ApiError.UnknownError(t)));
                        }
                    }
                });
        // subscribeOn only moves the subscription onto the io scheduler. The network work runs in
        // Retrofit's enqueue, which has already started above.
        return recommendLocationsObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
