/*
 * Retrofit calls for photo details, likes and reports. Every result is wrapped in Response, so
 * non-2xx replies reach callers with their status instead of as stream errors.
 */
package org.zenvevex.belrotro.explore.data.network;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.model.photo.FullPhotoInfo;
import org.zenvevex.belrotro.explore.domain.model.photo.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.photo.PhotoReportPayload;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PhotoApi {
    @GET("poi-photo/{uuid}/details")
    Observable<Response<FullPhotoInfo>> getFullPhotoInfo(@Path("uuid") String uuid);

    /**
     * ResponseBody leaves the reply unparsed for the caller.
     */
    @POST("poi-photo/like/")
    Observable<Response<ResponseBody>> sendLike(@Body LikePhotoRequestModel likeMessage);

    /**
     * reportPhoto returns io.reactivex.Single rather than l_2 like the other two calls, so callers subscribe
     * to a different type.
     */
    @POST("poi-photo/report/")
    io.reactivex.Single<Response<String>> reportPhoto(@Body PhotoReportPayload payload);
}
