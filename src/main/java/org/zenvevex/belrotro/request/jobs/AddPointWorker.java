/*
 * WorkManager job that sends a new point to the crowdsourcing API. The constructor rebuilds the
 * AddPoint from JSON under the ADD_POINT input key. createWork issues the call, and toResult maps
 * the server's Resource to the job result.
 */
package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import io.reactivex.Single;

import org.app.core.data.remote.RetrofitFactory;
import org.app.core.network.api.CrowdsourcingApi;
import org.app.core.network.model.Resource;
import org.zenvevex.belrotro.logger.OldEventLogger;

import org.zenvevex.belrotro.model.gamification.AddPoint;

public class AddPointWorker extends RxWorker {

	public AddPoint addPoint;
	public CrowdsourcingApi api = RetrofitFactory.create(CrowdsourcingApi.class, "https://app.example/crowdsourcing/");

	public AddPointWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		String addPointJson = workerParams.getInputData().getString("ADD_POINT");
		addPoint = new Gson().fromJson(addPointJson, AddPoint.class);
	}

	@Override
	public Single<ListenableWorker.Result> createWork() {

		return Single.c(api.addPoint(addPoint).Q(this::toResult));
	}


	/**
	 * Code 0 logs the finish event and succeeds; a null resource or any other code fails, and
	 * WorkManager does not run the job again.
	 */
	private ListenableWorker.Result toResult(Resource resource) {

		if (resource == null || resource.code != 0) {
			return ListenableWorker.Result.failure();
		} else {
			OldEventLogger.getInstance(getApplicationContext()).logEvent("belrotro_add_point_finish",null);
			return ListenableWorker.Result.success();
		}
	}
}
