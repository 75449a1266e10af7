package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;

import retrofit2.Response;
import unnamed.AppHub;
import unnamed.BackgroundJob;
import unnamed.CrowdsourcingService;
import unnamed.NetworkReport;

/**
 * Sends a map error report that could not be sent from the report screen. The job data is the
 * report as Gson JSON. Any reply other than a success, and any network failure, asks for a retry.
 */
public class ReportMapBugWorker extends BackgroundJob {

    public ReportMapBugWorker(String data) {
        super(data);
    }

    @Override
    public boolean doWork(Context context) {
        NetworkReport report = new Gson().fromJson(data, NetworkReport.class);
        if (report == null) {
            return true;
        }
        CrowdsourcingService service = ((AppHub) context.getApplicationContext()).getSettings().network()
                .serviceLocator().get().create(CrowdsourcingService.class);
        try {
            Response<AppreciateResponseModel> response = service.postNetworkReport(report).execute();
            return response.isSuccessful();
        } catch (IOException e) {
            Logger.logError(e);
            return false;
        }
    }
}
