/*
 * Retrofit declaration of one POST call that reports a clicked explore item; the Void type means
 * any response body is discarded.
 */
package org.zenvevex.belrotro.explore.models.api;

import org.zenvevex.belrotro.explore.models.entity.requests.ItemClickLogRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoggerApiInterface {
    @POST("explore/item-click/")
    Call<Void> logItemClick(@Body ItemClickLogRequestModel request);
}
