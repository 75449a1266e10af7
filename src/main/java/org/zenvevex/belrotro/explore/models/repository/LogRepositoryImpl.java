/*
 * Sends item click logs through Explore.loggerApiInterface asynchronously; sendItemClickLog
 * returns at once and the caller never learns the outcome.
 */
package org.zenvevex.belrotro.explore.models.repository;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.requests.ItemClickLogRequestModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogRepositoryImpl implements LogRepository{

    @Override
    public void sendItemClickLog(ItemClickLogRequestModel model) {
        Explore.loggerApiInterface.logItemClick(model).

                enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                    }

                    // Only network errors or exceptions while building the request or reading the
                    // response reach here; HTTP error codes go to onResponse.
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        t.printStackTrace();
                    }

                });
    }
}
