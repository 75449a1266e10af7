package org.zenvevex.gamification.pushDialogs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import com.google.firebase.messaging.RemoteMessage;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.pushNotification.FcmService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.CustomTypefaceSpan;
import unnamed.Settings2;

/** A pushed login recommendation opens its dialog with the pushed texts; its view is logged and Login opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginRecommendationPushTest.LogApp.class)
public class LoginRecommendationPushTest {
    /** The app's server: keeps the paths asked of it and finds nothing. */
    public static class LogApp extends BaseApplication {
        static final List<String> ASKED = new CopyOnWriteArrayList<>();
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            ASKED.add(chain.request().method() + " " + chain.request().url().encodedPath() + "?" + chain.request().url().encodedQuery());
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("-")
                    .body(ResponseBody.create("", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        LogApp.ASKED.clear();
    }

    @Test
    public void pushedRecommendationShowsItsTextsAndLoginOpensTheLoginScreen() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Bundle extras = new Bundle();
        extras.putString("metadata", "{\"cmd\":\"login_recommendatio\"}");
        extras.putString("data", "{\"expireIn\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"imageLink\":\"null\","
                + "\"uid\":\"u5\",\"title\":\"Keep your points\",\"text\":\"Log in to <b>keep</b> them\"}");
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage(extras));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginRecommendationActivityDialog.class.getName(), started.getComponent().getClassName());

        ActivityController<LoginRecommendationActivityDialog> controller =
                Robolectric.buildActivity(LoginRecommendationActivityDialog.class, started).setup();
        LoginRecommendationActivityDialog dialog = controller.get();
        assertEquals("Keep your points", dialog.titleView.getText().toString());
        Spanned body = (Spanned) dialog.bodyText.getText();
        assertEquals("Log in to keep them", body.toString());
        CustomTypefaceSpan[] bold = body.getSpans(0, body.length(), CustomTypefaceSpan.class);
        assertEquals(1, bold.length);
        assertEquals(10, body.getSpanStart(bold[0]));
        assertEquals(14, body.getSpanEnd(bold[0]));
        assertTrue(LogApp.ASKED.toString(), LogApp.ASKED.contains("POST /iran-map-api/gamification/login-dialog/log?uid=u5"));

        dialog.loginButton.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
        controller.pause().stop().destroy();
        service.onDestroy();
    }
}
