package org.zenvevex.belrotro.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.zenvevex.profile.views.fragments.CommentsTabFragment;
import res.Strings;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.PoiListFragment;
import unnamed.ProfilePhotosFragment;
import unnamed.Settings2;

/** A profile's header and its activities, reviews and photos tabs, each paged from its own service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileTabsTest {

    private static final String PROFILE = "/player/contributionPage/";
    /** Requests seen, as path and query. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** Bodies by the end of path and query; anything else is a 404. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private Object networkBefore;
    private ActivityController<ProfileActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        networkBefore = networkField().get(AppHost.settings);
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        Retrofit answered = app.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            String url = chain.request().url().encodedPath()
                    + (chain.request().url().encodedQuery() == null ? "" : "?" + chain.request().url().encodedQuery());
            asked.add(url);
            String body = answers.entrySet().stream().filter(answer -> url.endsWith(answer.getKey()))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(body == null ? 404 : 200).message("")
                    .body(ResponseBody.create(body == null ? "{}" : body, MediaType.get("application/json"))).build();
        }).build()).build();
        Lazy<Retrofit> server = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> server);
    }

    @After
    public void restore() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        networkField().set(AppHost.settings, networkBefore);
        RxJavaPlugins.reset();
    }

    @Test
    public void playerWithoutBioShowsTheHeaderWithTheBioHidden() {
        ProfileActivity profile = openPlayer("badges", "Badges");

        assertEquals("Sara", profile.profileFragment.nameText.getText().toString());
        assertEquals(View.GONE, profile.profileFragment.bioText.getVisibility());
        assertEquals(View.VISIBLE, profile.appBarLayout.getVisibility());
    }

    @Test
    public void theHeaderStopsListeningOnceItsViewIsDestroyed() {
        ProfileActivity profile = openPlayer("badges", "Badges");
        profile.getSupportFragmentManager().beginTransaction().detach(profile.profileFragment).commitNow();

        assertFalse(profile.profileFragment.viewModel.profileState.hasObservers());
    }

    @Test
    public void reviewsTabListsThePlayersReviewsPageByPage() {
        answers.put("/poi-review/profile?playerId=42&page=0", "{\"reviews\":[{\"uuid\":\"r1\",\"comment\":\"good\"},"
                + "{\"uuid\":\"r2\",\"comment\":\"fine\"}]}");
        answers.put("/poi-review/profile?playerId=42&page=1", "{\"reviews\":[{\"uuid\":\"r3\",\"comment\":\"ok\"}]}");
        answers.put("/poi-review/profile?playerId=42&page=2", "{\"reviews\":[]}");
        CommentsTabFragment reviews = tab(openPlayer("reviews", "Reviews"), CommentsTabFragment.class);

        assertEquals(3, reviews.commentsAdapter.getItemCount());
        assertEquals("ok", reviews.commentsAdapter.getCurrentList().get(2).getComment());
        assertEquals(View.VISIBLE, reviews.commentsList.getVisibility());
        assertEquals(View.GONE, reviews.errorLayout.getVisibility());
    }

    @Test
    public void reviewsTabOfAPlayerWithoutReviewsShowsTheEmptyView() {
        answers.put("/poi-review/profile?playerId=42&page=0", "{\"reviews\":[]}");
        CommentsTabFragment reviews = tab(openPlayer("reviews", "Reviews"), CommentsTabFragment.class);

        assertEquals(View.VISIBLE, reviews.emptyLayout.getVisibility());
        assertEquals(View.GONE, reviews.commentsList.getVisibility());
        assertEquals(reviews.getString(Strings.noComments), reviews.emptyTitle.getText().toString());
    }

    @Test
    public void reviewsTabReloadedAfterAnEmptyListShowsTheReviewsInsteadOfTheEmptyView() {
        answers.put("/poi-review/profile?playerId=42&page=0", "{\"reviews\":[]}");
        CommentsTabFragment reviews = tab(openPlayer("reviews", "Reviews"), CommentsTabFragment.class);
        answers.put("/poi-review/profile?playerId=42&page=0", "{\"reviews\":[{\"uuid\":\"r1\",\"comment\":\"good\"}]}");
        answers.put("/poi-review/profile?playerId=42&page=1", "{\"reviews\":[]}");
        reviews.reloadCommentsList();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, reviews.commentsList.getVisibility());
        assertEquals(View.GONE, reviews.emptyLayout.getVisibility());
    }

    @Test
    public void photosTabListsThePlayersPhotoSections() {
        answers.put("/poi-photo/profile?playerId=42&page=0", "{\"photos\":[{\"date\":\"1402/01/02\",\"point\":{\"name\":\"Park\"},"
                + "\"photos\":[{\"uuid\":\"p1\",\"url\":\"https://img/p1.jpg\"}]}]}");
        answers.put("/poi-photo/profile?playerId=42&page=1", "{\"photos\":[]}");
        ProfilePhotosFragment photos = tab(openPlayer("photos", "Photos"), ProfilePhotosFragment.class);

        assertTrue(asked.toString(), asked.stream().anyMatch(url -> url.endsWith("/poi-photo/profile?playerId=42&page=1")));
        assertEquals(1, photos.photosAdapter.getPhotoData().size());
        assertEquals("Park", photos.photosAdapter.getPhotoData().get(0).getTitle());
        assertEquals(View.VISIBLE, photos.photosRecycler.getVisibility());
        assertEquals(View.GONE, photos.emptyScroll.getVisibility());
    }

    @Test
    public void photosTabOfAPlayerWithoutPhotosShowsTheEmptyView() {
        answers.put("/poi-photo/profile?playerId=42&page=0", "{\"photos\":[]}");
        ProfilePhotosFragment photos = tab(openPlayer("photos", "Photos"), ProfilePhotosFragment.class);

        assertEquals(View.VISIBLE, photos.emptyScroll.getVisibility());
        assertEquals(View.GONE, photos.photosRecycler.getVisibility());
        assertEquals(View.GONE, photos.addPhotoContainer.getVisibility());
    }

    @Test
    public void ownActivitiesTabListsTheActivitiesAndAsksForTheNextPage() {
        answers.put("/player/activities/?page=0&count=10", "{\"code\":0,\"data\":{\"activityModels\":["
                + "{\"title\":\"Added a photo\",\"x\":51.4,\"y\":35.7},{\"title\":\"Wrote a review\",\"x\":51.3,\"y\":35.6}]}}");
        answers.put("/player/activities/?page=1&count=10", "{\"code\":0,\"data\":{\"activityModels\":[]}}");
        PoiListFragment activities = tab(openOwn("activities", "Activities"), PoiListFragment.class);

        assertTrue(asked.toString(), asked.stream().anyMatch(url -> url.endsWith("/player/activities/?page=1&count=10")));
        assertEquals(2, activities.adapter.getItemCount());
        assertEquals(View.VISIBLE, activities.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, activities.emptyView.getVisibility());
    }

    @Test
    public void ownActivitiesTabOpenedAtAPositionAsksForAFirstPageThatHoldsIt() {
        answers.put("/player/activities/?page=0&count=30", "{\"code\":0,\"data\":{\"activityModels\":[]}}");
        answers.put(PROFILE, "{\"code\":0,\"data\":{\"name\":\"Me\",\"bio\":\"\",\"tabs\":[{\"slug\":\"activities\","
                + "\"title\":\"Activities\"}],\"defaultTab\":\"activities\"}}");
        open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("source", "menu_avatar").putExtra("POSITION", 23));

        assertTrue(asked.toString(), asked.stream().anyMatch(url -> url.endsWith("/player/activities/?page=0&count=30")));
    }

    @Test
    public void ownActivitiesTabWithoutActivitiesShowsTheEmptyView() {
        answers.put("/player/activities/?page=0&count=10", "{\"code\":0,\"data\":{\"activityModels\":[]}}");
        PoiListFragment activities = tab(openOwn("activities", "Activities"), PoiListFragment.class);

        assertEquals(0, activities.adapter.getItemCount());
        assertEquals(View.VISIBLE, activities.emptyView.getVisibility());
    }

    @Test
    public void ownPhotosTabReloadedAfterAddingAPhotoShowsThePhotosInsteadOfTheEmptyView() {
        answers.put("/poi-photo/profile?page=0", "{\"photos\":[]}");
        ProfilePhotosFragment photos = tab(openOwn("photos", "Photos"), ProfilePhotosFragment.class);
        assertEquals(View.VISIBLE, photos.addPhotoContainer.getVisibility());
        answers.put("/poi-photo/profile?page=0", "{\"photos\":[{\"date\":\"1402/01/02\",\"point\":{\"name\":\"Park\"},"
                + "\"photos\":[{\"uuid\":\"p1\",\"url\":\"https://img/p1.jpg\"}]}]}");
        answers.put("/poi-photo/profile?page=1", "{\"photos\":[]}");
        photos.viewModel.refreshPhotos();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, photos.photosRecycler.getVisibility());
        assertEquals(View.GONE, photos.emptyScroll.getVisibility());
        assertEquals(View.GONE, photos.addPhotoContainer.getVisibility());
    }

    /** Opens player 42's profile, as a leader board row does, with one tab and no bio. */
    private ProfileActivity openPlayer(String slug, String title) {
        answers.put(PROFILE + "?playerId=42", "{\"code\":0,\"data\":{\"name\":\"Sara\",\"level\":3,\"score\":120.0,"
                + "\"tabs\":[{\"slug\":\"" + slug + "\",\"title\":\"" + title + "\"}],\"defaultTab\":\"" + slug + "\"}}");
        return open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("playerId", 42L).putExtra("source", "leader_board_item"));
    }

    /** Opens the user's own profile, as the menu's avatar does, with one tab. */
    private ProfileActivity openOwn(String slug, String title) {
        answers.put(PROFILE, "{\"code\":0,\"data\":{\"name\":\"Me\",\"bio\":\"\",\"tabs\":[{\"slug\":\"" + slug + "\","
                + "\"title\":\"" + title + "\"}],\"defaultTab\":\"" + slug + "\"}}");
        return open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("source", "menu_avatar"));
    }

    private ProfileActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static <T extends Fragment> T tab(ProfileActivity profile, Class<T> type) {
        return profile.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
