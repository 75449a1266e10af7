/*
 * Retrofit calls that post logging data: a whole user-activity Flow, or a single item click. Both
 * return Call<Void>, so callers execute them and read only the status.
 */
package org.zenvevex.belrotro.explore.data.network;

import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.model.logger.ItemClickLogRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoggerApi {
    @POST("explore/user-activity/")
    Call<Void> log(@Body Flow flow);

    @POST("explore/item-click/")
    Call<Void> logItemClick(@Body ItemClickLogRequestModel requestModel);
}
