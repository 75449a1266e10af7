/*
 * WorkManager job that uploads a profile log: the JSON under LOGS_KEY is parsed into a LogPayload
 * with Gson and sent through LogApi.
 */
package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import org.app.core.data.remote.RetrofitFactory;
import org.app.core.data.remote.api.LogApi;
import org.app.core.util.log.LogPayload;

public class ProfileLogWorker extends RxWorker {

	public static String LOGS_KEY = "org.zenvevex.belrotro.request.jobs.logs";
	public ProfileLogWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public Single<ListenableWorker.Result> createWork() {
		String logs = getInputData().getString(LOGS_KEY);
		LogPayload info = new Gson().fromJson(logs,  new TypeToken<LogPayload>() {
		}.getType());

		// The lambdas return only success for a reply and failure for an error, so this upload is
		// not retried.
		return RetrofitFactory.create(LogApi.class, "https://logs.example/")
				.sendProfileLog(info)
				.i(false)
				.e(result -> ListenableWorker.Result.success())
				.g(error -> ListenableWorker.Result.failure())
				.b(Throwable::printStackTrace);
	}
}
