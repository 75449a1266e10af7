package org.zenvevex.belrotro.request.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import app.main.core.api.ApiClient;
import app.main.core.api.model.NavigationUsage;
import com.google.gson.JsonParser;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/** A queued navigation usage report is sent with the time elapsed since the navigation's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NavigationUsageWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new CopyOnWriteArrayList<>();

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
                    .body(ResponseBody.create("", MediaType.get("application/json"))).build();
        }).build());
        field(ApiClient.class, "instance").set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        field(ApiClient.class, "instance").set(null, null);
        field(ServiceFactory.class, "client").set(null, null);
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void sendsTheElapsedTimeOfTheNavigation() throws Exception {
        NavigationUsage usage = new NavigationUsage();
        long start = System.currentTimeMillis() - 60_000;
        usage.setTimeDifference(start);
        NavigationUsageWorker.enqueueUsage(app, usage);
        for (long end = System.nanoTime() + 10_000_000_000L; sent.isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("/v2.1/navigation/usage/ "));
        long elapsed = JsonParser.parseString(sent.get(0).substring(sent.get(0).indexOf(' ') + 1))
                .getAsJsonObject().get("timeDifference").getAsLong();
        assertTrue(String.valueOf(elapsed), elapsed >= 60_000 && elapsed < 120_000);
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag(NavigationUsageWorker.class.getName()).get();
        assertEquals(WorkInfo.State.SUCCEEDED, jobs.get(0).getState());
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
