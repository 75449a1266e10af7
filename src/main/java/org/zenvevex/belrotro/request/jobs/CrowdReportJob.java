package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.rallevia.core.MapPos;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.request.workers.CrowdReportWorker;

/**
 * One crowd report from the navigation screen's report sheet: setReport fills it and start hands
 * it to CrowdReportWorker, which sends it once the device is online.
 */
public class CrowdReportJob {

    private final Context context;
    private final JSONObject report = new JSONObject();

    private CrowdReportJob(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CrowdReportJob newInstance(Context context) {
        return new CrowdReportJob(context);
    }

    /**
     * The keys are the ones CrowdReportWorker reads; time is in epoch milliseconds.
     */
    public void setReport(String type, MapPos snappedMapPos, MapPos gpsMapPos, int speed, float degree, long time, String routingSessionId) {
        try {
            report.put("crowdReportType", type);
            report.put("snappedMapPos", toJson(snappedMapPos));
            report.put("gpsMapPos", toJson(gpsMapPos));
            report.put("speed", speed);
            report.put("degree", degree);
            report.put("currentTime", time);
            report.put("routingSessionId", routingSessionId == null ? "" : routingSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject toJson(MapPos mapPos) throws JSONException {
        return new JSONObject().put("x", mapPos.getX()).put("y", mapPos.getY()).put("z", mapPos.getZ());
    }

    public void start() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data data = new Data.Builder()
                .putString("CrowdReportData", report.toString())
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CrowdReportWorker.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInputData(data)
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }
}
