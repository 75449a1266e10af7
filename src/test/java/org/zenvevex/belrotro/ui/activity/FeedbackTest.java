package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.main.core.api.ApiClient;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.workers.FeedbackWorker;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import unnamed.FeedbackActivityViewModel;
import unnamed.FeedbackEvent;

/** Feedback, opened by its manifest entry: a rank and a comment are sent by the queued FeedbackWorker, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FeedbackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private ActivityController<FeedbackActivity> controller;

    @Before
    public void setUp() throws Exception {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Online, as the work asks for a connected network.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            sent.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }).build());
        field(ApiClient.class, "instance").set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        field(ApiClient.class, "instance").set(null, null);
        field(ServiceFactory.class, "client").set(null, null);
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void aRankAndCommentAreSentAndTheScreenCloses() throws Exception {
        controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity screen = controller.get();
        FeedbackActivityViewModel form = new ViewModelProvider(screen, screen.getViewModelFactory()).get(FeedbackActivityViewModel.class);
        form.onEvent(FeedbackEvent.Submit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.feedback_choose_rank), ShadowToast.getTextOfLatestToast());

        form.onEvent(new FeedbackEvent.RankChanged(4));
        form.onEvent(new FeedbackEvent.CommentChanged("Clear voice"));
        form.onEvent(FeedbackEvent.Submit.INSTANCE);
        for (long end = System.nanoTime() + 10_000_000_000L; sent.isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("/v1/feedback/ ") && sent.get(0).contains("\"rank\":4")
                && sent.get(0).contains("Clear voice"));
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag(FeedbackWorker.class.getName()).get();
        assertEquals(WorkInfo.State.SUCCEEDED, jobs.get(0).getState());
        assertEquals(screen.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
