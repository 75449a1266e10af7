package org.zenvevex.belrotro.locale.utils;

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
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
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
import org.zenvevex.belrotro.locale.api.LocaleClient;

/** The queued locale work asks the language service for its locales, and retries while it answers an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocaleWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> asked = new CopyOnWriteArrayList<>();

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
            asked.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(asked.size() == 1 ? 503 : 200)
                    .message("").body(ResponseBody.create("{\"locales\":[\"fa\"]}", MediaType.get("application/json"))).build();
        }).build());
        field(LocaleClient.class, "service").set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        field(LocaleClient.class, "service").set(null, null);
        field(ServiceFactory.class, "client").set(null, null);
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void fetchesTheLocalesAndRetriesAFailedFetch() throws Exception {
        LocaleWorker.enqueueLocaleWork(app);
        for (long end = System.nanoTime() + 10_000_000_000L; asked.isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GET /player-mapper/language/v1.0/locales", asked.get(0));
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag(LocaleWorker.class.getName()).get();
        assertEquals(WorkInfo.State.ENQUEUED, jobs.get(0).getState());
        assertEquals(1, jobs.get(0).getRunAttemptCount());
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
