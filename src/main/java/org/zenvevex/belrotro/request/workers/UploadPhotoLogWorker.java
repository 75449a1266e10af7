package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.shared.core.config.ApiConfig;
import app.shared.core.network.api.ServiceFactory;
import app.shared.core.network.api.services.UploadPhotoLogService;

import i.k0.k_2;

import k.a.r_2;

import org.zenvevex.belrotro.utils.flow.UploadPhotoPayloadFlow;

public class UploadPhotoLogWorker extends RxWorker {
    public static String logsKey = "org.zenvevex.belrotro.request.jobs.logs";

    public UploadPhotoLogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public r_2<k_2.a> createWork() {
        // Reads the serialized payload stored under logsKey.
        String logsString = g().k(logsKey);
        Gson gson = new Gson();
        // Gson returns null for null or empty input, so logs can be null here.
        UploadPhotoPayloadFlow logs = gson.fromJson(logsString, UploadPhotoPayloadFlow.class);

        // The response value is not used; only whether this chain succeeds or fails decides the
        // work result.
        return ServiceFactory.create(UploadPhotoLogService.class, ApiConfig.getDefault())
                .uploadLogs(logs)
                .u(false)
                .j(noItemsResponse -> k_2.a.c())
                .l(error -> k_2.a.a())
                .e(Throwable::printStackTrace);
    }
}
