package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import unnamed.LeaderBoardFragment;
import unnamed.LoginManager;
import unnamed.SessionData;

/**
 * The leader board, as the own profile's header opens it: its tabs come from the titles answer, each
 * tab's page lists the players, and the signed-in player's rank card shows the server's position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LeaderBoardTest {

    private static final String TITLES = "{\"tabs\":[{\"title\":\"Weekly\",\"type\":1},{\"title\":\"All time\",\"type\":2}]}";
    private static final String PAGE = "{\"data\":{\"currentPosition\":4,\"currentScore\":120,\"currentPlayerId\":42,"
            + "\"displayCurrentPosition\":\"4th\",\"items\":[{\"playerId\":7,\"value\":\"900\",\"name\":\"Sara\",\"rank\":\"1\","
            + "\"playerLevelTitle\":\"Guide\",\"pic\":\"\"},{\"playerId\":42,\"value\":\"120\",\"name\":\"Me\",\"rank\":\"4\","
            + "\"playerLevelTitle\":\"Starter\",\"pic\":\"\"}]}}";
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ActivityController<LeaderBoardActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        // Calls run on the main looper, as a device hands Retrofit's answers to the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        set(ServiceFactory.class, "client", new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
            @Override public void execute(Runnable call) { main.post(call); }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        })).addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            boolean titles = chain.request().url().encodedPath().endsWith("/leaderboard/titles/");
            boolean first = titles || "0".equals(chain.request().url().queryParameter("page"));
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(first ? 200 : 204).message("")
                    .body(ResponseBody.create(!first ? "" : titles ? TITLES : PAGE, MediaType.get("application/json"))).build();
        }).build());
        set(ApiClient.class, "leaderBoardApi", null);
        SessionData session = new SessionData();
        session.token = "t";
        session.refreshToken = "r";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        set(ServiceFactory.class, "client", null); // the app makes its client anew
        set(ApiClient.class, "leaderBoardApi", null);
    }

    @Test
    public void tabsPagesAndTheRankCardComeFromTheServer() {
        controller = Robolectric.buildActivity(LeaderBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity.class)).setup();
        LeaderBoardActivity board = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.get(0), asked.get(0).endsWith("gamification/v1/leaderboard/titles/"));
        assertEquals(2, board.tabLayout.getTabCount());
        assertEquals("All time", board.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Weekly", board.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, board.viewPager.getCurrentItem()); // the last tab: the titles' first one
        assertTrue(asked.toString(), asked.stream().anyMatch(path -> path.endsWith("/leaderboard/?type=1&page=0&count=20")));

        LeaderBoardFragment weekly = (LeaderBoardFragment) board.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LeaderBoardFragment
                        && ((LeaderBoardFragment) fragment).leaderBoardType == 1).findFirst().get();
        assertEquals(2, weekly.adapter.getCount());
        assertEquals("Sara", weekly.adapter.getItem(0).name);
        assertEquals(View.VISIBLE, weekly.myRankLayout.getVisibility());
        assertEquals("4th", weekly.rankText.getText().toString());
        assertEquals("120", weekly.scoreText.getText().toString());

        // Another player's row opens their profile.
        ListView list = weekly.getView().findViewById(R.id.leaderBoardList);
        list.performItemClick(list, 0, 0);
        Intent profile = shadowOf(board).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(7L, profile.getLongExtra("playerId", 0));
    }

    @Test
    public void offlineTheLastBoardShowsFromTheCacheWithoutAsking() {
        controller = Robolectric.buildActivity(LeaderBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        int online = asked.size();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller = Robolectric.buildActivity(LeaderBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity.class)).setup();
        LeaderBoardActivity board = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(online, asked.size());
        assertEquals(2, board.tabLayout.getTabCount());
        assertEquals("Weekly", board.tabLayout.getTabAt(1).getText().toString());
        LeaderBoardFragment weekly = (LeaderBoardFragment) board.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LeaderBoardFragment
                        && ((LeaderBoardFragment) fragment).leaderBoardType == 1).findFirst().get();
        assertEquals(2, weekly.adapter.getCount());
        assertEquals("Sara", weekly.adapter.getItem(0).name);
        assertEquals("4th", weekly.rankText.getText().toString());
    }

    @Test
    public void aLinkNamingNoTabNumberStillShowsTheTabs() {
        controller = Robolectric.buildActivity(LeaderBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity.class)
                        .setData(Uri.parse("belrotro://leaderboard?tabposition=weekly"))).setup();
        LeaderBoardActivity board = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, board.tabLayout.getTabCount());
        assertEquals("Weekly", board.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, board.viewPager.getCurrentItem());
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
