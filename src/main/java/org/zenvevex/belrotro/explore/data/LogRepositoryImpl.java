/*
 * Sends explore logs two ways. Item clicks go straight to LoggerApiInterface as an asynchronous
 * Retrofit call whose outcome is ignored. Flow logs are serialized with Gson and handed to
 * UploadLogJobIntentService through the stored Context.
 */
package org.zenvevex.belrotro.explore.data;

import android.content.Context;

import com.google.gson.Gson;

import org.zenvevex.belrotro.explore.data.logger.UploadLogJobIntentService;
import org.zenvevex.belrotro.explore.data.network.LoggerApiInterface;
import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogRepositoryImpl implements LogRepository {

    private final Context context;
    private final Gson gson;
    private final LoggerApiInterface loggerApiInterface;

    public LogRepositoryImpl(Context context, Gson gson, LoggerApiInterface loggerApiInterface) {
        this.context = context;
        this.gson = gson;
        this.loggerApiInterface = loggerApiInterface;
    }

    @Override
    public void sendItemClickLog(ItemClickLogRequestModel requestModel) {

        // enqueue returns at once, and nothing about the request's outcome reaches the caller.
        Call<Void> call = loggerApiInterface.logItemClick(requestModel);
        call.enqueue(new Callback<Void>() {
            // Retrofit delivers every HTTP reply here, error statuses included, so a rejected log
            // is ignored; only transport failures reach onFailure.
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * The flow goes to UploadLogJobIntentService as JSON, the form its onHandleWork reads back.
     */
    @Override
    public void sendLog(Flow flow) {
        UploadLogJobIntentService.enqueueWork(context, gson.toJson(flow));
    }
}
