package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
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
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.explore.views.fragments.ExploreContentFragment;
import org.zenvevex.belrotro.explore.views.fragments.ExploreDetailsFragment;
import org.zenvevex.belrotro.explore.views.fragments.ExploreDetailsSortBottomsheet;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;
import org.zenvevex.belrotro.explore.views.viewHolders.ExploreViewHolderFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ExploreRequest;

/** What explore's page and its details page show when the explore server fails or has nothing, and their retry; the
 * list's end stops its paging; a like the server refuses is taken back. */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the lists lay out the rows on screen only.
@Config(application = BaseApplication.class, qualifiers = "h1000dp")
public class ExploreErrorPathsTest {

    private static final String TITLE = "{\"title\":\"Tajrish\"}";
    private static final String PAGE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"l1\",\"title\":\"Cafes\","
            + "\"orientationType\":\"VERTICAL\",\"showMore\":{\"headerTitle\":\"All cafes\"},\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h1\",\"name\":\"Cafe One\",\"size\":\"NO_PHOTO\",\"lat\":35.8,\"lng\":51.42}}]}}]}";
    private static final String LIST = "{\"id\":\"l1\",\"title\":\"Cafes\",\"sortOptions\":[{\"title\":\"Nearest\",\"slug\":\"distance\"},"
            + "{\"title\":\"Top rated\",\"slug\":\"rate\"}],\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h2\",\"name\":\"Cafe Two\",\"size\":\"NO_PHOTO\",\"lat\":35.81,\"lng\":51.43}}]}";
    private static final String EXPERIENCE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"EXPERIENCE_ITEM\",\"data\":{\"id\":\"e1\","
            + "\"author\":{\"id\":7,\"name\":\"Sara\"},\"comment\":{\"uuid\":\"c1\",\"text\":\"Great view\",\"like\":{\"count\":3,\"likedByMe\":false}},"
            + "\"point\":{\"name\":\"Darband\"},\"photos\":[]}}]}";
    /** An answer that fails with this HTTP code. */
    private static final String ERROR = "500";

    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** The explore server's answer to each call: a body, ERROR, or null for 204 (nothing more). */
    private volatile Function<HttpUrl, String> answer = ExploreErrorPathsTest::normal;
    private ActivityController<MainActivity> controller;
    private boolean guest = true;

    private final OkHttpClient server = new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
        // Calls run on the main looper, as a device hands Retrofit's answers to the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        @Override public void execute(Runnable call) { main.post(call); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
    })).addInterceptor(chain -> {
        HttpUrl url = chain.request().url();
        asked.add(url.encodedPath() + "?" + url.encodedQuery());
        String body = answer.apply(url);
        int code = body == null ? 204 : ERROR.equals(body) ? 500 : 200;
        return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("OK")
                .body(ResponseBody.create(code == 200 ? body : "", MediaType.get("application/json"))).build();
    }).build();

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        Explore.initialized = false;
        java.lang.reflect.Field helper = PreferencesHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void aFailedTitleShowsTheServerErrorAndRetryLoadsThePage() {
        answer = url -> url.encodedPath().startsWith("/explore/getTitle/") ? ERROR : normal(url);
        MainActivity screen = open();
        View page = content(screen).getView();
        settle(() -> page.findViewById(R.id.errorViewContainer).isShown());

        assertEquals(screen.getString(R.string.explore_module_server_error_title), text(page, R.id.errorTextView));
        assertTrue(page.findViewById(R.id.retryView).isShown());
        assertFalse(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/explore/v2/expanded/")));

        answer = ExploreErrorPathsTest::normal;
        page.findViewById(R.id.retryView).performClick();
        settle(() -> texts(page).contains("Cafe One"));
        assertTrue(texts(page), texts(page).contains("Cafe One"));
        assertFalse(page.findViewById(R.id.errorViewContainer).isShown());
    }

    @Test
    public void anEmptyExperiencesListSaysSoWithoutRetry() {
        answer = url -> url.encodedPath().startsWith("/explore/getTitle/") ? TITLE : null;
        MainActivity screen = open();
        View page = content(screen).getView();
        settle(() -> page.findViewById(R.id.errorViewContainer).isShown());

        assertEquals(screen.getString(R.string.explore_module_not_found_experiences_message_title), text(page, R.id.errorTextView));
        // Nothing more to ask for: no retry button and no warning icon.
        assertEquals(View.GONE, page.findViewById(R.id.retryView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.imgErrorAlert).getVisibility());
    }

    @Test
    public void aFailedDetailsListShowsTheServerErrorAndRetryLoadsIt() {
        answer = url -> "l1".equals(url.queryParameter("id")) ? ERROR : normal(url);
        MainActivity screen = open();
        settle(() -> find(screen.getWindow().getDecorView(), "All cafes") != null);
        find(screen.getWindow().getDecorView(), "All cafes").performClick();
        settle(() -> details(screen) != null && details(screen).getView().findViewById(R.id.retryView).isShown());
        View list = details(screen).getView();

        assertTrue(list.findViewById(R.id.errorViewContainer).isShown());
        assertEquals(screen.getString(R.string.explore_module_server_error_title), text(list, R.id.errorTextView));

        answer = ExploreErrorPathsTest::normal;
        list.findViewById(R.id.retryView).performClick();
        settle(() -> texts(list).contains("Cafe Two"));
        assertTrue(texts(list), texts(list).contains("Cafe Two"));
        assertFalse(list.findViewById(R.id.errorViewContainer).isShown());
    }

    @Test
    public void aFailedReloadInAnotherOrderShowsItsErrorTitle() {
        MainActivity screen = open();
        settle(() -> find(screen.getWindow().getDecorView(), "All cafes") != null);
        find(screen.getWindow().getDecorView(), "All cafes").performClick();
        settle(() -> details(screen) != null && texts(details(screen).getView()).contains("Cafe Two"));
        ExploreDetailsFragment details = details(screen);

        answer = url -> "rate".equals(url.queryParameter("orderBy")) ? ERROR : normal(url);
        details.getView().findViewById(R.id.tv_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExploreDetailsSortBottomsheet sheet = null;
        for (Fragment f : details.getChildFragmentManager().getFragments())
            if (f instanceof ExploreDetailsSortBottomsheet) sheet = (ExploreDetailsSortBottomsheet) f;
        assertNotNull(sheet);
        find(sheet.getView(), "Top rated").performClick();
        settle(() -> details.getView().findViewById(R.id.retryView).isShown());

        View list = details.getView();
        assertTrue(list.findViewById(R.id.errorViewContainer).isShown());
        // The first page's success hid the error texts; the failed reload shows them again.
        assertTrue(list.findViewById(R.id.errorTextView).isShown());
        assertTrue(list.findViewById(R.id.errorSubtitleTextView).isShown());
        assertEquals(screen.getString(R.string.explore_module_server_error_title), text(list, R.id.errorTextView));
    }

    @Test
    public void theListsEndStopsAskingForMorePages() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++)
            rows.append(i == 0 ? "" : ",").append(EXPERIENCE, EXPERIENCE.indexOf("{\"type\""), EXPERIENCE.length() - 2);
        String longPage = "{\"id\":\"experiences\",\"items\":[" + rows + "]}";
        answer = url -> url.encodedPath().startsWith("/explore/getTitle/") ? TITLE : "0".equals(url.queryParameter("page")) ? longPage : null;
        MainActivity screen = open();
        View page = content(screen).getView();
        RecyclerView list = page.findViewById(R.id.mainRecyclerView);
        settle(() -> texts(page).contains("Great view"));

        // Scrolling to the list's end asks for the next page, which the server ends (204).
        list.scrollBy(0, 100_000);
        settle(() -> asked.stream().anyMatch(a -> a.contains("page=1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moving about at the end asks for nothing more.
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asked.toString(), 1, asked.stream().filter(a -> a.contains("page=1")).count());
    }

    @Test
    public void anEmptyNextDetailsPageLeavesNoLoaderAtTheListsEnd() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++)
            rows.append(i == 0 ? "" : ",").append("{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h").append(i)
                    .append("\",\"name\":\"Cafe ").append(i).append("\",\"size\":\"NO_PHOTO\",\"lat\":35.81,\"lng\":51.43}}");
        String longList = LIST.substring(0, LIST.indexOf("\"items\":[") + 9) + rows + "]}";
        answer = url -> !"l1".equals(url.queryParameter("id")) ? normal(url)
                : "0".equals(url.queryParameter("page")) ? longList : "{\"id\":\"l1\",\"title\":\"More cafes\",\"items\":[]}";
        MainActivity screen = open();
        settle(() -> find(screen.getWindow().getDecorView(), "All cafes") != null);
        find(screen.getWindow().getDecorView(), "All cafes").performClick();
        settle(() -> details(screen) != null && texts(details(screen).getView()).contains("Cafe 0"));
        View page = details(screen).getView();
        RecyclerView list = page.findViewById(R.id.itemsRecyclerView);

        // The list's end asks for the next page, which comes back with no rows.
        list.scrollBy(0, 100_000);
        settle(() -> "More cafes".equals(text(page, R.id.titleView)));
        // The list's diff runs off the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            assertNotEquals(ExploreViewHolderFactory.VIEW_TYPE_PAGINATION_LOADING, list.getAdapter().getItemViewType(i));
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() {
        // The like goes out on the io scheduler; run it in place so the server's answer finds it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        guest = false;
        answer = url -> url.encodedPath().startsWith("/poi-review/like") ? ERROR
                : url.encodedPath().startsWith("/explore/getTitle/") ? TITLE : "0".equals(url.queryParameter("page")) ? EXPERIENCE : null;
        MainActivity screen = open();
        View page = content(screen).getView();
        // The list's end (204) is known before the tap, so no page request runs beside the like.
        settle(() -> asked.stream().anyMatch(a -> a.contains("page=1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView like = page.findViewById(R.id.likeCountTextView);
        assertEquals("3", like.getText().toString());

        asked.clear();
        like.performClick();
        assertEquals("4", like.getText().toString());
        // The row shown now (the list may have bound the row again meanwhile).
        settle(() -> "3".contentEquals(((TextView) page.findViewById(R.id.likeCountTextView)).getText()));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/poi-review/like")));
        assertEquals(asked.toString(), "3", ((TextView) page.findViewById(R.id.likeCountTextView)).getText().toString());
    }

    /** Each list's first page, then 204 (its end), as the server does. */
    private static String normal(HttpUrl url) {
        if (url.encodedPath().startsWith("/explore/getTitle/")) return TITLE;
        if (!"0".equals(url.queryParameter("page"))) return null;
        return "l1".equals(url.queryParameter("id")) ? LIST : PAGE;
    }

    /** Opens explore as an inbox message's link does. */
    private MainActivity open() {
        Explore.initialized = false;
        Explore.init(BaseApplication.getAppContext(), server, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return guest; }
                    @Override public boolean isAnonymousUser(Context c) { return guest; }
                }, Explore.eventLogger);
        Intent link = new Intent().putExtra("open_explore",
                new Gson().toJson(new ExploreRequest("app://explore.app.example/?center=51.42,35.8&zoom=15")));
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        return controller.get();
    }

    private static ExploreFragment explore(MainActivity screen) {
        return (ExploreFragment) screen.getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
    }

    private static ExploreContentFragment content(MainActivity screen) {
        for (Fragment f : explore(screen).getChildFragmentManager().getFragments())
            if (f instanceof ExploreContentFragment) return (ExploreContentFragment) f;
        return null;
    }

    private static ExploreDetailsFragment details(MainActivity screen) {
        return explore(screen) == null ? null : explore(screen).findExploreNextLevel();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void settle(java.util.function.BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String texts(View view) {
        if (view instanceof TextView) return view.isShown() ? ((TextView) view).getText() + "|" : "";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** The view to click for a shown text: the text's nearest clickable holder. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++)
            found = find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }
}
