package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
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
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ExploreRequest;

/** Explore opened from an inbox link: tapping an experience's author opens the author's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExploreAuthorProfileTest {

    private static final String TITLE = "{\"title\":\"Tajrish\"}";
    /** The main page's list: one user's experience. */
    private static final String PAGE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"EXPERIENCE_ITEM\",\"data\":{\"id\":\"e1\","
            + "\"author\":{\"id\":7,\"name\":\"Sara\"},\"comment\":{\"uuid\":\"c1\",\"text\":\"Great view\"},\"point\":{\"name\":\"Darband\"},"
            + "\"photos\":[{\"uuid\":\"p1\",\"url\":\"file:///p1.jpg\"}]}}]}";

    private ActivityController<MainActivity> controller;

    /** Explore's openers are process-wide; a fresh start has none until something starts the photo flow. */
    @Before
    public void freshStart() {
        Explore.profileViewerInterface = null;
    }

    @After
    public void tearDown() throws Exception {
        // Closing the screen clears its image loads: one still decoding would set its picture during the next test.
        if (controller != null) controller.pause().stop().destroy();
        Explore.initialized = false;
        Explore.profileViewerInterface = null;
        java.lang.reflect.Field helper = PreferencesHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void tappingAnExperiencesAuthorOpensTheirProfile() {
        // The explore server: the page's title, then one page of the list; the next page ends it (204).
        // Its calls run on the main looper, as a device hands Retrofit's answers to the main thread: on
        // OkHttp's own threads an answer could come before the page listens for it, and be lost.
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
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(first ? 200 : 204).message("OK")
                    .body(ResponseBody.create(!first ? "" : title ? TITLE : PAGE, MediaType.get("application/json"))).build();
        }).build();
        Explore.initialized = false;
        Explore.init(BaseApplication.getAppContext(), server, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return true; }
                    @Override public boolean isAnonymousUser(Context c) { return true; }
                }, Explore.eventLogger);

        // As InboxMessageActivity.openExplore sends a tapped explore link.
        Intent link = new Intent().putExtra("open_explore",
                new Gson().toJson(new ExploreRequest("app://explore.app.example/?center=51.42,35.8&zoom=15")));
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity screen = controller.get();
        View author = null;
        for (long end = System.nanoTime() + 10_000_000_000L; author == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            author = find(screen.getWindow().getDecorView(), "Sara");
        }
        assertNotNull(author);

        author.performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(7L, profile.getLongExtra("playerId", 0));
    }

    /** The shown text view with the text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()))
            return view;
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++)
            found = find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }
}
