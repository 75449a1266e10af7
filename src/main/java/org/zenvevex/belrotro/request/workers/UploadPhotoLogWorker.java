/*
 * Runs as a background job that reads a JSON string from its input data under logsKey and parses
 * it with Gson into an UploadPhotoPayloadFlow. It then sends that payload through LogService,
 * built for the log server configuration, and turns the outcome into a work Result.
 */
package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import io.reactivex.Single;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.data.remote.api.LogService;

import org.zenvevex.belrotro.utils.flow.UploadPhotoPayloadFlow;

public class UploadPhotoLogWorker extends RxWorker {
    /**
     * Input-data key under which the enqueuing code must store the JSON payload.
     */
    public static String logsKey = "org.zenvevex.belrotro.request.jobs.logs";

    public UploadPhotoLogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Single<Result> createWork() {
        String logsString = getInputData().getString(logsKey);
        Gson gson = new Gson();
        UploadPhotoPayloadFlow logs = gson.fromJson(logsString, UploadPhotoPayloadFlow.class);

        // The first response item is taken, or false if the stream completes empty; either way the
        // job reports success, while any upload error becomes failure.
        return ServiceFactory.create(LogService.class, ServerConfig.forLogs())
                .uploadLogs(logs)
                .first(false)
                .map(noItemsResponse -> Result.success())
                .onErrorReturn(error -> Result.failure())
                .doOnError(Throwable::printStackTrace);
    }
}
