package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Single;

import org.zenvevex.belrotro.utils.flow.PayloadFlow;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.data.remote.api.LogService;

public class InfoBoxLogWorker extends RxWorker {

    /**
     * Uses the same key string as the other log workers. Each request carries its own input data,
     * so the keys do not clash.
     */
    public static String logsKey = "org.zenvevex.belrotro.request.jobs.logs";
    public static String hashIdKey = "org.zenvevex.belrotro.request.jobs.hashid";

    public InfoBoxLogWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Single<Result> createWork() {
        String logsString = getInputData().getString(logsKey);
        // Null when the request did not set it.
        String hashid = getInputData().getString(hashIdKey);

        Type type = new TypeToken<PayloadFlow>() {
        }.getType();
        PayloadFlow logs = new Gson().fromJson(logsString, type);

        // Any emitted value counts as success. Any error fails the work with no retry, so that
        // batch of logs is dropped.
        return ServiceFactory.create(LogService.class, ServerConfig.forLogs())
                .sendInfoBoxLogs(hashid, logs)
                .first(false)
                .map(x -> Result.success())
                .onErrorReturn(e -> Result.failure())
                .doOnError(Throwable::printStackTrace);
    }

}
