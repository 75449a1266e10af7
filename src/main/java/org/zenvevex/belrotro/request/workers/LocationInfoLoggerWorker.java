package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Single;

import org.zenvevex.belrotro.model.InfoBoxEvent;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.data.remote.api.LogService;

/**
 * Uploads a list of InfoBoxEvent logs in a single request.
 */
public class LocationInfoLoggerWorker extends RxWorker {

    public static String logsKey = "org.zenvevex.belrotro.request.jobs.logs";

    public LocationInfoLoggerWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Single<Result> createWork() {
        String data = getInputData().getString(logsKey);

        Type type = new TypeToken<List<InfoBoxEvent>>() {
        }.getType();
        List<InfoBoxEvent> logs = new Gson().fromJson(data, type);

        // With no input there is nothing to send, so the work fails without making a request.
        if (data == null)
            return Single.just(Result.failure());

        // An error ends the work as failed, not retried, so the batch is lost.
        return ServiceFactory.create(LogService.class, ServerConfig.forLogs())
                .sendLocationInfoLogs(logs)
                .first(false)
                .map(x -> Result.success())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturn(e -> Result.failure());

    }
}
