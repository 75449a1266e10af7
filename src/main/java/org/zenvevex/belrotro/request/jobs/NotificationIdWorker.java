/*
 * WorkManager job that sends the stored notification id, together with the stored error logs, to
 * the user API.
 */
package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Single;

import org.app.core.network.NetworkManager;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

public class NotificationIdWorker extends RxWorker {

	public NotificationIdWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}


	@Override
	public Single<ListenableWorker.Result> createWork() {
		PreferencesManager preferencesManager = PreferencesManager.getInstance(getApplicationContext());
		String notificationId = preferencesManager.getNotificationId();
		String errorLogs = preferencesManager.getErrorLogs();
		// With no id yet, it stores the value from the instance-id call and asks for a retry, so a
		// later run sends the stored id.
		if (notificationId == null || notificationId.isEmpty()) {
			//can not send empty
			preferencesManager.setNotificationId(FirebaseInstanceId.getInstance().n());
			return Single.just(ListenableWorker.Result.retry());
		}
		// The error callback saves the error message as the network error log.
		return (NetworkManager.getInstance().getUserApi().sendNotificationId(notificationId, errorLogs))
				.e(response -> {
					if (response != null && response.code == 0) {
						return ListenableWorker.Result.success();
					}
					return ListenableWorker.Result.retry();
				})
				.b(error -> preferencesManager.setNetworkErrorLog(error.getMessage()));
	}
}
