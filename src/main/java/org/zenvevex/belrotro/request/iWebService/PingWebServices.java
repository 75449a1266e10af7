package org.zenvevex.belrotro.request.iWebService;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import webmodel.PingRequest;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

/**
 * The ping of the player's web services (see PlayerWebServices), on its own for the ping
 * repository.
 */
public interface PingWebServices {
    /**
     * Ping payload is sent as the request body.
     */
    @POST("ping/v2")
    Call<ResponseModel> sendPing(@Body PingRequest pingBody);
}
