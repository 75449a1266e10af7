package org.zenvevex.belrotro.request.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import dagger.Lazy;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.ui.contribute.reportMap.ReportMapErrorActivity;
import retrofit2.Retrofit;
import unnamed.Settings2;
import unnamed.WorkScheduler;

/** A map error report the server could not be reached for is queued, and the queued job sends it once run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportMapBugWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Settings2 settings = ((BaseApplication) app).getSettings();
    /** Each request's path and body; the first one finds no connection. */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private Field network;
    private Object networkBefore;
    private ActivityController<ReportMapErrorActivity> screen;

    @Before
    public void setUp() throws Exception {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        shadowOf(Looper.getMainLooper()).idle();
        network = settings.getClass().getDeclaredField("network");
        network.setAccessible(true);
        networkBefore = network.get(settings);
        // Answers come back on the main thread, as on a device.
        Retrofit answered = settings.network().serviceLocator().get().newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            request.body().writeTo(body);
            sent.add(request.url().encodedPath() + " " + body.readUtf8());
            if (sent.size() == 1) throw new IOException("offline");
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }).build()).callbackExecutor(ContextCompat.getMainExecutor(app)).build();
        Lazy<Retrofit> server = () -> answered;
        network.set(settings, (Settings2.Network) () -> server);
    }

    @After
    public void tearDown() throws Exception {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        network.set(settings, networkBefore);
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void reportThatFoundNoConnectionIsSentByTheQueuedJob() throws Exception {
        Intent intent = new Intent(app, ReportMapErrorActivity.class)
                .putExtra("LOCATION_LAT", 35.69).putExtra("LOCATION_LNG", 51.41)
                .putExtra("highway", "primary").putExtra("name", "Azadi").putExtra("stateRoad", 0);
        screen = Robolectric.buildActivity(ReportMapErrorActivity.class, intent).setup();
        ReportMapErrorActivity form = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        form.extraCheckBox.performClick();
        form.extraInput.getEditText().setText("Azadi Square");
        form.submitButton.performClick();

        for (long end = System.nanoTime() + 10_000_000_000L; sent.size() < 2 && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sent.size());
        for (String request : sent) {
            assertTrue(request, request.startsWith("/crowdsourcing-report/report/network/v2.0/ "));
            assertTrue(request, request.contains("Azadi Square"));
        }
        // The second request is the queued job's run, which then ends.
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag(WorkScheduler.JobWorker.class.getName()).get();
        assertTrue(jobs.stream().anyMatch(job -> job.getState() == WorkInfo.State.SUCCEEDED));
    }
}
