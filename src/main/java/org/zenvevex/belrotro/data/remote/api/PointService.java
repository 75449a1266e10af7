package org.zenvevex.belrotro.data.remote.api;

import io.reactivex.Single;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.model.gamification.AddPoint;
import org.zenvevex.belrotro.model.gamification.EditPoint;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The crowdsourcing service (ServerConfig.forPoints) as the add and edit point workers send to
 * it. Code 0 in the reply means the server took the change.
 */
public interface PointService {
    @POST("point/v2.1/")
    Single<ResponseModel> addPoint(@Body AddPoint addPoint);

    @PUT("point/v2.1/{poiHash}")
    Single<ResponseModel> editPoint(@Path("poiHash") String pointId, @Body EditPoint editPoint);
}
