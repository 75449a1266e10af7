package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.zenvevex.belrotro.ui.activity.SearchOnlineTest.field;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import androidx.room.Room;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** Search from the main screen: a picked result or personal point becomes the map's point, and a result is in the history next time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchFromMainScreenTest {

    private final TestScheduler clock = new TestScheduler();
    private Object sharedClient;
    private MainActivity screen;
    private IntentForResult opened;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        sharedClient = field(ServiceFactory.class, "client").get(null);
        byte[] answer = SearchOnlineTest.response(SearchOnlineTest.result("r1", "Azadi Tower", 51.338, 35.699));
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean search = chain.request().url().encodedPath().endsWith("/search/v2/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(search ? 200 : 404).message("")
                    .body(ResponseBody.create(search ? answer : new byte[0], MediaType.get("application/x-protobuf"))).build();
        }).build());
        forgetApis();
        SearchDataBase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SearchDataBase.class)
                .allowMainThreadQueries().build();
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() throws Exception {
        PlaceCardTest.cancelRouteRequest(screen);
        SearchDataBase.instance.close();
        SearchDataBase.instance = null;
        field(ServiceFactory.class, "client").set(null, sharedClient);
        forgetApis();
        RxJavaPlugins.reset();
    }

    @Test
    public void aPickedResultIsTheMapsPointAndListedInTheHistoryOnReopen() throws Exception {
        SearchActivity search = openSearch();
        search.etSearch.setText("azadi");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(SearchActivity.SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        search.rvSearchResult.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llSearchResultHolder).performClick();
        backOnTheMap(search);
        assertEquals(Math.toRadians(51.338) * 6378137, screen.viewModel.getLongPressedMapPos().getValue().getX(), 1);

        CountDownLatch saved = new CountDownLatch(1); // the pick is stored on AsyncTask's serial executor
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
        saved.await(10, TimeUnit.SECONDS);
        SearchActivity reopened = openSearch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, reopened.rvSearchHistory.getAdapter().getItemCount());
        reopened.rvSearchHistory.findViewHolderForAdapterPosition(0).itemView.performClick();
        backOnTheMap(reopened);
        assertEquals("Azadi Tower", screen.viewModel.getLongPressedTitle().getValue());
    }

    @Test
    public void backFromAPickedResultReopensTheSearchWithItsResults() {
        SearchActivity search = openSearch();
        search.etSearch.setText("azadi");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(SearchActivity.SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        search.rvSearchResult.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llSearchResultHolder).performClick();
        backOnTheMap(search);
        // Back on the picked point reopens the search over the map's area with the results it showed.
        screen.onBackPressed();
        opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SearchActivity.ACTION_BACK_TO_SEARCH, opened.intent.getAction());
        assertEquals("azadi", opened.intent.getStringExtra("QUERY"));
        assertEquals(screen.mapView.getFocusPos().getX(), opened.intent.getDoubleExtra("CENTER_X", 0), 1e-6);
        SearchActivity back = Robolectric.buildActivity(SearchActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, back.rvSearchResult.getVisibility());
        assertEquals(1, back.rvSearchResult.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheReopenedSearchWithoutAPickLeavesThePlaceForTheMap() {
        SearchActivity search = openSearch();
        search.etSearch.setText("azadi");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(SearchActivity.SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        search.rvSearchResult.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llSearchResultHolder).performClick();
        backOnTheMap(search);
        screen.onBackPressed();
        opened = shadowOf(screen).getNextStartedActivityForResult();
        // A copy: the search screen clears the action of the intent it was opened with.
        SearchActivity back = Robolectric.buildActivity(SearchActivity.class, new Intent(opened.intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        back.cvBack.performClick(); // closed with no pick
        backOnTheMap(back);
        // The map is in its own mode again: back now asks to leave the app, and no search reopens.
        shadowOf(screen).clearNextStartedActivities();
        screen.onBackPressed();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.exitDialog.isShowing());
        screen.exitDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPersonalPointPickedFromSearchIsTheMapsPoint() {
        SearchActivity search = openSearch();
        PersonalPointActivity points = Robolectric.buildActivity(PersonalPointActivity.class,
                new Intent(search, PersonalPointActivity.class)).setup().get();
        PersonalPointModel home = new PersonalPointModel("Home", "HOME");
        home.setPointX(5_720_000);
        home.setPointY(4_262_000);
        points.adapter.clickListener.onClick(home);
        shadowOf(Looper.getMainLooper()).idle();
        backOnTheMap(search);
        assertEquals(5_720_000, screen.viewModel.getLongPressedMapPos().getValue().getX(), 1e-6);
        assertEquals(4_262_000, screen.viewModel.getLongPressedMapPos().getValue().getY(), 1e-6);
        assertEquals("Home", screen.viewModel.getLongPressedTitle().getValue());
    }

    /** Taps the main screen's search field and starts the screen it asks for with request code 1000. */
    private SearchActivity openSearch() {
        screen.tvSearch.performClick();
        opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1000, opened.requestCode);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** ApiClient keeps each service it built on the shared client; they are built anew on the one in use. */
    private static void forgetApis() throws IllegalAccessException {
        for (Field api : ApiClient.class.getDeclaredFields()) {
            if (Modifier.isStatic(api.getModifiers()) && !Modifier.isFinal(api.getModifiers())) {
                api.setAccessible(true);
                api.set(null, null);
            }
        }
    }

    /** The search screen has closed and the main screen gets its result. */
    private void backOnTheMap(SearchActivity search) {
        assertTrue(search.isFinishing());
        shadowOf(screen).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
