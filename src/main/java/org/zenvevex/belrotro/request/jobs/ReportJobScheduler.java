package org.zenvevex.belrotro.request.jobs;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.zenvevex.belrotro.database.job.JobDao;
import org.zenvevex.belrotro.database.job.JobHelper;
import org.zenvevex.belrotro.database.job.JobModel;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.body.ReportRequest;
import org.zenvevex.belrotro.request.body.SearchReport;

import retrofit2.Call;
import unnamed.NetworkUtils;

/**
 * Keeps the user's reports until the server has them. Each report is stored as a row of the jobs
 * table, so it outlives the process; send() posts the stored reports on a background thread and
 * deletes each one the server accepts. JobSendingService calls send() again when the device is
 * online.
 */
public class ReportJobScheduler {

    public static final String JOB_TYPE = "REPORT";
    public static final String SEARCH_JOB_TYPE = "SEARCH_REPORT";
    // reports read from the table per round
    private static final int BATCH = 20;
    private static ReportJobScheduler instance;

    private final Context context;
    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReportJobScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ReportJobScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new ReportJobScheduler(context);
        }
        return instance;
    }

    public static ReportJobScheduler from(Context context) {
        return getInstance(context);
    }

    /**
     * Stores the report; it is sent by the next send().
     */
    public void add(ReportRequest request) {
        JobHelper.getJobDao(context).store(new JobModel(JOB_TYPE, gson.toJson(request)));
    }

    /**
     * Stores the result chosen from a search; it is sent by the next send().
     */
    public void createSearchReportJob(String searchId, SearchReport report) {
        JsonObject data = new JsonObject();
        data.addProperty("searchId", searchId);
        data.add("report", gson.toJsonTree(report));
        JobHelper.getJobDao(context).store(new JobModel(SEARCH_JOB_TYPE, data.toString()));
    }

    /**
     * Sends the stored reports off the calling thread. Without a network nothing is sent; a report
     * that fails stays stored, and the rest wait for the next call.
     */
    public void send() {
        executor.execute(this::sendStored);
    }

    private void sendStored() {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        JobDao dao = JobHelper.getJobDao(context);
        List<JobModel> jobs = dao.getFirstNJobs(BATCH);
        for (JobModel job : jobs) {
            Call<Void> call;
            if (JOB_TYPE.equals(job.getType())) {
                call = ApiClient.getReportApi().sendReport(gson.fromJson(job.getData(), ReportRequest.class));
            } else if (SEARCH_JOB_TYPE.equals(job.getType())) {
                JsonObject data = gson.fromJson(job.getData(), JsonObject.class);
                call = ApiClient.getReportApi().sendSearchReport(data.get("searchId").getAsString(),
                        gson.fromJson(data.get("report"), SearchReport.class));
            } else {
                continue;
            }
            try {
                if (!call.execute().isSuccessful()) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            dao.deleteById(job.getId());
        }
    }
}
