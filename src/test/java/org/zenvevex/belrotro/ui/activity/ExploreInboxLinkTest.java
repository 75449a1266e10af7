package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.explore.views.fragments.ExploreDetailsFragment;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ExploreRequest;

/** An inbox message's explore link opens explore's page over the main screen; it lists what the explore server
 * answers for the link's place, and a list's "more" opens its details page. */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the list lays out the rows on screen only, and the experience's photo strip is 200dp high.
@Config(application = BaseApplication.class, qualifiers = "h1000dp")
public class ExploreInboxLinkTest {

    private static final String TITLE = "{\"title\":\"Tajrish\"}";
    /** The main page's list (explore's experiences list): a user's experience and a list with a "more". */
    private static final String PAGE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"EXPERIENCE_ITEM\",\"data\":{\"id\":\"e1\","
            + "\"author\":{\"id\":7,\"name\":\"Sara\"},\"comment\":{\"uuid\":\"c1\",\"text\":\"Great view\"},\"point\":{\"name\":\"Darband\"},"
            + "\"photos\":[{\"uuid\":\"p1\",\"url\":\"file:///p1.jpg\"}]}},{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"l1\",\"title\":\"Cafes\","
            + "\"orientationType\":\"VERTICAL\",\"showMore\":{\"headerTitle\":\"All cafes\"},\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h1\",\"name\":\"Cafe One\",\"size\":\"NO_PHOTO\",\"lat\":35.8,\"lng\":51.42}}]}}]}";
    private static final String EXPANDED = "{\"id\":\"l1\",\"title\":\"Cafes\",\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h2\",\"name\":\"Cafe Two\",\"size\":\"NO_PHOTO\",\"lat\":35.8,\"lng\":51.42}}]}";

    /** Runs the client's calls when the test says, on the test's thread. */
    private static final class QueueExecutor extends AbstractExecutorService {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        @Override public synchronized void execute(Runnable r) { tasks.add(r); }
        synchronized Runnable next() { return tasks.poll(); }
        @Override public void shutdown() { }  @Override public List<Runnable> shutdownNow() { return null; }
        @Override public boolean isShutdown() { return false; }  @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long t, TimeUnit u) { return true; }
    }

    private final QueueExecutor calls = new QueueExecutor();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    /** The next app's Explore.init builds its clients again instead of keeping this test's. */
    @After
    public void tearDown() throws Exception {
        Explore.initialized = false;
        // Explore's settings singleton keeps this test's preferences (its open counter): drop it.
        java.lang.reflect.Field helper = PreferencesHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void inboxLinkShowsExplorePageAndMoreOpensDetails() {
        OkHttpClient server = new OkHttpClient.Builder().dispatcher(new Dispatcher(calls)).addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            asked.add(path + "?" + chain.request().url().encodedQuery());
            String body = path.startsWith("/explore/getTitle/") ? TITLE
                    : "l1".equals(chain.request().url().queryParameter("id")) ? EXPANDED : PAGE;
            // One page of each list; the next page ends it (204), as the server does.
            boolean more = "0".equals(chain.request().url().queryParameter("page")) || body == TITLE;
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(more ? 200 : 204).message("OK")
                    .body(ResponseBody.create(more ? body : "", MediaType.get("application/json"))).build();
        }).build();
        // Explore's clients as BaseApplication makes them, over the fake server.
        Explore.initialized = false;
        Explore.init(BaseApplication.getAppContext(), server, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return true; }
                    @Override public boolean isAnonymousUser(Context c) { return true; }
                }, Explore.eventLogger);

        // As InboxMessageActivity.openExplore sends a tapped explore link.
        Intent link = new Intent().putExtra("open_explore",
                new Gson().toJson(new ExploreRequest("app://explore.app.example/?center=51.42,35.8&zoom=15")));
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle(() -> texts(screen.getWindow().getDecorView()).contains("Cafe One"));

        ExploreFragment explore = (ExploreFragment) screen.getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
        assertNotNull(explore);
        assertTrue(explore.isExploreActive());
        assertTrue(asked.toString(), asked.get(0).startsWith("/explore/getTitle/"));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/explore/v2/expanded/") && a.contains("zoom=15")));
        String page = texts(explore.getView());
        assertTrue(page, page.contains("Tajrish") && page.contains("Great view") && page.contains("Cafes") && page.contains("Cafe One"));

        find(explore.getView(), "All cafes").performClick();
        settle(() -> explore.findExploreNextLevel() != null && texts(explore.findExploreNextLevel().getView()).contains("Cafe Two"));
        ExploreDetailsFragment details = explore.findExploreNextLevel();
        assertNotNull(details);
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/explore/v2/expanded/") && a.contains("id=l1")));
        assertTrue(texts(details.getView()), texts(details.getView()).contains("Cafe Two"));
    }

    /** Answers the calls made and lets the main looper run (and lay lists out) until done; lists diff off the main thread. */
    private void settle(java.util.function.BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            for (Runnable call; (call = calls.next()) != null; ) call.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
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
