/*
 * WorkManager job that uploads one info box log. createWork reads a JSON payload and a hash id
 * from its input data, parses the payload into a LogPayload with Gson and sends both through
 * LogApi.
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

public class InfoBoxLogWorker extends RxWorker {

	/**
	 * Input-data keys the caller must use when building the work request.
	 */
	public static String LOGS_KEY = "org.zenvevex.belrotro.request.jobs.logs";
	public static String HASH_ID_KEY = "org.zenvevex.belrotro.request.jobs.hashid";
	public InfoBoxLogWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public Single<ListenableWorker.Result> createWork() {
		String logs = getInputData().getString(LOGS_KEY);
		String hashId = getInputData().getString(HASH_ID_KEY);
		LogPayload info = new Gson().fromJson(logs,  new TypeToken<LogPayload>() {
		}.getType());

		// The lambdas here map any reply to success and any error to failure, so a failed upload
		// is not retried.
		return RetrofitFactory.create(LogApi.class, "https://logs.example/")
				.sendInfoBoxLog(hashId,info)
				.i(false)
				.e(result -> ListenableWorker.Result.success())
				.g(error -> ListenableWorker.Result.failure())
				.b(Throwable::printStackTrace);
	}
}
