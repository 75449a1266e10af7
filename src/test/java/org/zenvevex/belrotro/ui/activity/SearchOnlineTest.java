package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import com.google.protobuf.CodedOutputStream;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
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
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The search screen's online search: a typed term goes to the search server and its results list; one picked goes back to the map. */
@RunWith(RobolectricTestRunner.class)
public class SearchOnlineTest {

    /** Each request the search server got: method, path and body. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    private volatile int answerCode = 200;
    private volatile byte[] answer = new byte[0];

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            asked.add(chain.request().method() + " " + chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answerCode).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/x-protobuf"))).build();
        }).build());
        field(ApiClient.class, "searchApi").set(null, null);
        SearchDataBase.instance = null;
    }

    @After
    public void restore() throws Exception {
        // The picked result goes to the history on AsyncTask's serial executor; then the shared database goes.
        CountDownLatch saved = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
        saved.await(10, TimeUnit.SECONDS);
        if (SearchDataBase.instance != null) SearchDataBase.instance.close();
        SearchDataBase.instance = null;
        field(ServiceFactory.class, "client").set(null, null); // the app makes its client anew
        field(ApiClient.class, "searchApi").set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void typedTermIsSearchedOnlineAndThePickedResultGoesBackToTheMap() throws IOException {
        answer = response(result("r1", "Azadi Tower", 51.338, 35.699), result("r2", "Azadi Stadium", 51.275, 35.724));
        SearchActivity search = searchFor("azadi");
        assertTrue(asked.get(0), asked.get(0).startsWith("POST /search/v2/ ") && asked.get(0).contains("\"term\":\"azadi\""));
        assertEquals(2, search.rvSearchResult.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the results out
        search.rvSearchResult.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llSearchResultHolder).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(Math.toRadians(51.338) * 6378137, picked.getDoubleExtra("X", 0), 1);
        assertEquals(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(35.699) / 2)) * 6378137, picked.getDoubleExtra("Y", 0), 1);
    }

    @Test
    public void aFailedSearchOffersRetryAndAnEmptyOneSaysNoResultWithout() throws IOException {
        answerCode = 500;
        SearchActivity failed = searchFor("azadi");
        assertEquals(View.VISIBLE, failed.retryLinearLayout.getVisibility());
        assertEquals(View.VISIBLE, failed.retryButton.getVisibility());
        answerCode = 200;
        answer = response();
        SearchActivity empty = searchFor("azadi");
        assertEquals(View.GONE, empty.retryButton.getVisibility());
        assertEquals("نتیجه\u200cای یافت نشد", empty.messageTextView.getText().toString());
    }

    /** Opens the search screen as the map screen does and lets the typing pause pass. */
    private SearchActivity searchFor(String term) {
        Intent intent = new Intent().putExtra("QUERY", term).putExtra("CENTER_X", 5_715_000d)
                .putExtra("CENTER_Y", 4_260_000d).putExtra("ZOOM", 14);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(SearchActivity.SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** The search server's answer: protobuf fields 1 id, 2 results (1 id, 2 title, 8 zoom, 9 point: 1 lon, 2 lat). */
    static byte[] response(byte[]... results) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "search-1");
        for (byte[] result : results) out.writeByteArray(2, result);
        out.flush();
        return bytes.toByteArray();
    }

    static byte[] result(String id, String title, double lon, double lat) throws IOException {
        ByteArrayOutputStream point = new ByteArrayOutputStream(), bytes = new ByteArrayOutputStream();
        CodedOutputStream pointOut = CodedOutputStream.newInstance(point), out = CodedOutputStream.newInstance(bytes);
        pointOut.writeDouble(1, lon); // the point
        pointOut.writeDouble(2, lat);
        pointOut.flush();
        out.writeString(1, id);
        out.writeString(2, title);
        out.writeFloat(8, 16f);
        out.writeByteArray(9, point.toByteArray());
        out.flush();
        return bytes.toByteArray();
    }

    static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
