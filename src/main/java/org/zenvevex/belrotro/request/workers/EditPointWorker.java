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

import org.zenvevex.belrotro.model.gamification.EditPoint;

import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.data.remote.api.PointService;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * Sends an edit for an existing point once a network is available, retrying with backoff.
 */
public class EditPointWorker extends RxWorker {
    public final EditPoint editPoint;
    public final String pointId;

    public final PointService apiService = ServiceFactory.create(PointService.class, ServerConfig.forPoints());

    public EditPointWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        String editPointString = workerParams.getInputData().getString("EDIT_POINT");
        // Both keys must match those written in enqueue. A missing key yields null.
        pointId = workerParams.getInputData().getString("POINT_ID");
        editPoint = new Gson().fromJson(editPointString,EditPoint.class);
    }

    public static void enqueue(Context context, EditPoint editPoint,String pointId) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The payload is EditPoint.toString, which the constructor parses back with Gson.
        Data data = new Data.Builder()
                .putString("EDIT_POINT", editPoint.toString())
                .putString("POINT_ID", pointId)
                .build();


        // The first retry waits one hour, and the wait doubles after that.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(EditPointWorker.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                .setConstraints(constraints)
                .setInputData(data)
                .build();

        WorkManager.getInstance(context)
                .enqueue(request);
    }

    @Override
    public Single<Result> createWork() {
        // The count starts at 0, so up to eight sends are made before the work fails.
        if (isAttemptLimitReached())
            return Single.just(Result.failure());


        // Errors from the call become a retry rather than a failure.
        return apiService.editPoint(pointId,editPoint)
                .map(this::handleResponse)
                .onErrorReturn(__ -> Result.retry())
                .doOnError(Throwable::printStackTrace);
    }

    public final boolean isAttemptLimitReached() {
        return getRunAttemptCount() > 7;
    }

    private Result handleResponse(ResponseModel response) {
        // Only code 0 counts as success and is logged. Every other code retries.
        if (response.code == 0) {
            OldEventLogger.getInstance(getApplicationContext()).logEvent("belrotro_edit_point_finish", null);
            return Result.success();
        }
        return Result.retry();
    }
}
