/*
 * WorkManager job that sends an edit of an existing point to the crowdsourcing API. The
 * constructor reads the point id from POINT_ID and rebuilds the EditPoint from JSON under
 * EDIT_POINT. createWork passes both to the API call, and toResult turns the reply into the job
 * result.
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

import org.zenvevex.belrotro.model.gamification.EditPoint;

public class EditPointWorker extends RxWorker {
	public EditPoint editPoint;
	public String pointId;
	public CrowdsourcingApi api = RetrofitFactory.create(CrowdsourcingApi.class, "https://app.example/crowdsourcing/");


	public EditPointWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		String editPointJson = workerParams.getInputData().getString("EDIT_POINT");
		pointId = workerParams.getInputData().getString("POINT_ID");
		editPoint = new Gson().fromJson(editPointJson, EditPoint.class);
	}

	@Override
	public Single<ListenableWorker.Result> createWork() {
		return Single.c(api.editPoint(pointId, editPoint).Q(this::toResult));
	}

	/**
	 * Only code 0 counts as success and logs the finish event; a null resource or any other code
	 * fails, and WorkManager does not retry it.
	 */
	private ListenableWorker.Result toResult(Resource resource) {
		if (resource == null || resource.code != 0) {
			return ListenableWorker.Result.failure();
		} else {
			OldEventLogger.getInstance(getApplicationContext()).logEvent("belrotro_edit_point_finish",null);
			return ListenableWorker.Result.success();
		}
	}
}
