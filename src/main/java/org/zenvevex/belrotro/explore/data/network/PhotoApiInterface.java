/*
 * Declares the photo endpoints on paths relative to the base URL. Details and like return
 * Response-wrapped Observables, so a non-2xx status arrives as a value, not as an error. Report
 * returns a Single of the Response with a String body.
 */
package org.zenvevex.belrotro.explore.data.network;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PhotoApiInterface {

    @GET("poi-photo/{uuid}/details")
    Observable<Response<FullPhotoInfo>> getFullPhotoInfo(@Path("uuid") String uuid);

    @POST("poi-photo/like/")
    Observable<Response<ResponseBody>> sendLike(@Body LikePhotoRequestModel requestModel);

    @POST("poi-photo/report/")
    io.reactivex.Single<Response<String>> reportPhoto(@Body PhotoReportRequestModel requestModel);

}
