package org.zenvevex.belrotro.explore.models.repository;

import dv0.l0_2;

import i1.c_2;

import jl.e0_2;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreFullPhotoInfoResponseModel;
import org.zenvevex.belrotro.explore.utils.api.ApiFailure;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;
import org.zenvevex.belrotro.explore.utils.api.ApiSuccess;

import ri.n_2;
import ri.t_2;

import rj.d_2;

import ui.b_2;

public class PhotoRepositoryImpl implements PhotoRepository {
    private vi.a_2 compositeDisposable = new vi.a_2();
    /**
     * Shared by all report calls: each reply or error is pushed into this one instance, which
     * report returns.
     */
    public d_2<ApiResponse<e0_2, Throwable>> resultObserver = d_2.w();

    private void handleReportResponse(l0_2<String> response) {
        if(response.f()){
            resultObserver.onSuccess(new ApiSuccess<>(response.a()));
        }else {
            resultObserver.onSuccess(new ApiFailure<>(response.d()));
        }
    }

    private c_2<Boolean, String> mapResponse(l0_2<e0_2> httpResponse, LikePhotoRequestModel requestModel) {
        // Pairs the outcome with the request uuid, so the subscriber can tell which like it refers
        // to. A failed reply still maps to a value, not an error.
        return new c_2<>(httpResponse.f(), requestModel.getUuid());
    }

    private void handleReportErrorResponse(Throwable throwable) {
        // Errors are delivered as an ApiFailure value, the same way as unsuccessful replies.
        resultObserver.onSuccess(new ApiFailure(throwable));
    }

    @Override
    public n_2<l0_2<ExploreFullPhotoInfoResponseModel>> getPhotoInfo(String mediaUuid) {
        return Explore.photoApiInterface.getFullPhotoInfo(mediaUuid)
                .w0(qj.a_2.c())
                .Z(b_2.c());
    }

    @Override
    public t_2<ApiResponse<e0_2, Throwable>> report(PhotoReportRequestModel reportRequestModel) {

        // Registered with compositeDisposable, so dispose covers this request.
        compositeDisposable.c(
                Explore.photoApiInterface
                        .reportPhoto(reportRequestModel)
                        .p(qj.a_2.c())
                        .j(b_2.c())
                        .n(this::handleReportResponse, this::handleReportErrorResponse)
        );

        return resultObserver;
    }

    @Override
    public n_2<c_2<Boolean, String>> sendLike(LikePhotoRequestModel likeRequestModel) {
        return Explore.photoApiInterface
                .sendLike(likeRequestModel)
                .W(response -> mapResponse(response, likeRequestModel))
                .w0(qj.a_2.c())
                .Z(b_2.c());
    }

    @Override
    public void dispose() {
        // After the first dispose the field is null, so repeated calls return here.
        if (compositeDisposable == null || compositeDisposable.f()) return;
        compositeDisposable.dispose();
        compositeDisposable = null;
    }
}
