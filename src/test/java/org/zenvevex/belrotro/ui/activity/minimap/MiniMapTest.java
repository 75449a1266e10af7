package org.zenvevex.belrotro.ui.activity.minimap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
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

/** A place's mini map: loads the map and its parts, the search hands the typed text on, a picked result is shown on its card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiniMapTest {

    private static final String MAP = "{\"id\":8,\"title\":\"Hafez Hotel\",\"defaultIndex\":0,\"xMin\":5721900,\"yMin\":4259790,"
            + "\"xMax\":5722740,\"yMax\":4260790,\"centerX\":5722356,\"centerY\":4260406,\"zoom\":17,\"places\":["
            + "{\"id\":8,\"title\":\"Hafez Hotel\",\"tileUrl\":\"https://tiles.test/{z}/{x}/{y}\",\"centerX\":5722356,\"centerY\":4260406,\"zoom\":18},"
            + "{\"id\":6,\"title\":\"Elm Park\",\"tileUrl\":\"https://tiles.test/{z}/{x}/{y}\",\"centerX\":5722267,\"centerY\":4260585,\"zoom\":18}]}";
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ActivityController<MiniMapActivity> controller;
    private Object appClient;

    @Before
    public void answerInProcess() throws Exception {
        appClient = clientField().get(null);
        clientField().set(null, answering(asked, MAP));
    }

    /** A client whose calls run on the main looper (as Retrofit hands answers to it on a device),
     * noting each path and query and answering the body. */
    static OkHttpClient answering(List<String> asked, String body) {
        Handler main = new Handler(Looper.getMainLooper());
        return new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
            @Override public void execute(Runnable call) { main.post(call); }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        })).addInterceptor(chain -> {
            String query = chain.request().url().encodedQuery();
            asked.add(chain.request().url().encodedPath() + (query == null ? "" : "?" + query));
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build();
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        clientField().set(null, appClient);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsMapSearchesAndShowsPickedPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniMapActivity.class)
                .putExtra("miniMapId", "p8").putExtra("title", "Hotel");
        controller = Robolectric.buildActivity(MiniMapActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MiniMapActivity screen = controller.get();

        assertEquals(Collections.singletonList("/indoor/maps/v1/p8"), asked);
        assertEquals("Hafez Hotel", screen.titleTextView.getText().toString());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());

        screen.searchEditText.setText("park");
        screen.searchImageView.performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(MiniMapSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("park", search.getStringExtra("query"));

        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("id", 6L)
                .putExtra("mapPosX", 5722267.0).putExtra("mapPosY", 4260585.0).putExtra("zoom", 19.0)
                .putExtra("title", "Elm Park").putExtra("description", "Elm St"));
        assertEquals(View.VISIBLE, screen.searchResultCard.getVisibility());
        assertEquals("Elm Park", screen.searchTitleTextView.getText().toString());
    }

    static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
