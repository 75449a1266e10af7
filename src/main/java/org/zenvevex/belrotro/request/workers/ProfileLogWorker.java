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

/**
 * Uploads one PayloadFlow of profile logs.
 */
public class ProfileLogWorker extends RxWorker {

    public static String logsKey = "org.zenvevex.belrotro.request.jobs.logs";

    public ProfileLogWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Single<Result> createWork() {
        String logsString = getInputData().getString(logsKey);

        Type type = new TypeToken<PayloadFlow>() {
        }.getType();
        PayloadFlow logs = new Gson().fromJson(logsString, type);

        // Any emitted value counts as success. An error fails the work without retry, so the logs
        // are dropped.
        return ServiceFactory.create(LogService.class, ServerConfig.forLogs())
                .sendProfileLogs(logs)
                .first(false)
                .map(x -> Result.success())
                .onErrorReturn(e -> Result.failure())
                .doOnError(Throwable::printStackTrace);
    }

}
