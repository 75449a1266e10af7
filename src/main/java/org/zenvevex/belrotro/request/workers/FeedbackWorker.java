package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import java.io.IOException;

import app.main.core.api.ApiClient;
import app.main.core.api.model.Feedback;

/**
 * Posts one Feedback synchronously. The payload under "data" is JSON that Gson parses.
 */
public class FeedbackWorker extends Worker {

    public Feedback feedback;

    public FeedbackWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        String feedbackString = workerParams.getInputData().getString("data");
        feedback = new Gson().fromJson(feedbackString,Feedback.class);
    }

    @Override
    public Result doWork() {
        try {
            // The count starts at 0, so at most eight sends are made.
            if (getRunAttemptCount() > 7)
                return Result.failure();

            // Non-2xx responses and IOExceptions both end in a retry.
            if (ApiClient.getInstance()
                   .getFeedbackService()
                   .sendFeedback(feedback)
                   .execute()
                   .isSuccessful())
                return Result.success();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Result.retry();
    }
}
