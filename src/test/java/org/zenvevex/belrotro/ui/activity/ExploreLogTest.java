package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.domain.model.logger.ExploreLog;
import org.zenvevex.belrotro.explore.domain.model.logger.Screen;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ExploreRequest;

/** Explore's logging: the page an inbox link opens records its refresh (lists shown, the server's answer time) and its
 * sheet's moves in the app's analytics, through the logger BaseApplication hands explore. */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the list lays out the rows on screen only.
@Config(application = BaseApplication.class, qualifiers = "h1000dp")
public class ExploreLogTest {

    private static final String TITLE = "{\"title\":\"Tajrish\"}";
    private static final String PAGE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"EXPERIENCE_ITEM\",\"data\":{\"id\":\"e1\","
            + "\"author\":{\"id\":7,\"name\":\"Sara\"},\"comment\":{\"uuid\":\"c1\",\"text\":\"Great view\"},\"point\":{\"name\":\"Darband\"},\"photos\":[]}},"
            + "{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"l1\",\"title\":\"Cafes\",\"orientationType\":\"VERTICAL\","
            + "\"showMore\":{\"headerTitle\":\"All cafes\"},\"items\":[{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h1\","
            + "\"name\":\"Cafe One\",\"size\":\"NO_PHOTO\",\"lat\":35.8,\"lng\":51.42}}]}}]}";

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Explore.initialized = false;
        java.lang.reflect.Field helper = PreferencesHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void thePagesRefreshIsLoggedWithItsAnswerTime() {
        open();
        Pattern refresh = Pattern.compile("event Explore Refresh .*List Count=2.*");
        settle(() -> logged(refresh));

        String event = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            if (refresh.matcher(item.msg).matches()) event = item.msg;
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("FirebaseAnalytics")), event != null);
        Matcher time = Pattern.compile("Response Time=(\\d+)").matcher(event);
        assertTrue(event, time.find() && Long.parseLong(time.group(1)) >= 250);
    }

    @Test
    public void theSheetsMovesAreLoggedAsTheyHappen() {
        MainActivity screen = open();
        // The page opens collapsed; a list's "more" expands it over the details page.
        settle(() -> logged(Pattern.compile("event Explore Collapsed .*")) && find(screen.getWindow().getDecorView(), "All cafes") != null);
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("FirebaseAnalytics")), logged(Pattern.compile("event Explore Collapsed .*")));
        ShadowLog.clear();
        find(screen.getWindow().getDecorView(), "All cafes").performClick();
        settle(() -> logged(Pattern.compile("event Explore Expanded .*")));

        assertTrue(String.valueOf(ShadowLog.getLogsForTag("FirebaseAnalytics")), logged(Pattern.compile("event Explore Expanded .*")));
        assertFalse(logged(Pattern.compile("event Explore Collapsed .*")));
    }

    @Test
    public void aNewScreenSessionStartsItsOwnLog() {
        ExploreLog log = new ExploreLog();
        Screen first = log.addScreen(1);
        first.addAction(Screen.Action.create(Screen.CLICK_SHOW_MORE));
        log.addScreen(2);

        Screen second = log.addScreen(1);

        assertTrue(second != first && second.getActions().isEmpty() && second.getScreens().isEmpty());
        assertTrue(log.getFlow().screen == second);
    }

    /** Opens explore as an inbox link does, over an explore server that takes 250 ms over a list's first page. */
    private MainActivity open() {
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient server = new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
            @Override public void execute(Runnable call) { main.post(call); }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        })).addInterceptor(chain -> {
            boolean title = chain.request().url().encodedPath().startsWith("/explore/getTitle/");
            boolean first = title || "0".equals(chain.request().url().queryParameter("page"));
            if (first && !title) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(250));
                try { Thread.sleep(250); } catch (InterruptedException e) { throw new java.io.IOException(e); }
            }
            // The next page ends the list (204), as the server does.
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(first ? 200 : 204).message("OK")
                    .body(ResponseBody.create(!first ? "" : title ? TITLE : PAGE, MediaType.get("application/json"))).build();
        }).build();
        // Explore's clients and logger as BaseApplication made them, over the fake server.
        Explore.initialized = false;
        Explore.init(BaseApplication.getAppContext(), server, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return true; }
                    @Override public boolean isAnonymousUser(Context c) { return true; }
                }, Explore.eventLogger);
        ShadowLog.clear();
        Intent link = new Intent().putExtra("open_explore",
                new Gson().toJson(new ExploreRequest("app://explore.app.example/?center=51.42,35.8&zoom=15")));
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        return controller.get();
    }

    private static void settle(java.util.function.BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean logged(Pattern event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            if (event.matcher(item.msg).matches()) return true;
        return false;
    }

    /** The view to click for a text: the text's nearest clickable holder. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable()) view = (View) view.getParent();
            return view;
        }
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++)
            found = find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }
}
