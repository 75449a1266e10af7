package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import dagger.Lazy;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.cache.PreferencesManager;
import retrofit2.Retrofit;
import unnamed.Settings2;
import unnamed.WorkScheduler;

/** A new push token is kept for the ping and sent to the app server by queued work, which a server error keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushTokenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Settings2 settings = ((BaseApplication) app).getSettings();
    /** The server's answers, one a request, and each request's path and body. */
    private final Deque<Integer> answers = new ArrayDeque<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private Field network;
    private Object networkBefore;
    private ServiceController<FcmService> service;

    @Before
    public void setUp() throws Exception {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Online, as the work asks for a connected network.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        shadowOf(Looper.getMainLooper()).idle();
        network = settings.getClass().getDeclaredField("network");
        network.setAccessible(true);
        networkBefore = network.get(settings);
        Retrofit server = settings.network().serviceLocator().get().newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            sent.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answers.pop()).message("-")
                    .body(ResponseBody.create("{}", null)).build();
        }).build()).build();
        Lazy<Retrofit> locator = () -> server;
        network.set(settings, (Settings2.Network) () -> locator);
        service = Robolectric.buildService(FcmService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        network.set(settings, networkBefore);
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    private WorkInfo tokenWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(WorkScheduler.RequestWorker.class.getName()).get().get(0);
    }

    @Test
    public void aNewTokenIsKeptAndRegisteredWithTheServer() throws Exception {
        answers.add(200);
        service.get().onNewToken("token-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("token-1", PreferencesManager.getInstance(app).getNotificationId());
        assertEquals(List.of("/iran-map-api/v3/user/register userId=token-1"), sent);
        assertEquals(WorkInfo.State.SUCCEEDED, tokenWork().getState());
    }

    @Test
    public void aServerErrorKeepsTheRegistrationQueued() throws Exception {
        answers.add(503);
        service.get().onNewToken("token-2");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        WorkInfo work = tokenWork();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(1, work.getRunAttemptCount());
    }
}
