/*
 * Retrofit declarations of the photo calls: like, report and full-details lookup. They use RxJava
 * 2 types, and wrapping the payload in Response lets the caller read the HTTP status itself, since
 * the Rx adapter then emits non-2xx replies as values instead of errors.
 */
package org.zenvevex.belrotro.explore.models.api;

import okhttp3.ResponseBody;

import org.zenvevex.belrotro.explore.models.entity.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreFullPhotoInfoResponseModel;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface PhotoApiInterface {
    @POST("poi-photo/like/")
    Observable<Response<ResponseBody>> sendLike(@Body LikePhotoRequestModel request);

    /**
     * Single fits here because a report yields exactly one reply, while the other two calls are
     * typed as Observable.
     */
    @POST("poi-photo/report/")
    Single<Response<String>> reportPhoto(@Body PhotoReportRequestModel request);

    /**
     * The uuid is put into the path, so a null uuid is rejected by Retrofit before any request is
     * made.
     */
    @GET("poi-photo/{uuid}/details")
    Observable<Response<ExploreFullPhotoInfoResponseModel>> getFullPhotoInfo(@Path("uuid") String uuid);
}
