package org.zenvevex.belrotro.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.zenvevex.belrotro.core.BaseApplication;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.BaseAdapterViewHolder;
import unnamed.CardsFragment;
import unnamed.Settings2;
import unnamed.StringIds;

/** A player's profile, as a liker's row opens it: the header and the contributions tab come from the app server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileScreenTest {

    private static final String PROFILE = "/iran-map-api/gamification/v2.0/player/contributionPage/";
    private final List<Request> asked = new CopyOnWriteArrayList<>();
    /** Answers by path: HTTP code and body; anything else is a 404. */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private Object networkBefore;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        networkBefore = networkField().get(AppHost.settings);
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        Retrofit answered = app.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request());
            Object[] answer = answers.getOrDefault(chain.request().url().encodedPath(), new Object[]{404, "{}"});
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code((Integer) answer[0]).message("")
                    .body(ResponseBody.create((String) answer[1], MediaType.get("application/json"))).build();
        }).build()).build();
        Lazy<Retrofit> server = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> server);
    }

    @After
    public void restore() throws Exception {
        networkField().set(AppHost.settings, networkBefore);
        RxJavaPlugins.reset();
    }

    @Test
    public void playersProfileShowsTheHeaderAndTheContributionCardsFromTheServer() {
        answers.put(PROFILE, new Object[]{200, "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"maps\",\"level\":3,"
                + "\"score\":120.0,\"displayRank\":\"12\",\"tabs\":[{\"slug\":\"contributions\",\"title\":\"Contribute\"}],"
                + "\"defaultTab\":\"contributions\"}}"});
        answers.put("/iran-map-api/gamification/v2.0/player/contribution/", new Object[]{200,
                "{\"code\":0,\"data\":{\"contributionModels\":[{\"type\":\"ACTION\",\"title\":\"Add a photo\",\"body\":\"b\"}]}}"});

        ProfileActivity profile = open();

        assertEquals("42", asked.get(0).url().queryParameter("playerId"));
        assertEquals("Sara", profile.profileFragment.nameText.getText().toString());
        assertEquals("120", profile.profileFragment.scoreText.getText().toString());
        assertEquals("12", profile.profileFragment.positionText.getText().toString());
        assertEquals("Contribute", profile.tabLayout.getTabAt(0).getText().toString());
        CardsFragment cards = (CardsFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CardsFragment).findFirst().get();
        assertEquals(1, cards.adapter.getItemCount());
    }

    @Test
    public void anEmptyContributionListStopsTheSpinnerAndShowsTheEmptyText() {
        answers.put(PROFILE, new Object[]{200, "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"maps\",\"level\":3,"
                + "\"score\":120.0,\"displayRank\":\"12\",\"tabs\":[{\"slug\":\"contributions\",\"title\":\"Contribute\"}],"
                + "\"defaultTab\":\"contributions\"}}"});
        answers.put("/iran-map-api/gamification/v2.0/player/contribution/", new Object[]{200,
                "{\"code\":0,\"data\":{\"contributionModels\":[]}}"});

        ProfileActivity profile = open();

        CardsFragment cards = (CardsFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CardsFragment).findFirst().get();
        assertTrue(cards.emptyView.isShown());
        assertFalse(cards.swipeRefresh.isRefreshing());
    }

    @Test
    public void cardMenuButtonWithExtrasButNoMethodSendsAGetAndRemovesItsCard() {
        answers.put(PROFILE, new Object[]{200, "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"maps\",\"level\":3,"
                + "\"score\":120.0,\"displayRank\":\"12\",\"tabs\":[{\"slug\":\"contributions\",\"title\":\"Contribute\"}],"
                + "\"defaultTab\":\"contributions\"}}"});
        answers.put("/iran-map-api/gamification/v2.0/player/contribution/", new Object[]{200,
                "{\"code\":0,\"data\":{\"contributionModels\":[{\"type\":\"ACTION\",\"title\":\"Add a photo\",\"body\":\"b\","
                + "\"menu\":[{\"uriType\":\"API\",\"title\":\"Hide\",\"uri\":\"https://app.maps.example/cards/hide\","
                + "\"extra\":{\"ID\":\"7\"},\"action\":\"REMOVE_CARD\"}]}]}}"});
        answers.put("/cards/hide", new Object[]{200, "{}"});
        ProfileActivity profile = open();
        CardsFragment cards = (CardsFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CardsFragment).findFirst().get();

        ((BaseAdapterViewHolder) cards.recyclerView.findViewHolderForAdapterPosition(0)).menuLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Request hide = asked.get(asked.size() - 1);
        assertEquals("GET /cards/hide", hide.method() + " " + hide.url().encodedPath());
        assertEquals(0, cards.adapter.getItemCount());
    }

    @Test
    public void scrollTopButtonCollapsesTheHeaderBar() {
        answers.put(PROFILE, new Object[]{200, "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"maps\",\"level\":3,"
                + "\"score\":120.0,\"displayRank\":\"12\",\"tabs\":[{\"slug\":\"contributions\",\"title\":\"Contribute\"}],"
                + "\"defaultTab\":\"contributions\"}}"});
        ProfileActivity profile = open();
        assertTrue(profile.appBarLayout.getTotalScrollRange() > 0);

        profile.fab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        AppBarLayout.Behavior bar = (AppBarLayout.Behavior)
                ((CoordinatorLayout.LayoutParams) profile.appBarLayout.getLayoutParams()).getBehavior();
        assertEquals(-profile.appBarLayout.getTotalScrollRange(), bar.getTopAndBottomOffset());
    }

    @Test
    public void scrollTopButtonComesBackWhenTheHeaderBarIsOpenedAgain() {
        answers.put(PROFILE, new Object[]{200, "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"maps\",\"level\":3,"
                + "\"score\":120.0,\"displayRank\":\"12\",\"tabs\":[{\"slug\":\"contributions\",\"title\":\"Contribute\"}],"
                + "\"defaultTab\":\"contributions\"}}"});
        answers.put("/iran-map-api/gamification/v2.0/player/contribution/", new Object[]{200,
                "{\"code\":0,\"data\":{\"contributionModels\":[{\"type\":\"ACTION\",\"title\":\"Add a photo\",\"body\":\"b\"}]}}"});
        ProfileActivity profile = open();
        profile.fab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        profile.appBarLayout.setExpanded(true, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(profile.fab.isOrWillBeShown());
    }

    @Test
    public void profileWithoutAContributionsTabOffersNoScrollTopButton() {
        answers.put(PROFILE, new Object[]{200, "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"maps\",\"level\":3,"
                + "\"score\":120.0,\"displayRank\":\"12\",\"tabs\":[{\"slug\":\"badges\",\"title\":\"Badges\"}],"
                + "\"defaultTab\":\"badges\"}}"});
        ProfileActivity profile = open();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("Badges", profile.tabLayout.getTabAt(0).getText().toString());
        assertFalse(profile.fab.isOrWillBeShown());
    }

    @Test
    public void refusedLoadsAskToLogInOtherFailuresOfferRetryWithTheServersMessage() {
        answers.put(PROFILE, new Object[]{403, "{}"});
        ProfileActivity profile = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(StringIds.loginRequiredMessage), shadowOf(dialog).getMessage().toString());
        assertEquals(profile.getString(StringIds.login), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        answers.put(PROFILE, new Object[]{200, "{\"code\":7,\"messages\":[\"player banned\"]}"});
        profile = open();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("player banned", shadowOf(dialog).getMessage().toString());
        assertEquals(profile.getString(StringIds.retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** Opens the profile of player 42 as ProfileActivity.startWithPlayerId does. */
    private static ProfileActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("playerId", 42L).putExtra("source", "likers_item");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
