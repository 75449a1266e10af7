package org.zenvevex.belrotro.request.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.lang.reflect.Field;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.database.DatabaseClient;
import org.zenvevex.belrotro.database.job.JobDao;
import org.zenvevex.belrotro.database.job.JobHelper;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.body.SearchReport;

/** A result picked from a search is reported; the report stays stored until the server takes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportJobSchedulerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /** The server's answers, one a request. */
    private final Deque<Integer> answers = new ConcurrentLinkedDeque<>();
    private Field client;
    private Object appClient;

    @Before
    public void setUp() throws Exception {
        clearSingletons();
        client = ServiceFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        appClient = client.get(null);
        client.set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            request.body().writeTo(body);
            sent.add(request.method() + " " + request.url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("-")
                    .code(answers.pop()).body(ResponseBody.create("", null)).build();
        }).build());
    }

    @After
    public void tearDown() throws Exception {
        client.set(null, appClient);
        if (DatabaseClient.client != null) DatabaseClient.client.getBelrotroDb().close();
        clearSingletons();
    }

    /** The scheduler, the report client and the jobs database are kept by the process, each with the first app's context. */
    private static void clearSingletons() throws Exception {
        for (Field field : new Field[]{ReportJobScheduler.class.getDeclaredField("instance"),
                ApiClient.class.getDeclaredField("reportApi"), DatabaseClient.class.getDeclaredField("client")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Reports are sent on the scheduler's own thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; )
            Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void searchPickStaysStoredUntilTheServerTakesIt() throws Exception {
        ReportJobScheduler reports = ReportJobScheduler.from(app);
        reports.createSearchReportJob("s-1", new SearchReport("r-7", 2));
        JobDao jobs = JobHelper.getJobDao(app);

        answers.add(500);
        reports.send();
        waitFor(() -> sent.size() == 1);
        assertEquals(1, jobs.getFirstNJobs(20).size());

        answers.add(200);
        reports.send();
        waitFor(() -> jobs.getFirstNJobs(20).isEmpty());
        assertEquals(2, sent.size());
        for (String request : sent) {
            assertTrue(request, request.startsWith("POST ") && request.contains("/search/v1/s-1/report {"));
            assertTrue(request, request.contains("\"r-7\""));
        }
    }
}
