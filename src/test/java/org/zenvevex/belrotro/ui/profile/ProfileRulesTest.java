package org.zenvevex.belrotro.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.Settings2;

/** Rules of the profile screen: which tab opens and when the header reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileRulesTest {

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
    public void theDrawersTabWinsOverTheServersDefaultAmongTheTabsTheAppKnows() {
        answers.put(PROFILE, "{\"code\":0,\"data\":{\"name\":\"Me\",\"tabs\":[{\"slug\":\"news\",\"title\":\"News\"},"
                + "{\"slug\":\"reviews\",\"title\":\"Reviews\"},{\"slug\":\"photos\",\"title\":\"Photos\"}],\"defaultTab\":\"photos\"}}");
        ProfileActivity profile = open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("TAB_SLUG", "reviews").putExtra("source", "menu_contribution_item"));

        assertEquals(2, profile.tabLayout.getTabCount());
        assertEquals(0, profile.viewPager.getCurrentItem());
        assertEquals("Reviews", profile.tabLayout.getTabAt(profile.tabLayout.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void aCancelledEditKeepsTheHeaderWhileASavedEditReloadsIt() {
        answers.put(PROFILE, "{\"code\":0,\"data\":{\"name\":\"Me\",\"tabs\":[{\"slug\":\"reviews\",\"title\":\"Reviews\"}],"
                + "\"defaultTab\":\"reviews\"}}");
        ProfileActivity profile = open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("source", "menu_avatar"));
        profile.editButton.performClick();
        long loads = asked.stream().filter(url -> url.endsWith(PROFILE)).count();

        profile.onActivityResult(101, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loads, asked.stream().filter(url -> url.endsWith(PROFILE)).count());

        answers.put(PROFILE, "{\"code\":0,\"data\":{\"name\":\"Me Renamed\",\"tabs\":[{\"slug\":\"reviews\",\"title\":\"Reviews\"}],"
                + "\"defaultTab\":\"reviews\"}}");
        profile.onActivityResult(101, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loads + 1, asked.stream().filter(url -> url.endsWith(PROFILE)).count());
        assertEquals("Me Renamed", profile.profileFragment.nameText.getText().toString());
    }

    @Test
    public void afterRotationTheRestoredHeaderStillReloadsOnReturnFromLogin() {
        answers.put(PROFILE, "{\"code\":0,\"data\":{\"name\":\"Me\",\"tabs\":[{\"slug\":\"reviews\",\"title\":\"Reviews\"}],"
                + "\"defaultTab\":\"reviews\"}}");
        open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("source", "menu_avatar"));
        ProfileActivity profile = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Me", profile.profileFragment.nameText.getText().toString());

        answers.put(PROFILE, "{\"code\":0,\"data\":{\"name\":\"Me Again\",\"tabs\":[{\"slug\":\"reviews\",\"title\":\"Reviews\"}],"
                + "\"defaultTab\":\"reviews\"}}");
        profile.onActivityResult(1111, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Me Again", profile.profileFragment.nameText.getText().toString());
    }

    private ProfileActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
