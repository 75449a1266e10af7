/*
 * Wraps the Retrofit photo API in RxJava streams that do their work on the io scheduler and
 * deliver on the Android main thread. getPhotoInfo and sendLike return the API's Observable
 * directly, and sendLike maps each reply to an (isSuccessful, uuid) pair. report subscribes
 * itself, keeps the Disposable in compositeDisposable and forwards the outcome through a new
 * SingleSubject. dispose cancels any report still in flight.
 */
package org.zenvevex.belrotro.explore.models.repository;

import retrofit2.Response;

import androidx.core.util.Pair;

import okhttp3.ResponseBody;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreFullPhotoInfoResponseModel;
import org.zenvevex.belrotro.explore.utils.api.ApiFailure;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;
import org.zenvevex.belrotro.explore.utils.api.ApiSuccess;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.SingleSubject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhotoRepositoryImpl implements PhotoRepository {
    /**
     * Owns the subscriptions started by report. dispose disposes it and sets it to null, so report
     * is only usable before dispose.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds the subject of the latest report call: each call pushes its reply or error into its
     * own instance, which report returns.
     */
    public SingleSubject<ApiResponse<ResponseBody, Throwable>> resultObserver = SingleSubject.create();

    private void handleReportResponse(Response<String> response) {
        if(response.isSuccessful()){
            resultObserver.onSuccess(new ApiSuccess<>(response.body()));
        }else {
            resultObserver.onSuccess(new ApiFailure<>(response.errorBody()));
        }
    }

    private Pair<Boolean, String> mapResponse(Response<ResponseBody> httpResponse, LikePhotoRequestModel requestModel) {
        // The request's uuid is paired with the flag, so results of several likes can be matched
        // to their photos. A non-2xx reply gives false rather than an error, while transport
        // errors still reach onError.
        return new Pair<>(httpResponse.isSuccessful(), requestModel.getUuid());
    }

    private void handleReportErrorResponse(Throwable throwable) {
        resultObserver.onSuccess(new ApiFailure(throwable));
    }

    @Override
    public Observable<Response<ExploreFullPhotoInfoResponseModel>> getPhotoInfo(String mediaUuid) {
        // Nothing is mapped here: the caller gets the raw Retrofit Response and must check
        // isSuccessful itself.
        return Explore.photoApiInterface.getFullPhotoInfo(mediaUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse<ResponseBody, Throwable>> report(PhotoReportRequestModel reportRequestModel) {

        // A fresh subject per call means each caller's Single reports only its own request.
        SingleSubject<ApiResponse<ResponseBody, Throwable>> subject = SingleSubject.create();
        resultObserver = subject;

        compositeDisposable.add(
                Explore.photoApiInterface
                        .reportPhoto(reportRequestModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Both branches, like the error handler, call onSuccess, so the Single
                            // never errors. A non-2xx reply carries the error body in ApiFailure,
                            // and a thrown error carries the Throwable.
                            if(response.isSuccessful()){
                                subject.onSuccess(new ApiSuccess<>(response.body()));
                            }else {
                                subject.onSuccess(new ApiFailure<>(response.errorBody()));
                            }
                        }, throwable -> subject.onSuccess(new ApiFailure(throwable)))
        );

        return subject;
    }

    @Override
    public Observable<Pair<Boolean, String>> sendLike(LikePhotoRequestModel likeRequestModel) {
        return Explore.photoApiInterface
                .sendLike(likeRequestModel)
                .map(response -> mapResponse(response, likeRequestModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void dispose() {
        // Returns early when the container is already disposed or set to null, so repeated calls
        // do nothing.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) return;
        compositeDisposable.dispose();
        compositeDisposable = null;
    }
}
