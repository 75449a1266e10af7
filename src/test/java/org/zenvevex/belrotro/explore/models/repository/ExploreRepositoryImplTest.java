package org.zenvevex.belrotro.explore.models.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBriefListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreHtmlItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePoiItemResponseModel;
import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.map.android.view.wrapper.MapView;

/** Explore's main page, read through Explore.init's client from a fake server into typed blocks. */
@RunWith(RobolectricTestRunner.class)
public class ExploreRepositoryImplTest {

    private static final String PAGE = "{\"items\":["
            + "{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"l1\",\"title\":\"Cafes\",\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h1\",\"name\":\"Cafe One\",\"lat\":35.7,\"lng\":51.4}}]}},"
            + "{\"type\":\"HTML_ITEM\",\"data\":{\"id\":\"x\",\"content\":\"<b>hi</b>\"}},"
            + "{\"type\":\"NEW_KIND\",\"data\":{\"id\":\"y\"}}]}";

    /** Runs the client's calls when the test says, on the test's thread. */
    private static final class QueueExecutor extends AbstractExecutorService {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        @Override public void execute(Runnable r) { tasks.add(r); }
        void runAll() { while (!tasks.isEmpty()) tasks.poll().run(); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return null; }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long t, TimeUnit u) { return true; }
    }

    /** The next app's Explore.init builds its clients again instead of keeping this test's. */
    @After
    public void tearDown() {
        Explore.initialized = false;
    }

    @Test
    public void pageBlocksAreReadIntoTheirOwnModels() {
        Context context = RuntimeEnvironment.getApplication();
        QueueExecutor calls = new QueueExecutor();
        StringBuilder asked = new StringBuilder();
        OkHttpClient client = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(calls))
                .addInterceptor(chain -> {
                    asked.append(chain.request().url().encodedPath());
                    return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(PAGE, MediaType.get("application/json"))).build();
                })
                .build();
        Explore.initialized = false;
        Explore.init(context, client, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return true; }
                    @Override public boolean isAnonymousUser(Context c) { return true; }
                }, null);

        TestObserver<Response<List<ExploreBlockResponseModel>, String>> page = new ExploreRepositoryImpl()
                .getExplore(new Location(35.6, 51.3), new Location(35.7, 51.4), 1, 15f).test();
        calls.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/explore/v2/root/35.7,51.4", asked.toString());
        page.assertValueCount(1);
        assertTrue(page.values().get(0) instanceof Success);
        List<ExploreBlockResponseModel> blocks = ((Success<List<ExploreBlockResponseModel>, String>) page.values().get(0)).getValue();
        assertEquals(3, blocks.size());
        ExploreBriefListResponseModel list = (ExploreBriefListResponseModel) blocks.get(0).getData();
        assertEquals("Cafes", list.getTitle());
        // A block nested in a list's data goes through the same rules.
        assertEquals("Cafe One", ((ExplorePoiItemResponseModel) list.getItems().get(0).getData()).getName());
        assertEquals("<b>hi</b>", ((ExploreHtmlItemResponseModel) blocks.get(1).getData()).getContent());
        // A type this client does not know keeps its type and carries no data.
        assertEquals("NEW_KIND", blocks.get(2).getType());
        assertNull(blocks.get(2).getData());
    }
}
