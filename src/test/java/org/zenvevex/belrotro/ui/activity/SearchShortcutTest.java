package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zenvevex.belrotro.ui.activity.SearchOnlineTest.field;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.android.controller.ActivityController;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The search screen's category shortcuts: "more" shows the hidden ones; a tapped one is searched for and its results listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchShortcutTest {

    /** The bodies of the requests the search server got. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    private volatile int answerCode = 200;
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        byte[] answer = SearchOnlineTest.response(SearchOnlineTest.result("p1", "Parking Vanak", 51.41, 35.75),
                SearchOnlineTest.result("p2", "Parking Tajrish", 51.43, 35.80));
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            asked.add(body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answerCode).message("")
                    .body(ResponseBody.create(answerCode == 200 ? answer : new byte[0], MediaType.get("application/x-protobuf"))).build();
        }).build());
        field(ApiClient.class, "searchApi").set(null, null);
        SearchDataBase.instance = null;
        // As the map screen opens it: around the map's centre, with no query.
        controller = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("CENTER_X", 5_715_000d)
                .putExtra("CENTER_Y", 4_260_000d).putExtra("ZOOM", 14)).setup();
        search = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() throws Exception {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch loaded = new CountDownLatch(1); // the history is read on AsyncTask's executors
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        loaded.await(10, TimeUnit.SECONDS);
        if (SearchDataBase.instance != null) SearchDataBase.instance.close();
        SearchDataBase.instance = null;
        field(ServiceFactory.class, "client").set(null, null); // the app makes its client anew
        field(ApiClient.class, "searchApi").set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void aShortcutShownByMoreIsSearchedForAndItsResultsListed() {
        // shortcut_list.json's fourth and fifth shortcuts wait behind "more".
        View parking = search.llShortcut.findViewWithTag("پارکینگ");
        assertEquals(View.GONE, ((View) parking.getParent()).getVisibility());
        assertEquals(View.GONE, search.llShortcut.findViewWithTag("پمپ بنزین").getVisibility());
        View more = ((ViewGroup) search.llShortcut.getChildAt(0)).getChildAt(0);
        assertEquals(search.getString(R.string.more), ((TextView) more.findViewById(R.id.tv)).getText().toString());
        more.performClick();
        assertEquals(View.VISIBLE, ((View) parking.getParent()).getVisibility());
        assertEquals(View.VISIBLE, search.llShortcut.findViewWithTag("پمپ بنزین").getVisibility());

        parking.performClick();
        settle();
        JsonObject request = JsonParser.parseString(asked.get(0)).getAsJsonObject();
        assertEquals("پارکینگ ", request.get("term").getAsString());
        assertEquals(View.GONE, search.llShortcut.getVisibility());
        assertEquals(View.VISIBLE, search.rvSearchResult.getVisibility());
        assertEquals(2, search.rvSearchResult.getAdapter().getItemCount());
    }

    @Test
    public void retryAfterAFailedShortcutSearchAsksAgainAndListsTheAnswer() {
        answerCode = 500;
        search.llShortcut.findViewWithTag("کافه").performClick();
        settle();
        assertEquals(View.VISIBLE, search.retryButton.getVisibility());
        answerCode = 200;
        search.retryButton.performClick();
        settle();
        assertEquals(2, asked.size());
        assertTrue(asked.get(1), asked.get(1).equals(asked.get(0)));
        assertEquals(View.GONE, search.retryLinearLayout.getVisibility());
        assertEquals(2, search.rvSearchResult.getAdapter().getItemCount());
    }

    /** Lets the typing pause pass and the answer reach the screen. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(SearchActivity.SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
