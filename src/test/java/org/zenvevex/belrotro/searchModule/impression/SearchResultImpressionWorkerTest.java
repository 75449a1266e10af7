package org.zenvevex.belrotro.searchModule.impression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.searchModule.impression.data.worker.SearchResultImpressionWorker;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

import unnamed.Impression;
import unnamed.SearchComponent;
import unnamed.SearchResultImpressionRepository;

/** The impression worker sends each ended search session's shown results once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchResultImpressionWorkerTest {

    @After
    public void restore() throws Exception {
        clientField().set(null, null); // the app makes its client anew
    }

    @Test
    public void sendsAnEndedSessionOnce() throws Exception {
        List<String> sent = new ArrayList<>();
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            sent.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create("{\"sessions\":1}", MediaType.get("application/json"))).build();
        }).build());
        SearchResultImpressionRepository repository = SearchComponent.get(RuntimeEnvironment.getApplication())
                .impressionRepositoryProvider().get();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> {
            repository.startSession("s1", "search-1", System.currentTimeMillis() - 4000, SearchResponse.UIState.MAP, done);
            repository.addImpression("search-1", new Impression("p1"), done);
            return repository.endSession("search-1", done);
        });
        SearchResultImpressionWorker worker = new SearchResultImpressionWorker("impressions");

        assertTrue(worker.doWork(RuntimeEnvironment.getApplication()));
        assertTrue(worker.doWork(RuntimeEnvironment.getApplication()));

        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("/search/v1/impression {\"key\":\"search-1\""));
        assertTrue(sent.get(0), sent.get(0).contains("\"mode\":\"map\",\"session_id\":\"s1\",\"items\":[{\"id\":\"p1\"}]"));
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
