/*
 * Fetches place recommendations with a Retrofit Call instead of an Rx stream and feeds the
 * callback's outcome into a ReplaySubject as Success or a typed Failure. Cancelling is tied to the
 * repository's CompositeDisposable: dispose() cancels every call made so far, and the callbacks
 * then return without emitting. Name-lookup and TLS handshake failures become
 * LocationSearchInternetError, and everything else becomes LocationSearchUnknownError.
 */
package org.zenvevex.gamification.addPhoto.models.repository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.zenvevex.gamification.addPhoto.models.entities.error.LocationSearchHttpError;
import org.zenvevex.gamification.addPhoto.models.entities.error.LocationSearchInternetError;
import org.zenvevex.gamification.addPhoto.models.entities.error.LocationSearchUnknownError;
import org.zenvevex.gamification.addPhoto.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.LocationRecommendationResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.SearchItemResponseModel;

import io.reactivex.Observable;

import io.reactivex.subjects.ReplaySubject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import org.zenvevex.gamification.Gamification;

import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

public class SearchRepositoryImpl implements SearchRepository
{
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void dispose()
    {
        if(compositeDisposable.isDisposed())
            return;

        compositeDisposable.dispose();
    }

    @Override
    public Observable<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<List<SearchItemResponseModel>, LocationSearchHttpError>> fetchRecommendedLocations(
            final LocationRecommendationRequestModel request)
    {

        // Every outcome is a single onNext, with no completion or error. Because of the replay, a
        // late subscriber still sees the item.
        final ReplaySubject<org.zenvevex.belrotro.explore.views.utils.baseResponse.Response<List<SearchItemResponseModel>, LocationSearchHttpError>> recommendLocationsObservable =
                ReplaySubject.create();

        final Call<LocationRecommendationResponseModel> call =
                Gamification.photoLocationRecommendationApi.getLocationRecommendation(
                        request);

        // Registers a cancel hook so that dispose() stops this request. If the container is
        // already disposed, add runs the hook at once and the call is cancelled straight away.
        compositeDisposable.add(Disposables.fromAction(new Action()
        {
            @Override
            public void run()
            {
                call.cancel();
            }
        }));

        call.enqueue(new Callback<LocationRecommendationResponseModel>()
        {
            @Override
            public void onFailure(Call<LocationRecommendationResponseModel> call, Throwable t)
            {
                // A cancelled call is reported as a failure. Returning here keeps dispose() from
                // producing an error item.
                if(call.isCanceled())
                    return;
                // UnknownHostException and SSLHandshakeException are treated as having no
                // connection. Any other throwable is wrapped as unknown, keeping its cause.
                if(t instanceof UnknownHostException || t instanceof SSLHandshakeException)
                    recommendLocationsObservable.onNext(new Failure<>(new LocationSearchInternetError()));
                else
                    recommendLocationsObservable.onNext(new Failure<>(new LocationSearchUnknownError(t)));
            }

            @Override
            public void onResponse(Call<LocationRecommendationResponseModel> call,
                                   Response<LocationRecommendationResponseModel> response)
            {
                if(call.isCanceled())
                    return;
                // The order of checks matters. A non-2xx code such as 500 is an unknown error. A
                // 204 or a null body gives a Success with an empty list, which also keeps the last
                // branch from dereferencing null.
                if(!response.isSuccessful())
                    recommendLocationsObservable.onNext(new Failure<>(new LocationSearchUnknownError(new Throwable("response was not successful!"))));
                else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT || response.body() == null)
                    recommendLocationsObservable.onNext(new Success<>(new ArrayList<>()));
                else
                    recommendLocationsObservable.onNext(
                            new Success<>(response.body().getLocations()));
            }
        });

        // subscribeOn only moves the subscription to io. Items are emitted on whatever thread runs
        // the Retrofit callback.
        return recommendLocationsObservable.subscribeOn(Schedulers.io());
    }
}
