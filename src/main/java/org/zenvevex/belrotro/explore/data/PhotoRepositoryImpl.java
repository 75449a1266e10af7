package org.zenvevex.belrotro.explore.data;

import l.a.d0.d;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;
import org.zenvevex.belrotro.explore.utils.api.ApiFailure;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;
import org.zenvevex.belrotro.explore.utils.api.ApiSuccess;

import q.d0;

import t.r_2;

public class PhotoRepositoryImpl implements PhotoRepository {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * One stream is shared by every report() call, so its subscribers receive the results of all
     * reports, earlier ones included.
     */
    public d<ApiResponse<d0, Throwable>> resultObserver = d.w();


    private i.i.r.d buildLikeResult(LikePhotoRequestModel model, r_2<d0> response) {
        return mapResponse(response, model);
    }

    private void handleReportErrorResponse(Throwable error) {
        resultObserver.c(new ApiFailure<>(error));
    }

    private void handleReportResponse(r_2<String> response) {
        // Both branches publish to resultObserver. A rejected report is sent as an ApiFailure
        // built from response.d().
        if (response.f()) {
            resultObserver.c(new ApiSuccess(response.a()));
        } else {
            resultObserver.c(new ApiFailure(response.d()));
        }
    }

    /**
     * The outcome is paired with the photo uuid, so callers can tell which photo a result belongs
     * to when several likes are in flight.
     */
    private i.i.r.d<Boolean, String> mapResponse(r_2<d0> response, LikePhotoRequestModel model) {
        return new i.i.r.d(response.f(), model.getUuid());
    }


    @Override
    public void dispose() {
        // compositeDisposable is set to null after disposing, so this check makes repeated
        // dispose() calls do nothing.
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
    public Observable<r_2<FullPhotoInfo>> getPhotoInfo(String uuid) {
        // This request is not added to compositeDisposable, so the caller owns its subscription.
        return Explore.photoApiInterface
                .getFullPhotoInfo(uuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Single<ApiResponse<d0, Throwable>> report(PhotoReportRequestModel model) {

        // The subscription is kept in compositeDisposable. The result reaches callers only through
        // resultObserver, which this method returns.
        compositeDisposable.add(Explore.photoApiInterface
                .reportPhoto(model)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleReportResponse, this::handleReportErrorResponse));

        return resultObserver;
    }

    @Override
    public Observable<i.i.r.d<Boolean, String>> sendLike(LikePhotoRequestModel model) {
        return Explore.photoApiInterface
                .sendLike(model)
                .map(response -> buildLikeResult(model, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

}
