package org.zenvevex.authentication.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.LoginManager;
import unnamed.LoginRepository;
import unnamed.VerificationApi;

/** The login sheets: a number asks for a code, the code sheet opens inside, and the verified code keeps a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginSheetsTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();

    @After
    public void restore() {
        LoginRepository.instance = null;
        LoginManager.instance = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aNumberTypedWithSpacesCanBeSubmitted() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LoginBottomSheet login = LoginBottomSheet.newInstance(null);
        login.show(controller.get().getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        login.phoneInput.setText("0912 123 4567");
        assertTrue(login.loginButton.isEnabled());
        controller.destroy();
    }

    @Test
    public void theCodeSheetKeepsTheNumberWhenTheScreenTurns() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LoginBottomSheet login = LoginBottomSheet.newInstance(null);
        login.show(controller.get().getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();
        login.phoneInput.setText("09121234567");
        login.showOtpSheet(true); // as the sheet does once the code is sent
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        LoginBottomSheet turned = (LoginBottomSheet) controller.get().getSupportFragmentManager().findFragmentByTag("login");
        OtpBottomSheet code = (OtpBottomSheet) turned.getChildFragmentManager().getFragments().get(0);
        String subtitle = code.subtitleText.getText().toString();
        assertTrue(subtitle, subtitle.contains("09121234567"));
        controller.destroy();
    }

    @Test
    public void theCodeSheetStillReportsTheLoginAfterTheScreenTurns() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LoginBottomSheet login = LoginBottomSheet.newInstance(null);
        login.show(controller.get().getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();
        login.phoneInput.setText("09121234567");
        login.showOtpSheet(true);
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int[] done = {0};
        LoginBottomSheet turned = (LoginBottomSheet) controller.get().getSupportFragmentManager().findFragmentByTag("login");
        turned.listener = () -> done[0]++; // as the host hands its listener to the sheet it finds again
        OtpBottomSheet code = (OtpBottomSheet) turned.getChildFragmentManager().getFragments().get(0);
        code.onVerified(null); // as the view model reports the verified code
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done[0]);
        controller.destroy();
    }

    @Test
    public void numberThenCodeInTheSheetsKeepsTheSession() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        Retrofit answered = app.newBuilder().callbackExecutor(main::post).client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            if (request.body() != null) request.body().writeTo(body);
            asked.add(request.url().encodedPath() + "?" + request.url().query() + " " + body.readUtf8());
            String answer = request.url().encodedPath().endsWith("/sms/verify")
                    ? "{\"accessToken\":\"t1\",\"refreshToken\":\"r1\",\"expiresIn\":3600,\"isTempUser\":false}" : "{}";
            return new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build()).build();
        LoginRepository.instance = new LoginRepository(answered.create(VerificationApi.class));
        LoginManager.instance = null;

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        int[] done = {0};
        LoginBottomSheet login = LoginBottomSheet.newInstance(() -> done[0]++);
        login.show(controller.get().getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        login.phoneInput.setText("09121234567");
        login.loginButton.performClick();
        for (int i = 0; i < 200 && login.getChildFragmentManager().getFragments().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        OtpBottomSheet code = (OtpBottomSheet) login.getChildFragmentManager().getFragments().get(0);
        assertTrue(code.subtitleText.getText().toString().contains("09121234567"));
        code.otpView.setText("12345");
        code.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.get(0), asked.get(0).startsWith("/iran-map-api/v3/verification/sms/request?mobileNumber=09121234567"));
        assertTrue(asked.get(1), asked.get(1).contains("verificationCode=12345&mobileNumber=09121234567"));
        assertEquals("t1", LoginManager.getInstance().getSession().getToken());
        assertEquals(1, done[0]);
        controller.destroy();
    }
}
