/*
 * Fetches locales once through LocaleClient in the background. enqueueLocaleWork schedules a
 * one-off request that waits for a network connection and retries with exponential backoff; doWork
 * succeeds on a successful HTTP response and otherwise retries, until the attempt cap makes it
 * fail.
 */
package org.zenvevex.belrotro.locale.utils;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.locale.api.LocaleClient;

public class LocaleWorker extends Worker {

    public LocaleWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueueLocaleWork(Context context) {
        try {
            // The work only runs under the CONNECTED constraint.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();


            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocaleWorker.class)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .build();

            // A plain enqueue, not unique work, so every call adds another request.
            WorkManager
                    .getInstance(context)
                    .enqueue(request);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public Result doWork() {
        try {

            // Once the attempt count exceeds 7, the worker fails and stops fetching.
            if (getRunAttemptCount() > 7) {
                return Result.failure();
            }

            // A false check, or any thrown exception, falls through to a retry.
            if (LocaleClient.getService().getLocales().execute().isSuccessful()) {
                return Result.success();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result.retry();
    }

}
