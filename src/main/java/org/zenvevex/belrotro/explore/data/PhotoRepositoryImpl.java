/*
 * Wraps PhotoApiInterface for photo details, likes and reports, running work on the io scheduler
 * and delivering results on the Android main thread. getPhotoInfo and sendLike hand back the
 * service's Observables, so the request runs only when the caller subscribes, and the caller owns
 * that subscription. report instead subscribes at once, keeps the subscription in
 * compositeDisposable, and publishes the outcome through a SingleSubject that is also stored in
 * resultObserver. HTTP status becomes a value: a like turns into a success flag paired with the
 * photo's uuid, and a report into an ApiSuccess or ApiFailure.
 */
package org.zenvevex.belrotro.explore.data;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.SingleSubject;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.data.network.PhotoApiInterface;
import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;
import org.zenvevex.belrotro.explore.utils.api.ApiFailure;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;
import org.zenvevex.belrotro.explore.utils.api.ApiSuccess;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class PhotoRepositoryImpl implements PhotoRepository {

    private final PhotoApiInterface api;

    /**
     * Not final, because dispose() sets it to null after disposing it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Holds the subject of the latest report() call; each call gets its own, so a caller receives
     * only its own report's result.
     */
    public SingleSubject<ApiResponse<ResponseBody, Throwable>> resultObserver = SingleSubject.create();

    public PhotoRepositoryImpl(PhotoApiInterface api) {
        this.api = api;
    }

    /**
     * Over explore's own client (Explore.init), for the screens that build their repository
     * themselves.
     */
    public PhotoRepositoryImpl() {
        this(Explore.createApi(PhotoApiInterface.class));
    }


    /**
     * Used by sendLike's map step; it forwards to mapResponse with the arguments in mapResponse's
     * order.
     */
    private Pair<Boolean, String> buildLikeResult(LikePhotoRequestModel model, Response<ResponseBody> response) {
        return mapResponse(response, model);
    }

    private void handleReportErrorResponse(SingleSubject<ApiResponse<ResponseBody, Throwable>> subject, Throwable error) {
        // Network and parsing errors also become a value, so the returned Single never calls
        // onError.
        subject.onSuccess(new ApiFailure<>(error));
    }

    private void handleReportResponse(SingleSubject<ApiResponse<ResponseBody, Throwable>> subject, Response<String> response) {
        // Both branches publish to the call's subject. A rejected report is sent as an ApiFailure
        // holding an HttpException, which keeps the response and its error body.
        if (response.isSuccessful()) {
            subject.onSuccess(new ApiSuccess(response.body()));
        } else {
            subject.onSuccess(new ApiFailure<>(new HttpException(response)));
        }
    }

    /**
     * Only the status code decides the flag, and the body is never read. isSuccessful is true for
     * 200–299, so 204 gives (true, uuid) and 403 gives (false, uuid).
     */
    private Pair<Boolean, String> mapResponse(Response<ResponseBody> response, LikePhotoRequestModel model) {
        return new Pair<>(response.isSuccessful(), model.getUuid());
    }


    @Override
    public void dispose() {
        // Second and later calls stop here, because the field is nulled after the first dispose.
        if (compositeDisposable == null) {
            return;
        }
        if (compositeDisposable.isDisposed()) {
            return;
        }
        compositeDisposable.dispose();
        compositeDisposable = null;
    }

    @Override
    public Observable<Response<FullPhotoInfo>> getPhotoInfo(String uuid) {
        return api
                .getFullPhotoInfo(uuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Single<ApiResponse<ResponseBody, Throwable>> report(PhotoReportRequestModel model) {
        SingleSubject<ApiResponse<ResponseBody, Throwable>> subject = SingleSubject.create();
        // Replaces the previous call's subject in the field; a report still in flight keeps
        // publishing to its own subject.
        resultObserver = subject;

        // The subscription is kept in compositeDisposable. The result reaches callers only through
        // this call's subject, which this method returns.
        compositeDisposable.add(api
                .reportPhoto(model)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleReportResponse(subject, response), error -> handleReportErrorResponse(subject, error)));

        return subject;
    }

    @Override
    public Observable<Pair<Boolean, String>> sendLike(LikePhotoRequestModel model) {
        // map turns a non-2xx reply into a false flag, while a network error still arrives as
        // onError.
        return api
                .sendLike(model)
                .map(response -> buildLikeResult(model, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
