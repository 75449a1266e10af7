package org.zenvevex.belrotro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.onlineconfig.data.OnlineConfigRepository;
import unnamed.AppComponent;
import unnamed.DaggerAppComponent;
import unnamed.DeviceUtils;

/** The app fetches the online config as it starts; its readers then see the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OnlineConfigStartTest.FakeConfigServerApp.class)
public class OnlineConfigStartTest {

    static final List<Request> asked = new CopyOnWriteArrayList<>();
    static volatile int answerCode = 200;
    static Object clientBefore;
    static AppComponent graphBefore;

    /** The app with the shared client answered in-process, and its graph (which builds the config service) made anew. */
    public static class FakeConfigServerApp extends BaseApplication {
        @Override
        public void onCreate() {
            try {
                clientBefore = clientField().get(null);
                clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
                    asked.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(answerCode).message("")
                            .body(ResponseBody.create("{\"spoofDetectionEnabled\":true}",
                                    MediaType.get("application/json"))).build();
                }).build());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            graphBefore = appGraph;
            appGraph = null;
            super.onCreate();
        }
    }

    @After
    public void restoreSingletons() throws Exception {
        clientField().set(null, clientBefore);
        BaseApplication.appGraph = graphBefore;
        asked.clear();
        answerCode = 200;
    }

    @Test
    public void configFetchedAtStartIsWhatItsReadersSee() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        startFetched();

        assertTrue(app.appSettings.isSpoofDetectionEnabled());
        Request request = asked.get(0);
        assertEquals("/online-config/config/v5", request.url().encodedPath());
        assertEquals("70813", request.url().queryParameter("vc"));
        assertEquals(DeviceUtils.getCachedAndroidId(app), request.url().queryParameter("uuid"));
    }

    @Test
    public void failedRefreshKeepsTheFetchedConfigAndTheNextStartReadsItFromTheCache() throws Exception {
        OnlineConfigRepository repository = startFetched();

        answerCode = 500;
        assertFalse(repository.refresh("token", "id", 70813));
        assertTrue(repository.observeConfig().getValue().isSpoofDetectionEnabled());
        // A new graph (the next start) builds the repository over the same preferences.
        OnlineConfigRepository next = DaggerAppComponent.builder().create(RuntimeEnvironment.getApplication())
                .getOnlineConfigRepository();
        assertTrue(next.isSpoofDetectionEnabled());
    }

    /** The app graph's repository once the start's fetch (on a background executor) has answered. */
    private static OnlineConfigRepository startFetched() {
        OnlineConfigRepository repository = BaseApplication.getAppGraph().getOnlineConfigRepository();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!repository.isSpoofDetectionEnabled() && System.currentTimeMillis() < deadline) Thread.yield();
        return repository;
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
