package org.zenvevex.authentication.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.LoginManager;
import unnamed.LoginRepository;
import unnamed.OtpVerificationFragment;
import unnamed.PhoneLoginFragment;
import unnamed.SessionData;
import unnamed.Settings2;

/** Phone login as the app opens it: number, code sent by SMS, code verified, session kept, RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhoneLoginTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** Whether the server refuses the code, as it does a wrong one. */
    private boolean refuseCode;
    private Object networkBefore;
    private LoginRepository repositoryBefore;
    private LoginManager managerBefore;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        networkBefore = networkField().get(AppHost.settings);
        repositoryBefore = LoginRepository.instance;
        managerBefore = LoginManager.instance;
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        // Calls run on the main looper, so their answers reach the screens on the main thread as on a device.
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit answered = app.newBuilder().client(new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
            @Override public void execute(Runnable call) { main.post(call); }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        })).addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            if (request.body() != null) request.body().writeTo(body);
            asked.add(request.method() + " " + request.url().encodedPath() + "?" + request.url().query() + " " + body.readUtf8());
            boolean verify = request.url().encodedPath().endsWith("/sms/verify");
            String answer = verify && refuseCode ? "{\"message\":\"Wrong code\"}" : verify
                    ? "{\"accessToken\":\"t1\",\"refreshToken\":\"r1\",\"expiresIn\":3600,\"isTempUser\":false}" : "{}";
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(verify && refuseCode ? 400 : 200).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build()).build();
        Lazy<Retrofit> server = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> server);
        LoginRepository.instance = null;
        LoginManager.instance = null;
    }

    @After
    public void restore() throws Exception {
        networkField().set(AppHost.settings, networkBefore);
        LoginRepository.instance = repositoryBefore;
        LoginManager.instance = managerBefore;
        RxJavaPlugins.reset();
    }

    @Test
    public void numberThenCodeKeepsTheSessionAndReturnsOk() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        PhoneLoginFragment phone = (PhoneLoginFragment) login.getSupportFragmentManager().getFragments().get(0);
        phone.phoneInput.setText("09121234567");
        phone.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OtpVerificationFragment code = (OtpVerificationFragment) login.getSupportFragmentManager().getFragments().get(0);
        code.otpView.setText("12345");
        code.verifyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.get(0), asked.get(0).startsWith("GET /iran-map-api/v3/verification/sms/request?mobileNumber=09121234567"));
        assertTrue(asked.get(1), asked.get(1).contains("verificationCode=12345&mobileNumber=09121234567"));
        SessionData session = LoginManager.getInstance().getSession();
        assertEquals("t1", session.getToken());
        assertTrue(session.isVerified());
        // The screens that ask for a login (add photo, add point) see the new session as active.
        assertTrue(LoginManager.getInstance().isSessionActive());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        controller.destroy();
    }

    @Test
    public void aRefusedCodeShowsTheServersMessageAndKeepsNoSession() {
        refuseCode = true;
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        PhoneLoginFragment phone = (PhoneLoginFragment) login.getSupportFragmentManager().getFragments().get(0);
        phone.phoneInput.setText("09121234567");
        phone.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OtpVerificationFragment code = (OtpVerificationFragment) login.getSupportFragmentManager().getFragments().get(0);
        code.otpView.setText("11111");
        code.verifyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isSessionActive());
        // The code can be sent again, and the screen stays open.
        assertTrue(code.verifyButton.isEnabled());
        assertFalse(login.isFinishing());
        controller.pause().stop().destroy();
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
