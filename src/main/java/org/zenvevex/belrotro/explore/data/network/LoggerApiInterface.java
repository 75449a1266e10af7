/*
 * Declares a single POST that sends an item-click model as the request body and returns a Call
 * with no response body.
 */
package org.zenvevex.belrotro.explore.data.network;

import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoggerApiInterface {

    @POST("explore/item-click/")
    Call<Void> logItemClick(@Body ItemClickLogRequestModel model);

}
