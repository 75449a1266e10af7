package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.iWebService.LoggerWebServices;

import retrofit2.Call;

/**
 * Tells the server what became of a push notification, by its "history_id". Type 2 is a click
 * (the notification's screen was opened); every other type is a receipt.
 */
public class ResponseNotificationWorker extends Worker {

    public final long historyId;
    public final int type;

    public ResponseNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        historyId = workerParams.getInputData().getLong("history_id", -1L);
        type = workerParams.getInputData().getInt("type", 0);
    }

    @Override
    public Result doWork() {
        LoggerWebServices service = ServiceFactory.create(LoggerWebServices.class, ServerConfig.getBaseUrl());
        Call<?> call = type == 2
                ? service.responseClickToNotification(historyId)
                : service.responseReceiveToNotification(historyId);
        try {
            // Non-2xx responses and IOExceptions both end in a retry, with the request's backoff.
            if (call.execute().isSuccessful())
                return Result.success();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.retry();
    }
}
