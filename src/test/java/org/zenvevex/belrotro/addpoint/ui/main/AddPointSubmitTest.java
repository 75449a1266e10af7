package org.zenvevex.belrotro.addpoint.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.gson.Gson;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import retrofit2.Retrofit;
import unnamed.OptionsDialog;
import unnamed.Settings2;
import unnamed.WorkScheduler;

/** The add-point form: a filled form is sent to the crowdsourcing server; an incomplete one is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddPointSubmitTest {

    private final List<Request> asked = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /** The form's fields pass their text on after a pause in typing; this clock runs those pauses. */
    private final TestScheduler clock = new TestScheduler();
    private final List<ActivityController<AddPointActivity>> opened = new ArrayList<>();
    /** Whether the server fails the new point. */
    private boolean failing;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        clientField().set(null, client());
    }

    /** The server: a new point gets its hash id (or a server error while failing), a location its address. */
    private OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            bodies.add(body.readUtf8());
            asked.add(chain.request());
            String path = chain.request().url().encodedPath();
            String answer = path.equals("/crowdsourcing/point/v2.1/") ? "{\"code\":0,\"data\":{\"hashId\":\"p1\"}}"
                    : path.equals("/v5/reverse/address") ? "{\"address\":\"Jomhouri St\"}" : null;
            int code = answer == null ? 404 : failing && path.equals("/crowdsourcing/point/v2.1/") ? 500 : 200;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("")
                    .body(ResponseBody.create(answer == null ? "{}" : answer, MediaType.get("application/json"))).build();
        }).build();
    }

    @After
    public void restore() throws Exception {
        for (ActivityController<AddPointActivity> controller : opened) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        clientField().set(null, null); // the app makes its client anew
        RxJavaPlugins.reset();
    }

    @Test
    public void filledFormIsSentToTheServer() {
        AddPointActivity form = open("Cafe Naderi");
        form.pointView.setLayer(new Gson().fromJson("{\"slug\":\"cafe\",\"title\":\"Cafe\"}", Layer.class));

        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Request submit = submitted();
        assertEquals("POST", submit.method());
        String body = bodies.get(asked.indexOf(submit));
        assertTrue(body, body.contains("\"name\":\"Cafe Naderi\"") && body.contains("\"address\":\"Jomhouri St\"")
                && body.contains("\"cafe\""));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OptionsDialog); // the thanks for the new point
    }

    @Test
    public void aTooShortNameOrNoCategorySendsNothing() {
        AddPointActivity shortName = open("Ca");
        shortName.pointView.setLayer(new Gson().fromJson("{\"slug\":\"cafe\",\"title\":\"Cafe\"}", Layer.class));
        shortName.submitButton.performClick();
        AddPointActivity noCategory = open("Cafe Naderi");
        noCategory.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, submitted());
    }

    @Test
    public void aFailedPointIsQueuedToBeSentAgainAndTheThanksShow() {
        failing = true;
        Application app = RuntimeEnvironment.getApplication();
        // Queued jobs run at once on this thread, through the app server's client.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Online, as the queued job asks (Robolectric's default network is not connected).
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        Settings2 settingsBefore = WorkScheduler.getInstance().settings;
        Retrofit server = new Retrofit.Builder().baseUrl("https://app.test/").client(client()).build();
        WorkScheduler.getInstance().settings = () -> () -> () -> server;
        try {
            AddPointActivity form = open("Cafe Naderi");
            form.pointView.setLayer(new Gson().fromJson("{\"slug\":\"cafe\",\"title\":\"Cafe\"}", Layer.class));
            form.submitButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            List<String> sent = new ArrayList<>();
            for (int i = 0; i < asked.size(); i++)
                if (asked.get(i).url().encodedPath().equals("/crowdsourcing/point/v2.1/")) sent.add(bodies.get(i));
            assertEquals(2, sent.size());
            assertTrue(sent.get(1), sent.get(1).contains("\"name\":\"Cafe Naderi\"") && sent.get(1).contains("\"mode\":\"OFFLINE\""));
            assertTrue(ShadowDialog.getLatestDialog() instanceof OptionsDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            WorkScheduler.getInstance().settings = settingsBefore;
            WorkManagerImpl.getInstance(app).getWorkDatabase().close();
            WorkManagerImpl.setDelegate(null);
        }
    }

    /** Opens the form as AddPointActivity.createIntent does for a long-pressed point; its address is looked up. */
    private AddPointActivity open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPointActivity.class)
                .putExtra("name", name).putExtra("LOCATION_LAT", 35.69)
                .putExtra("LOCATION_LNG", 51.41).putExtra("ZOOM", 17.5f).putExtra("source", "long_press");
        ActivityController<AddPointActivity> controller = Robolectric.buildActivity(AddPointActivity.class, intent).setup();
        opened.add(controller);
        AddPointActivity form = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        return form;
    }

    private Request submitted() {
        return asked.stream().filter(r -> r.url().encodedPath().equals("/crowdsourcing/point/v2.1/"))
                .findFirst().orElse(null);
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
