/*
 * WorkManager job that sends this device's notification token, passed in as input data, together
 * with the device id to the API. The response is mapped to a work Result. Any non-zero code, and
 * any error after it has been logged, ends with Result.b().
 */
package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Single;

import org.client.app.network.ApiClient;
import org.client.app.util.AppUtils;

public class NotificationIdWorker extends RxWorker {

    public final String token;
    public final String deviceIdentifier;

    public NotificationIdWorker(Context context, WorkerParameters params) {
        super(context, params);
        // Data.getString returns null when the "token" key was not supplied, and that null is sent
        // as is.
        token = getInputData().getString("token");
        // The device id is read once when the worker is constructed, not when the work runs.
        deviceIdentifier = AppUtils.getDeviceId(getApplicationContext());
    }

    private void logError(Throwable error) {
        AppUtils.logError(getApplicationContext(), error.getMessage());
    }

    // Sends the notification token of this device; a response code of 0 means success
    @Override
    public Single<Result> createWork() {
        // doOnError comes before onErrorReturnItem so the failure is logged first; reversing them
        // would turn the error into an item and the log call would never fire.
        return ApiClient.getInstance().getApiService().sendNotificationId(token, deviceIdentifier)
                .map(response -> {
                    if (response.code == 0) return Result.success();
                    else return Result.b();
                }).doOnError(this::logError).onErrorReturnItem(Result.b());
    }
}
