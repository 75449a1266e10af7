package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.rallevia.core.MapPos;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.explore.views.fragments.ExploreDetailsFragment;
import org.zenvevex.belrotro.explore.views.fragments.ExploreDetailsSortBottomsheet;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;
import org.zenvevex.belrotro.photoviewer.PhotoViewer;
import org.zenvevex.belrotro.photoviewer.repositories.api.PhotoViewerApiInterface;
import org.zenvevex.belrotro.photoviewer.views.fragments.PhotoViewerDialogFragment;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.map.android.view.wrapper.MapView;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ExploreRequest;

/** Explore's details page, opened from a list's "more" on the page an inbox link opens: its rows, its sort sheet and
 * its gallery photos. */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the lists lay out the rows on screen only.
@Config(application = BaseApplication.class, qualifiers = "h1000dp")
public class ExploreDetailsPageTest {

    private static final String TITLE = "{\"title\":\"Tajrish\"}";
    private static final String PAGE = "{\"id\":\"experiences\",\"items\":[{\"type\":\"BRIEF_LIST\",\"data\":{\"id\":\"l1\",\"title\":\"Cafes\","
            + "\"orientationType\":\"VERTICAL\",\"showMore\":{\"headerTitle\":\"All cafes\"},\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h1\",\"name\":\"Cafe One\",\"size\":\"NO_PHOTO\",\"lat\":35.8,\"lng\":51.42}}]}}]}";
    /** The list's first page in its default order: a place without photos and one with a gallery. */
    private static final String NEAREST = "{\"id\":\"l1\",\"title\":\"Cafes\",\"sortOptions\":[{\"title\":\"Nearest\",\"slug\":\"distance\"},"
            + "{\"title\":\"Top rated\",\"slug\":\"rate\"}],\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h2\",\"name\":\"Cafe Two\",\"size\":\"NO_PHOTO\",\"lat\":35.81,\"lng\":51.43}},"
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h3\",\"name\":\"Cafe Gallery\",\"size\":\"GALLERY\",\"lat\":35.8,\"lng\":51.42,"
            + "\"photos\":[{\"uuid\":\"p1\",\"url\":\"file:///p1.jpg\"},{\"uuid\":\"p2\",\"url\":\"file:///p2.jpg\"}]}}]}";
    private static final String TOP_RATED = "{\"id\":\"l1\",\"title\":\"Cafes\",\"sortOptions\":[{\"title\":\"Nearest\",\"slug\":\"distance\"},"
            + "{\"title\":\"Top rated\",\"slug\":\"rate\"}],\"items\":["
            + "{\"type\":\"POI_ITEM\",\"data\":{\"hashedId\":\"h4\",\"name\":\"Cafe Three\",\"size\":\"NO_PHOTO\",\"lat\":35.8,\"lng\":51.42}}]}";
    private static final String PHOTO = "{\"uuid\":\"p2\",\"author\":{\"playerId\":5,\"name\":\"Sara\"},\"likeCount\":4}";

    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;
    private PhotoViewerApiInterface photoApi;

    /** The explore and photo servers: each list's first page, then 204 (its end), as the server does. */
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
        String body = url.encodedPath().startsWith("/explore/getTitle/") ? TITLE
                : url.encodedPath().startsWith("/poi-photo/") ? PHOTO
                : !"0".equals(url.queryParameter("page")) ? null
                : !"l1".equals(url.queryParameter("id")) ? PAGE
                : "rate".equals(url.queryParameter("orderBy")) ? TOP_RATED : NEAREST;
        return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(body == null ? 204 : 200)
                .message("OK").body(ResponseBody.create(body == null ? "" : body, MediaType.get("application/json"))).build();
    }).build();

    @Before
    public void setUp() {
        photoApi = PhotoViewer.apiInterface;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // Closing the screen clears its image loads.
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoViewer.apiInterface = photoApi;
        RxJavaPlugins.reset();
        Explore.initialized = false;
        java.lang.reflect.Field helper = PreferencesHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void tappingADetailsRowShowsThePlaceOnTheMap() {
        MainActivity screen = openDetails();
        find(details(screen).getView(), "Cafe Two").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName()));
        MapPos place = MapView.BASEPROJECTION.fromLatLong(35.81, 51.43);
        MapPos shown = screen.viewModel.getLongPressedMapPos().getValue();
        assertNotNull(shown);
        assertEquals(place.getX(), shown.getX(), 0.01);
        assertEquals(place.getY(), shown.getY(), 0.01);
    }

    @Test
    public void theSortSheetsChoiceReloadsTheListInThatOrder() {
        MainActivity screen = openDetails();
        ExploreDetailsFragment details = details(screen);
        TextView sort = details.getView().findViewById(R.id.tv_sort);
        assertEquals(View.VISIBLE, sort.getVisibility());
        assertEquals("Nearest", sort.getText().toString());

        sort.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExploreDetailsSortBottomsheet sheet = null;
        for (androidx.fragment.app.Fragment f : details.getChildFragmentManager().getFragments())
            if (f instanceof ExploreDetailsSortBottomsheet) sheet = (ExploreDetailsSortBottomsheet) f;
        assertNotNull(sheet);
        find(sheet.getView(), "Top rated").performClick();
        settle(() -> texts(details.getView()).contains("Cafe Three"));

        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.contains("id=l1") && a.contains("orderBy=rate")));
        String list = texts(details.getView());
        assertTrue(list, list.contains("Cafe Three") && !list.contains("Cafe Two"));
        assertEquals("Top rated", sort.getText().toString());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theSortSheetOpenWhenTheScreenTurnsClosesItself() {
        MainActivity screen = openDetails();
        details(screen).getView().findViewById(R.id.tv_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasSortSheet(screen.getSupportFragmentManager()));

        screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(hasSortSheet(screen.getSupportFragmentManager()));
    }

    @Test
    public void tappingAGalleryPhotoOpensTheViewerAtThatPhoto() {
        MainActivity screen = openDetails();
        PhotoViewer.apiInterface = new Retrofit.Builder().baseUrl("https://app.maps.example/").client(server)
                .addConverterFactory(GsonConverterFactory.create()).build().create(PhotoViewerApiInterface.class);
        ExploreDetailsFragment details = details(screen);
        // The gallery row (the title's clickable holder) and its photo strip.
        RecyclerView strip = find(details.getView(), "Cafe Gallery").findViewById(R.id.imagesRecyclerView);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        settle(() -> asked.stream().anyMatch(a -> a.startsWith("/poi-photo/")));

        PhotoViewerDialogFragment viewer = (PhotoViewerDialogFragment) details.getChildFragmentManager()
                .findFragmentByTag(PhotoViewerDialogFragment.class.getSimpleName());
        assertNotNull(viewer);
        assertEquals(2, viewer.photos.size());
        assertEquals("p2", viewer.currentPhoto.getId());
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/poi-photo/p2/details")));
        viewer.dismissAllowingStateLoss();
    }

    /** Opens explore as an inbox link does and its list's "more", and waits for the details page's first page. */
    private MainActivity openDetails() {
        Explore.initialized = false;
        Explore.init(BaseApplication.getAppContext(), server, "https://explore.test/", "https://log.test/", MapView.BASEPROJECTION,
                "device", false, new Explore.AnonymousInterface() {
                    @Override public boolean isAnonymousUser() { return true; }
                    @Override public boolean isAnonymousUser(Context c) { return true; }
                }, Explore.eventLogger);
        Intent link = new Intent().putExtra("open_explore",
                new Gson().toJson(new ExploreRequest("app://explore.app.example/?center=51.42,35.8&zoom=15")));
        controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity screen = controller.get();
        settle(() -> find(screen.getWindow().getDecorView(), "All cafes") != null);
        find(screen.getWindow().getDecorView(), "All cafes").performClick();
        settle(() -> details(screen) != null && texts(details(screen).getView()).contains("Cafe Gallery"));
        assertNotNull(details(screen));
        return screen;
    }

    private static ExploreDetailsFragment details(MainActivity screen) {
        ExploreFragment explore = (ExploreFragment) screen.getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
        return explore == null ? null : explore.findExploreNextLevel();
    }

    private static boolean hasSortSheet(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments())
            if (f instanceof ExploreDetailsSortBottomsheet || hasSortSheet(f.getChildFragmentManager())) return true;
        return false;
    }

    private static void settle(java.util.function.BooleanSupplier done) {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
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
