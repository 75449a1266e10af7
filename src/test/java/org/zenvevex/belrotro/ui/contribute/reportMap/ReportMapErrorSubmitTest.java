package org.zenvevex.belrotro.ui.contribute.reportMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.OptionsDialog;
import unnamed.Settings2;

/** Submitting the map error form: the chosen items reach the server; the reward, or the queued retry, follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReportMapErrorSubmitTest.ReportServerApp.class)
public class ReportMapErrorSubmitTest {

    /** The app whose server answers each report with CODE and keeps what was sent in SENT. */
    public static class ReportServerApp extends BaseApplication {
        static final List<String> SENT = new CopyOnWriteArrayList<>();
        static int code;
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl())
                .client(new OkHttpClient.Builder().dispatcher(new Dispatcher(new MainLooperExecutor())).addInterceptor(chain -> {
                    Buffer body = new Buffer();
                    chain.request().body().writeTo(body);
                    SENT.add(chain.request().url().encodedPath() + " " + body.readUtf8());
                    String reward = "{\"appreciateTitle\":\"Well done\",\"rewards\":[{\"title\":\"Map score\",\"amount\":15}]}";
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                            .body(ResponseBody.create(code == 200 ? reward : "", MediaType.get("application/json"))).build();
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    /** Runs each call on the main looper, where a device hands Retrofit's answers. */
    static class MainLooperExecutor extends AbstractExecutorService {
        private final Handler main = new Handler(Looper.getMainLooper());
        @Override public void execute(Runnable call) { main.post(call); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ReportMapErrorActivity> controller;

    @Before
    public void setUp() {
        ReportServerApp.SENT.clear();
        // Queued jobs run at once on this thread.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    /** Opens the form as AppNavigationImpl does, picks one-way and "other" with its text, and submits. */
    private OptionsDialog submit(int code) {
        fill(code).submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (OptionsDialog) ShadowDialog.getLatestDialog();
    }

    private ReportMapErrorActivity fill(int code) {
        ReportServerApp.code = code;
        Intent intent = new Intent(app, ReportMapErrorActivity.class)
                .putExtra("LOCATION_LAT", 35.69).putExtra("LOCATION_LNG", 51.41)
                .putExtra("highway", "primary").putExtra("name", "Azadi").putExtra("stateRoad", 0);
        controller = Robolectric.buildActivity(ReportMapErrorActivity.class, intent).setup();
        ReportMapErrorActivity form = controller.get();
        form.detailsCheckBox.performClick();
        form.radioDirectionOneWay.performClick();
        form.directionsCheckBox.performClick();
        form.radioOther.performClick();
        form.otherInput.getEditText().setText("Gate locked");
        return form;
    }

    @Test
    public void chosenItemsAreSentAndTheRewardShows() throws Exception {
        OptionsDialog reward = submit(200);

        assertEquals(1, ReportServerApp.SENT.size());
        String sent = ReportServerApp.SENT.get(0);
        assertEquals("/crowdsourcing-report/report/network/v2.0/", sent.substring(0, sent.indexOf(' ')));
        JSONArray items = new JSONObject(sent.substring(sent.indexOf(' ') + 1)).getJSONArray("activityTypes");
        assertEquals(2, items.length());
        assertEquals("report_map_direction_one_way", items.getJSONObject(0).getString("slug"));
        assertEquals("report_map_other", items.getJSONObject(1).getString("slug"));
        assertEquals("Gate locked", items.getJSONObject(1).getString("value"));
        assertEquals("Well done", reward.titleView.getText().toString());
        assertEquals(1, reward.itemContainer.getChildCount());
    }

    @Test
    public void serverErrorIsQueuedAndThanksShow() {
        OptionsDialog thanks = submit(500);

        // The queued job sends the same report again.
        assertEquals(2, ReportServerApp.SENT.size());
        assertEquals(ReportServerApp.SENT.get(0), ReportServerApp.SENT.get(1));
        assertEquals(app.getString(R.string.thanks_for_participation), thanks.titleView.getText().toString());
        assertTrue(thanks.isShowing());
    }

    @Test
    public void rejectedReportIsNotQueued() {
        OptionsDialog thanks = submit(400);

        assertEquals(1, ReportServerApp.SENT.size());
        assertTrue(thanks.isShowing());
    }

    @Test
    public void serverErrorAnsweredAfterTheFormClosedIsStillQueued() {
        ReportMapErrorActivity form = fill(500);
        form.submitButton.performClick();
        form.finish();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ReportServerApp.SENT.size());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
