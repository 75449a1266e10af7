package org.zenvevex.belrotro.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.LoginManager;
import unnamed.SessionData;
import unnamed.Settings2;
import unnamed.VerifyResult;

/** Logout from the user's own profile (opened by its push link): options, the logout dialog's Exit, the session cleared, the app back at the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileLogoutTest {

    private Object networkBefore;
    private LoginManager managerBefore;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        networkBefore = networkField().get(AppHost.settings);
        managerBefore = LoginManager.instance;
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        Retrofit answered = app.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean page = chain.request().url().encodedPath().endsWith("/player/contributionPage/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(page ? 200 : 404).message("")
                    .body(ResponseBody.create(page ? "{\"code\":0,\"data\":{\"name\":\"Sara\",\"editProfileEntryPoint\":\"FROM_MENU_OPTIONS\"}}" : "{}",
                            MediaType.get("application/json"))).build();
        }).build()).build();
        Lazy<Retrofit> server = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> server);
    }

    @After
    public void restore() throws Exception {
        networkField().set(AppHost.settings, networkBefore);
        LoginManager.instance = managerBefore;
        RxJavaPlugins.reset();
    }

    @Test
    public void exitFromTheOptionsClearsTheSessionAndRestartsAtTheMainScreen() {
        VerifyResult login = new VerifyResult();
        login.accessToken = "t1";
        login.expiresIn = 3600;
        LoginManager.getInstance().saveSession(SessionData.from(login, "OTP_LOGIN"));
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("belrotro://profile.belrotro.org/"), RuntimeEnvironment.getApplication(),
                        ProfileActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().profileFragment.optionsButton.performClick();
        PopupMenu options = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(options).getOnMenuItemClickListener().onMenuItemClick(options.getMenu().getItem(1));
        ShadowDialog.getLatestDialog().findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.submit).performClick();

        assertNull(LoginManager.getInstance().getSession());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        controller.destroy();
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
