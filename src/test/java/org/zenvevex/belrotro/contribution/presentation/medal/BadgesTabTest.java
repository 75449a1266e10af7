package org.zenvevex.belrotro.contribution.presentation.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Interceptor;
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
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.contribution.domain.model.MedalCategory;
import org.zenvevex.belrotro.contribution.domain.model.MedalResponse;
import org.zenvevex.belrotro.contribution.presentation.medal.legacy_medals.LegacyBadgeActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.MedalCategoryFragment;
import unnamed.PhotoCarouselViewHolder;
import unnamed.PlayerBadgesFragment;
import unnamed.Settings2;

/** The profile's badges tab: a medal opens its category's details (or their load error); the own tab's old-badges card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BadgesTabTest {

    private static final String PROFILE = "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"\",\"level\":3,\"score\":120.0,"
            + "\"tabs\":[{\"slug\":\"badges\",\"title\":\"Badges\"}],\"defaultTab\":\"badges\"}}";
    private static final String BADGES = "{\"hasOldBadges\":true,\"medalCategoryList\":[{\"title\":\"Explorer\","
            + "\"medals\":[{\"id\":\"m1\",\"title\":\"First photo\",\"status\":\"ACTIVE\"}]}]}";
    private static final String DETAILS = "{\"title\":\"Explorer medals\",\"selectedIndex\":1,\"medalDetails\":["
            + "{\"id\":\"m1\",\"title\":\"First photo\",\"description\":\"Add a photo\",\"status\":\"ACTIVE\"},"
            + "{\"id\":\"m2\",\"title\":\"Ten photos\",\"subtitle\":\"3 of 10\",\"description\":\"Add ten photos\","
            + "\"status\":\"PROGRESSIVE\",\"progress\":0.3,\"primaryTextColor\":\"#FFFFFF\",\"primaryBackgroundColor\":\"#336699\"}]}";
    /** Its locked first medal has no page, so the selected third medal is the second page. */
    private static final String LOCKED_FIRST = "{\"title\":\"Explorer medals\",\"selectedIndex\":2,\"medalDetails\":["
            + "{\"id\":\"m0\",\"title\":\"Hundred photos\",\"status\":\"LOCKED\"},"
            + DETAILS.substring(DETAILS.indexOf("\"medalDetails\":[") + 16);
    private volatile String details = DETAILS;
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** While set, the details service answers 404. */
    private volatile boolean detailsFail;
    private Object networkBefore;
    private ActivityController<ProfileActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Interceptor server = chain -> {
            String path = chain.request().url().encodedPath();
            asked.add(path + "?" + chain.request().url().encodedQuery());
            boolean firstPage = "0".equals(chain.request().url().queryParameter("page"));
            String body = path.endsWith("/player/contributionPage/") ? PROFILE
                    : path.endsWith("/glory/badges/") && firstPage ? BADGES
                    : path.endsWith("/glory/badges/details") && !detailsFail ? details : null;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(body != null ? 200 : 404)
                    .message("").body(ResponseBody.create(body != null ? body : "{}", MediaType.get("application/json"))).build();
        };
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(server).build());
        networkBefore = networkField().get(AppHost.settings);
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        Retrofit answered = app.newBuilder().client(new OkHttpClient.Builder().addInterceptor(server).build()).build();
        Lazy<Retrofit> lazy = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> lazy);
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        networkField().set(AppHost.settings, networkBefore);
        clientField().set(null, null); // the app makes its client anew
        RxJavaPlugins.reset();
    }

    @Test
    public void aTappedMedalShowsItsCategorysMedalsFromTheDetailsService() {
        PlayerBadgesFragment badges = openBadges(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("playerId", 42L).putExtra("source", "leader_board_item"));
        RecyclerView list = badges.getView().findViewById(R.id.RECYCLER_VIEW);
        PhotoCarouselViewHolder explorer = (PhotoCarouselViewHolder) list.findViewHolderForAdapterPosition(0);
        explorer.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.toString(), asked.contains("/glory/badges/details?badgeId=m1&playerId=42"));
        MedalCategoryFragment category = (MedalCategoryFragment) controller.get().getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof MedalCategoryFragment).findFirst().get();
        assertEquals("Explorer medals", category.titleView.getText().toString());
        assertEquals(2, category.primaryAdapter.getItemCount());
        // The medal the server selects is shown: the second, still in progress.
        assertEquals("Add ten photos", category.descriptionView.getText().toString());
        assertEquals("3 of 10", category.valueView.getText().toString());
        assertEquals(category.getString(R.string.player_in_progress), category.actionView.getText().toString());
    }

    @Test
    public void theSelectedMedalsPageIsShownWhenALockedMedalHasNone() {
        details = LOCKED_FIRST;
        PlayerBadgesFragment badges = openBadges(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("playerId", 42L).putExtra("source", "leader_board_item"));
        RecyclerView list = badges.getView().findViewById(R.id.RECYCLER_VIEW);
        ((PhotoCarouselViewHolder) list.findViewHolderForAdapterPosition(0)).recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MedalCategoryFragment category = (MedalCategoryFragment) controller.get().getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof MedalCategoryFragment).findFirst().get();
        assertEquals(3, category.primaryAdapter.getItemCount());
        assertEquals(1, ((LinearLayoutManager) category.contentRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void aMedalWhoseDetailsFailToLoadShowsTheLoadError() {
        detailsFail = true;
        PlayerBadgesFragment badges = openBadges(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("playerId", 42L).putExtra("source", "leader_board_item"));
        RecyclerView list = badges.getView().findViewById(R.id.RECYCLER_VIEW);
        ((PhotoCarouselViewHolder) list.findViewHolderForAdapterPosition(0)).recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MedalCategoryFragment category = (MedalCategoryFragment) controller.get().getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof MedalCategoryFragment).findFirst().get();
        assertEquals(category.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, category.primaryAdapter.getItemCount());
        assertEquals(View.INVISIBLE, category.progressBar.getVisibility());
    }

    @Test
    public void theOwnOldBadgesCardOpensThemAndOnceClosedComesBackAtTheEnd() {
        // The own profile, as its push link opens it.
        PlayerBadgesFragment badges = openBadges(new Intent(Intent.ACTION_VIEW, Uri.parse("belrotro://profile.belrotro.org/"),
                RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertTrue(asked.toString(), asked.contains("/glory/badges/?page=0"));
        assertEquals(2, badges.adapter.getItemCount());
        assertTrue(badges.adapter.getItems().get(0).isLegacyCard());
        RecyclerView list = badges.getView().findViewById(R.id.RECYCLER_VIEW);

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LegacyBadgeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(-1L, opened.getLongExtra("playerId", 0));

        list.getChildAt(0).findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<MedalCategory> shown = badges.adapter.getItems();
        assertEquals(2, shown.size());
        assertEquals("Explorer", shown.get(0).title);
        assertTrue(shown.get(1).isLegacyCard());
    }

    @Test
    public void theFirstPageAskedTwiceHasOneOldBadgesCard() {
        MedalCategory explorer = new MedalCategory();
        explorer.title = "Explorer";
        MedalResponse response = new MedalResponse(new ArrayList<>(List.of(explorer)), true);
        response.getMedalCategoryList(0, false, true);
        assertEquals(2, response.getMedalCategoryList(0, false, true).size());
    }

    private PlayerBadgesFragment openBadges(Intent intent) {
        controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (PlayerBadgesFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PlayerBadgesFragment).findFirst().get();
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
