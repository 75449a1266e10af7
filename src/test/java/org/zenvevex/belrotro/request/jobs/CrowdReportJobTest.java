package org.zenvevex.belrotro.request.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.rallevia.core.MapPos;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.workers.CrowdReportWorker;

import app.main.core.api.ApiClient;

/** A crowd report from the navigation screen's sheet, sent by its worker to a fake server. */
@RunWith(RobolectricTestRunner.class)
public class CrowdReportJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new ArrayList<>();
    private int answer = 201;
    private Field client, api;
    private Object appClient, appApi;

    @Before
    public void setUp() throws Exception {
        // The workers' client is process-wide (ApiClient over ServiceFactory's client): ours for this test.
        client = ServiceFactory.class.getDeclaredField("client");
        api = ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        api.setAccessible(true);
        appClient = client.get(null);
        appApi = api.get(null);
        client.set(null, new OkHttpClient.Builder().addInterceptor(this::serve).build());
        api.set(null, null);
        // A WorkManager of this test's app that runs the work on this thread; the app's process is its
        // default one (Robolectric leaves the process name out of the ApplicationInfo it compares with).
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Online: the work asks for a connected network (Robolectric's default one is not connected).
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
    }

    @After
    public void tearDown() throws Exception {
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        client.set(null, appClient);
        api.set(null, appApi);
    }

    private Response serve(Interceptor.Chain chain) throws IOException {
        Buffer body = new Buffer();
        chain.request().body().writeTo(body);
        sent.add(chain.request().url().encodedPath() + " " + body.readUtf8());
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("-")
                .code(answer).body(ResponseBody.create(new byte[0], null)).build();
    }

    /** As the sheet's report item does it. */
    private void report() {
        CrowdReportJob job = CrowdReportJob.newInstance(app);
        job.setReport("report_event_police_hidden", new MapPos(5718000, 4263000), new MapPos(5718004, 4263003),
                62, 87f, System.currentTimeMillis(), "route-7");
        job.start();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WorkInfo work() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(CrowdReportWorker.class.getName()).get().get(0);
    }

    @Test
    public void chosenReportReachesTheServer() throws Exception {
        report();

        assertEquals(1, sent.size());
        assertEquals("/v2/report/", sent.get(0).substring(0, sent.get(0).indexOf(' ')));
        JSONObject body = new JSONObject(sent.get(0).substring(sent.get(0).indexOf(' ') + 1));
        assertEquals("report_event_police_hidden", body.getString("activityTypeSlug"));
        assertEquals("route-7", body.getString("routingSessionId"));
        assertEquals(62, body.getInt("speed"));
        assertEquals(87.0, body.getDouble("degree"), 0);
        assertEquals("Point", body.getJSONObject("snappedLocation").getString("type"));
        assertEquals(5718000, body.getJSONObject("snappedLocation").getJSONArray("coordinates").getDouble(0), 0);
        assertEquals(4263003, body.getJSONObject("location").getJSONArray("coordinates").getDouble(1), 0);
        assertEquals(WorkInfo.State.SUCCEEDED, work().getState());
    }

    @Test
    public void serverErrorIsRetriedAfterTheBackoffWhenOnline() throws Exception {
        answer = 500;
        report();

        assertEquals(1, sent.size());
        assertEquals(WorkInfo.State.ENQUEUED, work().getState());
        assertEquals(1, work().getRunAttemptCount());
        // The next try is the system's job: a minute later, online.
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo retry = jobs.get(0);
        assertEquals(60_000, retry.getMinLatencyMillis(), 1_000);
        assertEquals(JobInfo.NETWORK_TYPE_ANY, retry.getNetworkType());
    }
}
