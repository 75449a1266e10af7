package org.zenvevex.belrotro.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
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
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.PlayerBadgesFragment;
import unnamed.Settings2;

/** A player's badges tab: the medal groups of that player come from the badges service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileBadgesTest {

    private static final String PROFILE = "{\"code\":0,\"data\":{\"name\":\"Sara\",\"bio\":\"\",\"level\":3,\"score\":120.0,"
            + "\"displayRank\":\"12\",\"tabs\":[{\"slug\":\"badges\",\"title\":\"Badges\"}],\"defaultTab\":\"badges\"}}";
    private static final String BADGES = "{\"hasOldBadges\":false,\"medalCategoryList\":["
            + "{\"title\":\"Explorer\",\"displayType\":\"TOP_ACHIEVEMENT\",\"medals\":[{\"id\":\"m1\",\"title\":\"First photo\","
            + "\"status\":\"ACTIVE\",\"clickable\":true}]},{\"title\":\"Nothing yet\",\"medals\":[]}]}";
    private static final String LATER_PAGE = "{\"hasOldBadges\":false,\"medalCategoryList\":[]}";
    private final List<String> asked = new CopyOnWriteArrayList<>();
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
                    : path.endsWith("/glory/badges/") ? (firstPage ? BADGES : LATER_PAGE) : null;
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
        networkField().set(AppHost.settings, networkBefore);
        clientField().set(null, null); // the app makes its client anew
        RxJavaPlugins.reset();
    }

    @Test
    public void anotherPlayersBadgesTabListsTheirMedalGroups() {
        // As a leader board or likers row opens another player's profile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("playerId", 42L).putExtra("source", "leader_board_item");
        controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileActivity profile = controller.get();

        assertEquals(1, profile.tabLayout.getTabCount());
        assertEquals("Badges", profile.tabLayout.getTabAt(0).getText().toString());
        assertTrue(asked.toString(), asked.stream().anyMatch(path -> path.endsWith("/glory/badges/?page=0&playerId=42")));
        PlayerBadgesFragment badges = (PlayerBadgesFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PlayerBadgesFragment).findFirst().get();
        // The group without medals is dropped; no legacy card on another player's badges.
        assertEquals(1, badges.adapter.getItemCount());
        assertEquals("Explorer", badges.adapter.getItems().get(0).title);
        assertEquals(4 /* INVISIBLE */, badges.retryButton.getVisibility());
        RecyclerView list = badges.getView().findViewById(R.id.RECYCLER_VIEW);
        assertTrue(list.getHeight() > 0 && list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);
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
