package org.zenvevex.belrotro.explore.views.viewHolders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ExploreRequest;

/** Explore's experience rows: a like the server sends only in part (a count without the user's own like, as it may
 * for a guest) shows the comment with the like counter hidden, as comment-experience rows do; a vertical list whose
 * "more" asks for a shadow fades its last comment experience out, its place and like hidden, as it does other rows;
 * an experience without a place shows no place box; a list sent without items still shows its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h2400dp")
public class ExploreExperienceRowsTest {

    private static final String PAGE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"EXPERIENCE_ITEM\",\"data\":{\"id\":\"e1\","
            + "\"author\":{\"id\":7,\"name\":\"Sara\"},\"comment\":{\"uuid\":\"c1\",\"text\":\"Great view\",\"like\":{\"count\":3}},"
            + "\"point\":{\"name\":\"Darband\"},\"photos\":[]}}]}";
    private static final String SHADOW_LIST = "{\"id\":\"experiences\",\"items\":[{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"r\","
            + "\"title\":\"Reviews\",\"orientationType\":\"VERTICAL\",\"showMore\":{\"itemTitle\":\"All reviews\",\"itemStyle\":\"SHADOW\"},"
            + "\"items\":[{\"type\":\"COMMENT_EXPERIENCE_ITEM\",\"data\":{\"id\":\"x1\",\"author\":{\"id\":8,\"name\":\"Reza\"},"
            + "\"comment\":{\"uuid\":\"c2\",\"text\":\"Lovely tea\"},\"point\":{\"name\":\"Cafe One\"}}}]}}]}";

    private static final String NO_PLACE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"EXPERIENCE_ITEM\",\"data\":{\"id\":\"e2\","
            + "\"author\":{\"id\":9,\"name\":\"Mina\"},\"comment\":{\"uuid\":\"c3\",\"text\":\"Quiet morning\"},\"photos\":[]}}]}";
    private static final String NO_ITEMS = "{\"id\":\"experiences\",\"items\":[{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"n\","
            + "\"title\":\"Coming soon\",\"orientationType\":\"HORIZONTAL\"}}]}";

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
    public void anExperienceWithACountOnlyShowsItsCommentWithoutTheCounter() {
        RecyclerView list = open(PAGE, "Great view");
        assertTrue(texts(list), texts(list).contains("Great view"));
        View counter = list.findViewById(R.id.likeCountTextView);
        assertNotNull(counter);
        assertEquals(View.GONE, counter.getVisibility());
    }

    @Test
    public void aShadowListFadesOutItsLastCommentExperience() {
        RecyclerView list = open(SHADOW_LIST, "Lovely tea");
        View row = find(list, "Lovely tea");
        assertNotNull(texts(list), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottomShadowView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.poiViewGroup).getVisibility());
    }

    @Test
    public void anExperienceWithoutAPlaceShowsNoPlaceBox() {
        RecyclerView list = open(NO_PLACE, "Quiet morning");
        View row = find(list, "Quiet morning");
        assertNotNull(texts(list), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals(View.GONE, row.findViewById(R.id.poiViewGroup).getVisibility());
    }

    @Test
    public void aListWithoutItemsShowsItsTitle() {
        RecyclerView list = open(NO_ITEMS, "Coming soon");
        assertTrue(texts(list), texts(list).contains("Coming soon"));
    }

    /** Opens explore as an inbox link does over a server whose first page is the given one; returns the main list. */
    private RecyclerView open(String page, String shown) {
        OkHttpClient server = new OkHttpClient.Builder().dispatcher(new Dispatcher(calls)).addInterceptor(chain -> {
            boolean title = chain.request().url().encodedPath().startsWith("/explore/getTitle/");
            boolean first = title || "0".equals(chain.request().url().queryParameter("page"));
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(first ? 200 : 204).message("OK")
                    .body(ResponseBody.create(!first ? "" : title ? "{\"title\":\"Tajrish\"}" : page, MediaType.get("application/json"))).build();
        }).build();
        Explore.initialized = false;
        Explore.init(BaseApplication.getAppContext(), server, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return true; }
                    @Override public boolean isAnonymousUser(Context c) { return true; }
                }, Explore.eventLogger);
        // As InboxMessageActivity.openExplore sends a tapped explore link.
        Intent link = new Intent().putExtra("open_explore", new Gson().toJson(new ExploreRequest("app://explore.app.example/?center=51.42,35.8&zoom=15")));
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity screen = controller.get();
        settle(() -> texts(screen.getWindow().getDecorView()).contains(shown));
        ExploreFragment explore = (ExploreFragment) screen.getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
        assertNotNull(explore);
        return explore.getView().findViewById(R.id.mainRecyclerView);
    }

    /** Answers the calls made and lets the main looper run (and lay lists out) until done. */
    private void settle(java.util.function.BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            for (Runnable call; (call = calls.next()) != null; ) call.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++)
            found = find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
