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
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ExploreRequest;

/** Explore's main list with several row types (an experience with photos, a horizontal and a vertical list, vicinity
 * tiles) lays its rows out one under another, each row's texts showing and its photos in their cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h2400dp")
public class ExploreRowsLayoutTest {

    private static String poi(String id, String size) {
        return "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"" + id + "\",\"name\":\"Name " + id + "\",\"size\":\"" + size + "\",\"lat\":35.8,"
                + "\"lng\":51.42,\"photos\":[{\"uuid\":\"" + id + "1\",\"url\":\"file:///a.jpg\"},{\"uuid\":\"" + id + "2\",\"url\":\"file:///b.jpg\"}]}}";
    }

    private static final String PAGE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"EXPERIENCE_ITEM\",\"data\":{\"id\":\"e1\","
            + "\"author\":{\"id\":7,\"name\":\"Sara\"},\"comment\":{\"uuid\":\"c1\",\"text\":\"Great view\"},\"point\":{\"name\":\"Darband\"},"
            + "\"photos\":[{\"uuid\":\"p1\",\"url\":\"file:///p1.jpg\"},{\"uuid\":\"p2\",\"url\":\"file:///p2.jpg\"}]}},"
            + "{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"h\",\"title\":\"Nearby\",\"orientationType\":\"HORIZONTAL\",\"items\":[" + poi("a", "LANDSCAPE_XSMALL") + "]}},"
            + "{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"v\",\"title\":\"Cafes\",\"orientationType\":\"VERTICAL\",\"items\":[" + poi("b", "GALLERY") + "]}},"
            + "{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"s\",\"title\":\"Around\",\"orientationType\":\"HORIZONTAL\",\"items\":["
            + "{\"type\":\"SIGN_VICINITY_ITEM\",\"data\":{\"title\":\"Tajrish square\",\"subtitle\":\"North\",\"center\":{\"x\":1,\"y\":2},\"zoomLevel\":14}}]}}]}";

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
    /** The next app's Explore.init builds its clients again; explore's settings singleton drops this test's preferences. */
    @After
    public void tearDown() throws Exception {
        Explore.initialized = false;
        java.lang.reflect.Field helper = PreferencesHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void rowsLieOneUnderAnotherWithTheirTextsAndPhotos() {
        OkHttpClient server = new OkHttpClient.Builder().dispatcher(new Dispatcher(calls)).addInterceptor(chain -> {
            boolean title = chain.request().url().encodedPath().startsWith("/explore/getTitle/");
            boolean first = title || "0".equals(chain.request().url().queryParameter("page"));
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(first ? 200 : 204).message("OK")
                    .body(ResponseBody.create(!first ? "" : title ? "{\"title\":\"Tajrish\"}" : PAGE, MediaType.get("application/json"))).build();
        }).build();
        Explore.initialized = false;
        Explore.init(BaseApplication.getAppContext(), server, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return true; }
                    @Override public boolean isAnonymousUser(Context c) { return true; }
                }, Explore.eventLogger);
        // As InboxMessageActivity.openExplore sends a tapped explore link.
        Intent link = new Intent().putExtra("open_explore", new Gson().toJson(new ExploreRequest("app://explore.app.example/?center=51.42,35.8&zoom=15")));
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle(() -> texts(screen.getWindow().getDecorView()).contains("Tajrish square"));
        ExploreFragment explore = (ExploreFragment) screen.getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
        assertNotNull(explore);
        RecyclerView list = explore.getView().findViewById(R.id.mainRecyclerView);
        String all = texts(list);
        for (String text : new String[] {"Sara", "Great view", "Darband", "Nearby", "Name a", "Cafes", "Name b", "Around", "Tajrish square"})
            assertTrue(text + " in " + all, all.contains(text));
        for (int i = 1; i < list.getChildCount(); i++) {
            View above = list.getChildAt(i - 1), row = list.getChildAt(i);
            assertTrue("row " + i + " starts under the one above", row.getTop() >= above.getBottom());
            assertTrue("row " + i + " is no screen high", row.getHeight() < list.getHeight() / 2);
        }
        // The experience's photos fill their strip, each in its card; a gallery's photos are tiles in theirs.
        RecyclerView strip = list.findViewById(R.id.photosRecyclerView);
        View photo = strip.getChildAt(0).findViewById(R.id.poiPhotoImageView);
        assertEquals(R.id.imageCardView, ((View) photo.getParent()).getId());
        assertTrue("photo " + photo.getWidth() + "x" + photo.getHeight() + " of strip " + strip.getHeight(),
                photo.getHeight() > strip.getHeight() / 2 && photo.getWidth() > list.getWidth() / 2);
        View galleryPhoto = list.findViewById(R.id.imagesRecyclerView).findViewById(R.id.imageView);
        assertEquals(R.id.imageCardView, ((View) galleryPhoto.getParent()).getId());
        assertTrue(galleryPhoto.getHeight() > 0 && galleryPhoto.getWidth() < list.getWidth() / 2);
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
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
