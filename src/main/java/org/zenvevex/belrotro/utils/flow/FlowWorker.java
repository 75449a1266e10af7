/*
 * Queues background log uploads through WorkManager, with one method per worker type. Each method
 * requires a network connection, serializes its payload to JSON with Gson under the worker's logs
 * key, wraps it in a one-time request with exponential backoff starting at one hour, and enqueues
 * it. The methods keep no state and return before the upload runs, so callers get no result or
 * failure signal. sendInfoBox also passes the hash id and queues nothing without one.
 */
package org.zenvevex.belrotro.utils.flow;

import android.content.Context;

import com.google.gson.Gson;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.request.workers.InfoBoxLogWorker;
import org.zenvevex.belrotro.request.workers.ProfileLogWorker;
import org.zenvevex.belrotro.request.workers.UploadPhotoLogWorker;

import org.zenvevex.belrotro.utils.StringUtils;

public class FlowWorker {
    /**
     * Enqueues an InfoBoxLogWorker request carrying the flow as JSON together with the hash id.
     * Nothing is enqueued when the hash id is not valid.
     */
    public static void sendInfoBox(Context context, String hashId, PayloadFlow payloadFlow) {
        // The guard runs before any WorkManager setup, so a hash id rejected by
        // StringUtils.isNotBlank silently drops the payload and the caller is not told.
        if (!StringUtils.isNotBlank(hashId)) return;

        // The worker is held back until a network connection exists, so while the device is
        // offline the request stays queued rather than failing.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // WorkManager Data caps its serialized size at about 10 KB, so a large flow makes build
        // throw here, on the caller's thread.
        Data logs = new Data.Builder()
                .putString(InfoBoxLogWorker.logsKey, new Gson().toJson(payloadFlow))
                .putString(InfoBoxLogWorker.hashIdKey, hashId).build();

        OneTimeWorkRequest.Builder backupWorkBuilder = new OneTimeWorkRequest.Builder(InfoBoxLogWorker.class);
        // Backoff applies only when the worker asks to retry. Waits grow exponentially from one
        // hour, roughly 1 h, 2 h, 4 h, and WorkManager caps the delay at five hours.
        OneTimeWorkRequest backupWorkRequest = backupWorkBuilder
                .setInputData(logs)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                .build();

        // The request has no unique name, so calling this twice with the same flow queues two
        // independent uploads.
        WorkManager.getInstance(context).enqueue(backupWorkRequest);
    }



    /**
     * Enqueues a ProfileLogWorker request carrying the flow as JSON.
     */
    public static void sendProfileFlow(Context context, PayloadFlow payloadFlow) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Unlike sendInfoBox, no hash id travels with this request and no input is checked before
        // enqueueing.
        Data logs = new Data.Builder()
                .putString(ProfileLogWorker.logsKey, new Gson().toJson(payloadFlow))
                .build();

        OneTimeWorkRequest.Builder backupWorkBuilder = new OneTimeWorkRequest.Builder(ProfileLogWorker.class);
        OneTimeWorkRequest backupWorkRequest = backupWorkBuilder
                .setInputData(logs)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                .build();

        WorkManager.getInstance(context).enqueue(backupWorkRequest);
    }



    /**
     * Enqueues an UploadPhotoLogWorker request carrying the flow as JSON.
     */
    public static void sendUploadPhotoFlow(Context context, UploadPhotoPayloadFlow payloadFlow) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data logs = new Data.Builder()
                .putString(UploadPhotoLogWorker.logsKey, new Gson().toJson(payloadFlow))
                .build();

        OneTimeWorkRequest.Builder backupWorkBuilder = new OneTimeWorkRequest.Builder(UploadPhotoLogWorker.class);
        OneTimeWorkRequest backupWorkRequest = backupWorkBuilder
                .setInputData(logs)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                .build();

        // This method uses the same request shape as the other two; only the worker class and the
        // payload type differ.
        WorkManager.getInstance(context).enqueue(backupWorkRequest);
    }
}
