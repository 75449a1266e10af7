package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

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
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.seenadpin.data.worker.SyncSeenAdPinWork;

/** The ad pins the main screen has seen, sent by the sync worker to a fake server as the app graph wires it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SeenAdPinSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sent = new ArrayList<>();
    private int answer = 200;
    private Field client;
    private Object appClient;
    private AppComponent appGraph;

    @Before
    public void setUp() throws Exception {
        // ServiceFactory's client answered here; a new graph so its repository is built over that client.
        client = ServiceFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        appClient = client.get(null);
        client.set(null, new OkHttpClient.Builder().addInterceptor(this::serve).build());
        appGraph = BaseApplication.appGraph;
        BaseApplication.appGraph = null;
        BelrotroDatabase.getAppDatabase(app).clearAllTables();
    }

    @After
    public void tearDown() throws Exception {
        BelrotroDatabase.getAppDatabase(app).clearAllTables();
        BaseApplication.appGraph = appGraph;
        client.set(null, appClient);
    }

    private Response serve(Interceptor.Chain chain) throws IOException {
        Buffer body = new Buffer();
        chain.request().body().writeTo(body);
        sent.add(chain.request().method() + " " + chain.request().url().encodedPath() + " " + body.readUtf8());
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("-")
                .code(answer).body(ResponseBody.create(new byte[0], null)).build();
    }

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Stores the pins as the main screen's use case does, through the graph's repository. */
    private void seen(SeenAdPinDto... pins) throws Exception {
        SeenAdPinRepository repository = BaseApplication.getAppGraph().dependencies().seenAdPinRepository();
        await((scope, c) -> repository.insertAll(Arrays.asList(pins), c));
    }

    private List<SeenAdPinEntity> stored() throws Exception {
        CueRepository dao = BelrotroDatabase.getAppDatabase(app).getAdPinsDao();
        return await((scope, c) -> dao.getCuesAt(Long.MAX_VALUE, c));
    }

    @Test
    public void dueRowsArePostedGroupedAndRemoved() throws Exception {
        long now = System.currentTimeMillis();
        seen(new SeenAdPinDto("p1", AdPinSeenInfo.MAP, now - 9000, null),
                new SeenAdPinDto("p2", AdPinSeenInfo.MAP, now - 8000, null),
                new SeenAdPinDto("p1", AdPinSeenInfo.MAP, now - 7000, null),
                new SeenAdPinDto("p1", AdPinSeenInfo.NAVIGATION, now - 6000, "s1"),
                new SeenAdPinDto("p3", AdPinSeenInfo.NAVIGATION, now - 5000, "s1"),
                new SeenAdPinDto("p1", AdPinSeenInfo.NAVIGATION, now - 4000, "s2"),
                new SeenAdPinDto("p4", AdPinSeenInfo.MAP, now + 3_600_000, null));

        assertTrue(new SyncSeenAdPinWork("").doWork(app));

        assertEquals(1, sent.size());
        String[] request = sent.get(0).split(" ", 3);
        assertEquals("POST /api/lba/balloon/impression", request[0] + " " + request[1]);
        // Row ids follow the insert order from the first one.
        long f = new JSONObject(request[2]).getJSONArray("zone").getJSONObject(0).getJSONArray("ids").getLong(0);
        assertEquals(String.format("{\"zone\":[{\"key\":\"p1\",\"ids\":[%d,%d]},{\"key\":\"p2\",\"ids\":[%d]}],"
                        + "\"route\":[],\"navigation\":[{\"key\":\"s1\",\"pins\":[{\"key\":\"p1\",\"ids\":[%d]},"
                        + "{\"key\":\"p3\",\"ids\":[%d]}]},{\"key\":\"s2\",\"pins\":[{\"key\":\"p1\",\"ids\":[%d]}]}]}",
                f, f + 2, f + 1, f + 3, f + 4, f + 5), request[2]);
        // The sent rows are gone; the one not yet due stays for a later sync.
        List<SeenAdPinEntity> left = stored();
        assertEquals(1, left.size());
        assertEquals("p4", left.get(0).getPinId());
    }

    @Test
    public void serverErrorKeepsTheRowsAndFailsTheWork() throws Exception {
        answer = 500;
        seen(new SeenAdPinDto("p1", AdPinSeenInfo.NAVIGATION, System.currentTimeMillis() - 1000, "s1"));

        assertFalse(new SyncSeenAdPinWork("").doWork(app));

        assertEquals(1, sent.size());
        assertEquals(1, stored().size());
    }

    @Test
    public void nothingDueSendsNothingAndKeepsTheRows() throws Exception {
        seen(new SeenAdPinDto("p1", AdPinSeenInfo.MAP, System.currentTimeMillis() + 3_600_000, null));

        assertTrue(new SyncSeenAdPinWork("").doWork(app));

        assertEquals(List.of(), sent);
        assertEquals(1, stored().size());
    }
}
