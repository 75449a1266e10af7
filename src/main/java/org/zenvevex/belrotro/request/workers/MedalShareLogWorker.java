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

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

import org.zenvevex.belrotro.inbox.model.medalshare.MedalShareRequestEntity;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.inbox.data.network.MedalShareApiService;
import org.zenvevex.belrotro.inbox.data.repository.MedalShareRepository;
import org.zenvevex.belrotro.inbox.data.repository.MedalShareRepositoryImpl;

import unnamed.InfoboxNavigator;

public class MedalShareLogWorker extends RxWorker {

    public final MedalShareRepository shareLogger;
    public final MedalShareRequestEntity requestEntity;

    public MedalShareLogWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // -1 when the request carried no messageId.
        long messageId = workerParams.getInputData().getLong("messageId", -1);
        String text = workerParams.getInputData().getString("text");
        String sc = workerParams.getInputData().getString("sc");
        String badgeId = workerParams.getInputData().getString("badgeId");
        requestEntity = new MedalShareRequestEntity(messageId, text, sc, badgeId);
        shareLogger = new MedalShareRepositoryImpl(InfoboxNavigator.settings.network().serviceLocator().get()
                .create(MedalShareApiService.class));
    }

    /**
     * A failed response retries. A successful one counts as success.
     */
    public static Result mapResult(Response<ResponseModel, Throwable> response) {
        if (!response.isSuccessful()) {
            return Result.retry();
        }
        return Result.success();
    }

    /**
     * The context lets WorkManager start on demand from the application's configuration (the
     * application is its Configuration.Provider).
     */
    public static void enqueue(Context context, MedalShareRequestEntity requestEntity) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // These keys must match the ones read in the constructor.
        Data data = new Data.Builder()
                .putLong("messageId", requestEntity.getMessageId())
                .putString("text", requestEntity.getExtra().getText())
                .putString("sc", requestEntity.getExtra().getSc())
                .putString("badgeId", requestEntity.getExtra().getBadgeId())
                .build();

        // Backoff starts at one minute and doubles, far shorter than the hourly workers.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MedalShareLogWorker.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInputData(data)
                .build();

        WorkManager.getInstance(context)
                .enqueue(request);
    }

    @Override
    public Single<Result> createWork() {
        if (isAttemptLimitReached())
            return Single.just(Result.failure());

        return shareLogger.submitMedalLog(requestEntity)
                .firstOrError()
                .map(MedalShareLogWorker::mapResult);
    }

    public final boolean isAttemptLimitReached() {
        // The count starts at 0, so up to fourteen attempts are made.
        return getRunAttemptCount() > 13;
    }

}
