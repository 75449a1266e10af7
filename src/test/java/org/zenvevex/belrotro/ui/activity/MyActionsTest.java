package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import java.time.Duration;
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
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** My actions, opened by its manifest entry: the history the server lists, one row an action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyActionsTest {

    private static final String HISTORY = "{\"res\":{\"data\":["
            + "{\"action\":\"Feedback\",\"creationdatetime\":" + (System.currentTimeMillis() / 1000 - 7200)
            + ",\"data\":{\"title\":\"4/5\"},\"score\":\"0\",\"historyDesc\":\"Sent feedback ranked %s\",\"url\":\"\"},"
            + "{\"action\":\"AddBadge\",\"creationdatetime\":1,\"data\":{\"title\":\"x\"},\"score\":\"5\","
            + "\"historyDesc\":\"New badge\",\"url\":\"\"}]}}";
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ActivityController<MyActionsActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            asked.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(HISTORY, MediaType.get("application/json"))).build();
        }).build());
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        clientField().set(null, null);
    }

    @Test
    public void listsTheHistoryTheServerSends() {
        controller = Robolectric.buildActivity(MyActionsActivity.class).setup();
        MyActionsActivity screen = controller.get();
        android.widget.ListView list = screen.findViewById(R.id.listView);
        for (long end = System.nanoTime() + 10_000_000_000L; list.getAdapter().getCount() < 2 && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).startsWith("/api/ ") && asked.get(0).contains("method=historyLog"));
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sent feedback ranked 4/5", ((TextView) row.findViewById(R.id.tvActionText)).getText().toString());
        assertEquals("2 " + screen.getString(R.string.hour_before), ((TextView) row.findViewById(R.id.tvActionTime)).getText().toString());
        android.view.View badge = list.getAdapter().getView(1, null, list);
        assertEquals("-13", ((TextView) badge.findViewById(R.id.tvActionScore)).getText().toString());
    }

    @Test
    public void offlineAPullToRefreshKeepsTheCachedHistory() throws Exception {
        controller = Robolectric.buildActivity(MyActionsActivity.class).setup();
        ListView online = controller.get().findViewById(R.id.listView);
        for (long end = System.nanoTime() + 10_000_000_000L; online.getAdapter().getCount() < 2 && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        controller.pause().stop().destroy();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller = Robolectric.buildActivity(MyActionsActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());

        // The user pulls the list down.
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, list.getAdapter().getCount());
        assertFalse(swipe.isRefreshing());
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
