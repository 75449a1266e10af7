package org.zenvevex.belrotro.kikojast.worker;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.base.core.module.network.api.ApiClient;
import app.base.core.module.util.AppUtils;

import i.k0.k_2;

import k.a.r_2;

public class NotificationIdWorker extends RxWorker {
    /**
     * Both values are read once, when the worker is constructed, so each run sends the values
     * current at that moment.
     */
    public final String token = g().k("token");
    public final String deviceId = AppUtils.getDeviceId(a());

    public NotificationIdWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private void logError(Throwable throwable) {
        // Only the message is reported, not the stack trace. A throwable without a message reports
        // null.
        AppUtils.reportError(a(), throwable.getMessage());
    }

    // Sends the token together with the device id; succeeds only on response code 0.
    @Override
    public r_2<k_2.a> r() {
        return ApiClient
                .getInstance(a()).getApi()
                .sendNotificationId(token, deviceId)
                .k(responseModel -> responseModel.code == 0 ? k_2.a.c() : k_2.a.b())
                .n(k_2.a.b())
                .f(this::logError);
    }
}
