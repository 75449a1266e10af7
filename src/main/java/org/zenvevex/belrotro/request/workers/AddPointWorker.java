package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

import org.zenvevex.belrotro.model.gamification.AddPoint;

import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.data.remote.api.PointService;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * Sends one AddPoint in the background, only while the device has a network connection.
 */
public class AddPointWorker extends RxWorker {
    public final AddPoint addPoint;

    public final PointService apiService = ServiceFactory.create(PointService.class, ServerConfig.forPoints());

    public AddPointWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // This key must match the one written in enqueue. The payload is the JSON produced by
        // AddPoint.toString.
        String addPointString = workerParams.getInputData().getString("ADD_POINT");
        addPoint = new Gson().fromJson(addPointString,AddPoint.class);
    }

    public static void enqueue(Context context, AddPoint addPoint) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The "ADD_POINT" key is read back in the constructor, so change both together.
        Data data = new Data.Builder()
                .putString("ADD_POINT", addPoint.toString())
                .build();


        // After a failed run the next one waits one hour, and the wait doubles with each further
        // retry.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AddPointWorker.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                .setConstraints(constraints)
                .setInputData(data)
                .build();

        WorkManager.getInstance(context)
                .enqueue(request);
    }

    @Override
    public Single<Result> createWork() {
        // getRunAttemptCount starts at 0, so up to eight sends are made before the work fails for
        // good.
        if (isAttemptLimitReached())
            return Single.just(Result.failure());


        // Any error from the call becomes a retry rather than ending the work.
        return apiService.addPoint(addPoint)
                .map(this::handleResponse)
                .onErrorReturn(__ -> Result.retry())
                .doOnError(Throwable::printStackTrace);
    }

    public final boolean isAttemptLimitReached() {
        return getRunAttemptCount() > 7;
    }

    private Result handleResponse(ResponseModel response) {
        // Only response code 0 counts as done and is logged. Any other code retries.
        if (response.code == 0) {
            OldEventLogger.getInstance(getApplicationContext()).logEvent("belrotro_add_point_finish", null);
            return Result.success();
        }
        return Result.retry();
    }
}
