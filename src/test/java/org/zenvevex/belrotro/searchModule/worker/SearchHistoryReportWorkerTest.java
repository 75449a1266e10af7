package org.zenvevex.belrotro.searchModule.worker;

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
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

/** A history item picked again is reported under the id of the search it came from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchHistoryReportWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private volatile int code = 200;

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
        field("client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create("true", MediaType.get("application/json"))).build();
        }).build());
    }

    @After
    public void tearDown() throws Exception {
        field("client").set(null, null);
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void reportsThePickUnderItsSearchId() throws Exception {
        SearchHistoryEntity item = new SearchHistoryEntity();
        item.setSearchId("search-7");
        SearchHistoryReportWorker.enqueue(app, item);
        for (long end = System.nanoTime() + 10_000_000_000L; sent.isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("PUT /v3/search/search-7/history"), sent);
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag(SearchHistoryReportWorker.class.getName()).get();
        assertEquals(WorkInfo.State.SUCCEEDED, jobs.get(0).getState());
    }

    @Test
    public void unknownSearchFailsInsteadOfRetrying() throws Exception {
        code = 404;
        SearchHistoryEntity item = new SearchHistoryEntity();
        item.setSearchId("search-gone");
        SearchHistoryReportWorker.enqueue(app, item);
        for (long end = System.nanoTime() + 10_000_000_000L; sent.isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("PUT /v3/search/search-gone/history"), sent);
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag(SearchHistoryReportWorker.class.getName()).get();
        assertEquals(WorkInfo.State.FAILED, jobs.get(0).getState());
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
