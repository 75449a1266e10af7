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

import ri.n_2;
import ri.t_2;

public interface PhotoApiInterface {
    /**
     * Each result wraps retrofit2.Response, which gives the status code and error body, not just
     * the parsed body. The paths are relative to the base URL.
     */
    @POST("poi-photo/like/")
    n_2<Response<ResponseBody>> sendLike(@Body LikePhotoRequestModel request);

    @POST("poi-photo/report/")
    t_2<Response<String>> reportPhoto(@Body PhotoReportRequestModel request);

    @GET("poi-photo/{uuid}/details")
    n_2<Response<ExploreFullPhotoInfoResponseModel>> getFullPhotoInfo(@Path("uuid") String uuid);
}
