package org.zenvevex.belrotro.request.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.rallevia.core.MapPos;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.io.IOException;

import org.json.JSONObject;
import org.zenvevex.belrotro.model.CrowdReportModel;
import org.zenvevex.belrotro.model.PlayerReportModel;

import app.main.core.api.ApiClient;

/**
 * Sends one crowd report synchronously on WorkManager's background thread.
 */
public class CrowdReportWorker extends Worker {

    public CrowdReportModel report;

    public CrowdReportWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // A missing key or malformed JSON is caught here and leaves report null. Absent input also
        // leaves it null.
        try {
            String reportJson = workerParams.getInputData().getString("CrowdReportData");
            if (reportJson != null) {
                JSONObject object = new JSONObject(reportJson);
                JSONObject snappedMapPosObj = object.getJSONObject("snappedMapPos");
                MapPos mapPos = new MapPos(snappedMapPosObj.getDouble("x"), snappedMapPosObj.getDouble("y"), snappedMapPosObj.getDouble("z"));
                JSONObject mapPosObj = object.getJSONObject("gpsMapPos");
                MapPos gpsPos = new MapPos(mapPosObj.getDouble("x"), mapPosObj.getDouble("y"), mapPosObj.getDouble("z"));
                report = new CrowdReportModel(object.getString("crowdReportType"), mapPos, gpsPos, object.getInt("speed"), object.getLong("degree"), object.getLong("currentTime"), object.getString("routingSessionId"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Result doWork() {
        // The count starts at 0, so at most eight sends are made.
        if (getRunAttemptCount() > 7)
            return Result.failure();
        try {
            GeometryFactory factory = new GeometryFactory();
            // Taken as an absolute value, so the result is the same whichever clock is ahead. For
            // example, captured at 1,000 and sent at 4,000 gives 3,000 ms.
            long timeDiff = Math.abs(report.getCurrentTime() - System.currentTimeMillis());
            PlayerReportModel playerBody = new PlayerReportModel();
            playerBody.setActivityTypeSlug(report.getCrowdReportType());
            // Only x and y go into the JTS points. z is dropped.
            playerBody.setSnappedLocation(factory.createPoint(new Coordinate(report.getSnappedMapPos().getX(), report.getSnappedMapPos().getY())));
            playerBody.setLocation(factory.createPoint(new Coordinate(report.getGpsMapPos().getX(), report.getGpsMapPos().getY())));
            playerBody.setSpeed(report.getSpeed());
            playerBody.setDegree((double) report.getDegree());
            playerBody.setTimeDifference(timeDiff);
            playerBody.setRoutingSessionId(report.getRoutingSessionId());
            // A non-2xx response falls through to retry, and so does an IOException.
            if (ApiClient.getInstance().getPlayerReportService().sendReport(playerBody).execute().isSuccessful()) {
                return Result.success();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.retry();

    }
}
