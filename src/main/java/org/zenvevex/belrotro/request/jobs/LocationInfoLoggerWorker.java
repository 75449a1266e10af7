/*
 * WorkManager job that uploads a batch of InfoBoxEvent records. The JSON list under LOGS_KEY is
 * parsed with Gson into a list and sent through LogApi in a single call.
 */
package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.List;

import org.app.core.data.remote.RetrofitFactory;
import org.app.core.data.remote.api.LogApi;

import org.zenvevex.belrotro.model.InfoBoxEvent;

public class LocationInfoLoggerWorker extends RxWorker {

    public LocationInfoLoggerWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public static String LOGS_KEY = "org.zenvevex.belrotro.request.jobs.logs";

    @Override
    public Single<ListenableWorker.Result> createWork() {
        String logs = getInputData().getString(LOGS_KEY);
        List<InfoBoxEvent> infoBoxEvents = new Gson().fromJson(logs, new TypeToken<List<InfoBoxEvent>>() {}.getType());
        // Without logs the job fails at once, before any request is built.
        if (logs == null)
            return Single.just(ListenableWorker.Result.failure());
        // Any reply maps to success and any error maps to failure, so an upload that errors is not
        // retried.
        return RetrofitFactory.create(LogApi.class, "https://logs.example/")
                .sendLocationInfoLogs(infoBoxEvents)
                .i(false)
                .e(result -> ListenableWorker.Result.success())
                .b(Throwable::printStackTrace)
                .g(error -> ListenableWorker.Result.failure());

    }
}
