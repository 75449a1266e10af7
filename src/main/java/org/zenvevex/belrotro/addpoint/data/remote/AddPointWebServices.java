package org.zenvevex.belrotro.addpoint.data.remote;

import io.reactivex.Single;

import org.zenvevex.belrotro.addpoint.data.model.AddPoint;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupListResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.EditPoint;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The crowdsourcing endpoints of the add-point form, relative to ServerConfig.getBaseUrl().
 */
public interface AddPointWebServices {
    @POST("crowdsourcing/point/v2.1/")
    Single<ResponseModel<AddPointResponse>> addPoint(@Body AddPoint point);

    /**
     * The same request as addPoint, unsent: its method, URL and body are queued for a later send.
     */
    @POST("crowdsourcing/point/v2.1/")
    Call<ResponseModel<AddPointResponse>> createAddPointCall(@Body AddPoint point);

    @PUT("crowdsourcing/point/v2.1/{poiHash}")
    Single<ResponseModel<AppreciateResponse>> updatePoint(@Path("poiHash") String poiHash, @Body EditPoint editPoint);

    @GET("layers/tags-of/{layerSlug}")
    Single<AddPointTagGroupListResponse> getFacilities(@Path("layerSlug") String layerSlug);
}
