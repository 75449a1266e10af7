package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.core.base.network.ApiClient;
import app.core.base.view.dialog.UpdateDialog;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The splash's version check: an update asked for holds the start on its dialog; a server error goes on to the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SplashVersionCheckTest {

    private final List<Request> asked = new CopyOnWriteArrayList<>();
    private ActivityController<SplashScreenActivity> splash;
    private Object serviceBefore;
    /** When set, the server answers only once it is counted down. */
    private volatile CountDownLatch held;
    /** When set, the call fails as with no network. */
    private volatile boolean down;
    private final CountDownLatch handed = new CountDownLatch(1);

    @Before
    public void grantLocation() {
        // Without the location permission the splash skips the check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void restore() throws Exception {
        if (splash != null) splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        service().set(ApiClient.getInstance(), serviceBefore);
        SplashScreenActivity.launched = false;
    }

    @Test
    public void anUpdateAskedForShowsItsDialogWhoseButtonOpensTheLink() throws Exception {
        start(200, "{\"data\":{\"state\":2,\"link\":\"https://store.test/app\",\"message\":\"Version 9 is out\"}}");
        UpdateDialog update = (UpdateDialog) splash.get().getSupportFragmentManager()
                .findFragmentByTag(UpdateDialog.class.getName());
        for (long end = System.nanoTime() + 10_000_000_000L; update == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            update = (UpdateDialog) splash.get().getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName());
        }
        assertEquals("/app/version", asked.get(0).url().encodedPath());
        assertEquals("70063", asked.get(0).url().queryParameter("versionCode"));
        assertFalse(update.isCancelable());

        // The splash's fallback timer passes without opening the map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        ((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.test/app", store.getDataString());
    }

    @Test
    public void aServerErrorGoesOnToTheMapScreen() throws Exception {
        start(500, "");
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        for (long end = System.nanoTime() + 10_000_000_000L; next == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAnswerAfterTheTimerOpenedTheMapIsIgnored() throws Exception {
        held = new CountDownLatch(1);
        start(200, "{\"data\":{\"state\":2,\"link\":\"https://store.test/app\",\"message\":\"Version 9 is out\"}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        held.countDown();
        assertTrue(handed.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(splash.get().getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName()));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aFailureAfterTheTimerOpenedTheMapDoesNotOpenItAgain() throws Exception {
        held = new CountDownLatch(1);
        down = true;
        start(200, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        held.countDown();
        assertTrue(handed.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** Opens the splash from the launcher with the version check answered in-process. */
    private void start(int code, String body) throws Exception {
        serviceBefore = service().get(ApiClient.getInstance());
        // The app's client as ApiClient builds it, with the server answered by an interceptor and
        // the answer handed to the main thread as Retrofit does on a device.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request());
            try {
                if (held != null) held.await();
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            if (down) throw new java.io.IOException("no network");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build();
        service().set(ApiClient.getInstance(), new Retrofit.Builder().baseUrl("https://app.maps.example/").client(client)
                .callbackExecutor(task -> {
                    ContextCompat.getMainExecutor(RuntimeEnvironment.getApplication()).execute(task);
                    handed.countDown();
                })
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiClient.AppService.class));
        splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    private static Field service() throws NoSuchFieldException {
        Field field = ApiClient.class.getDeclaredField("appService");
        field.setAccessible(true);
        return field;
    }
}
