package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bedatadriven.jackson.datatype.jts.JtsModule;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.logger.Logger;
import app.main.core.api.ApiClient;
import app.main.core.api.model.NavigationUsage;

/**
 * Reports navigation usage. The elapsed time is worked out when the report is sent, not when it is
 * enqueued.
 */
public class NavigationUsageWorker extends Worker {

    public final NavigationUsage usageEvent;
    public final long startTime;

    public NavigationUsageWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        String data = workerParams.getInputData().getString("data");
        usageEvent = new Gson().fromJson(data,NavigationUsage.class);
        // At enqueue, timeDifference holds a start time, not a difference. It is read once here
        // and kept.
        startTime = usageEvent.getTimeDifference();
    }
    public static void enqueueUsage(Context context, NavigationUsage usage) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new JtsModule());

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        try {
            // Written with Jackson but read back with Gson, so the field names must come out the
            // same under both.
            String data = objectMapper.writeValueAsString(usage);
            Data data1 = new Data.Builder()
                    .putString("data", data)
                    .build();

            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NavigationUsageWorker.class)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .setInputData(data1)
                    .build();

            WorkManager.getInstance(context)
                    .enqueue(request);
        } catch (JsonProcessingException e) {
            // Nothing is enqueued when serialization fails. The exception is only logged.
            e.printStackTrace();
            Logger.logException(e);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // The count starts at 0, so at most eight sends are made.
            if (getRunAttemptCount() > 7)
                return ListenableWorker.Result.failure();

            // Overwritten on every run with the elapsed milliseconds. For example, start 10,000
            // and a run at 70,000 sends 60,000. Each retry rebuilds the worker from the enqueued
            // data, so startTime is the original value again.
            usageEvent.setTimeDifference(System.currentTimeMillis() - startTime);
            if (ApiClient.getInstance()
                  .getNavigationService()
                  .sendUsage(usageEvent)
                  .execute()
                  .isSuccessful())
                return ListenableWorker.Result.success();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ListenableWorker.Result.retry();
    }
}
