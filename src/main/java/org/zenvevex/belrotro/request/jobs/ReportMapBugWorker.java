/*
 * WorkManager job that sends a map error report to the gamification API with a blocking call. The
 * constructor rebuilds the ReportMapError from JSON under reportData with a Jackson ObjectMapper.
 * doWork then turns the HTTP outcome into success, failure or retry.
 */
package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.app.core.network.NetworkManager;
import org.app.core.network.model.Resource;
import org.zenvevex.belrotro.logger.OldEventLogger;

import org.zenvevex.belrotro.model.ReportMapError;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;

import retrofit2.Response;

public class ReportMapBugWorker extends Worker {
	public ReportMapError reportMapError;


	public ReportMapBugWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		String reportData = workerParams.getInputData().getString("reportData");
		ObjectMapper mapper = new ObjectMapper();
		mapper.registerModule(new h.d.a.a.a.a());
		try {
			// On a parse error the stack trace is printed and reportMapError stays null.
			reportMapError = mapper.readValue(reportData, ReportMapError.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ListenableWorker.Result doWork() {
		try {
			Response<Resource<AppreciateResponse>> authResponse = NetworkManager.getInstance().getGamificationApi().reportMapError(reportMapError).execute();
			// A 2xx status logs the finish event and succeeds; 400–499 fails without retry; any
			// other status, such as 503, asks for a retry.
			if (authResponse.isSuccessful()) {
				OldEventLogger.getInstance(getApplicationContext()).logEvent("belrotro_report_map_issue_finish",null);
				return ListenableWorker.Result.success();
			}
			else if (authResponse.code() < 500 && authResponse.code() >= 400) {
				return ListenableWorker.Result.failure();
			} else {
				return ListenableWorker.Result.retry();
			}
		} catch (IOException e) {
			// A network or I/O error asks WorkManager for another try.
			e.printStackTrace();

			return ListenableWorker.Result.retry();
		}
	}
}
