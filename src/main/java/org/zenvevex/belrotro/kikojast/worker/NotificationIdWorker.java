/*
 * Background job that sends a notification token and this device's id to the API and turns the
 * response into a WorkManager result.
 */
package org.zenvevex.belrotro.kikojast.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.base.core.module.network.api.ApiClient;
import app.base.core.module.util.AppUtils;

import io.reactivex.Single;

public class NotificationIdWorker extends RxWorker {
    /**
     * Field initializers run after the superclass constructor, so the input data is available
     * here; the token is null if the "token" key was not supplied.
     */
    public final String token = getInputData().getString("token");
    public final String deviceId = AppUtils.getDeviceId(getApplicationContext());

    public NotificationIdWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private void logError(Throwable throwable) {
        AppUtils.reportError(getApplicationContext(), throwable.getMessage());
    }

    // Sends the token together with the device id; succeeds only on response code 0.
    @Override
    public Single<ListenableWorker.Result> createWork() {
        // Errors are reported through logError and then turned into retry, so the Single always
        // emits a result and WorkManager reschedules instead of failing.
        return ApiClient
                .getInstance(getApplicationContext()).getApi()
                .sendNotificationId(token, deviceId)
                .map(responseModel -> responseModel.code == 0 ? ListenableWorker.Result.success() : ListenableWorker.Result.retry())
                .doOnError(this::logError)
                .onErrorReturnItem(ListenableWorker.Result.retry());
    }
}
