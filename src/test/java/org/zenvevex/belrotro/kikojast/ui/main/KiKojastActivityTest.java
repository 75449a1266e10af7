package org.zenvevex.belrotro.kikojast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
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
import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.SessionStore;
import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.service.KiKojastService;
import unnamed.LoginManager;
import unnamed.SessionData;

/** Location sharing: a friend added by phone number (who had asked first) shows with their shared location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class KiKojastActivityTest {

    private static final String MINA = "{\"id\":3,\"name\":\"Mina Rahimi\",\"status\":\"%s\"%s}";
    private final List<String> added = new CopyOnWriteArrayList<>();
    private Object sharedClient;
    private ActivityController<KiKojastActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        sharedClient = clientField().get(null);
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            String data = "null";
            if (path.endsWith("/kikojast/v1/me")) {
                data = "{\"code\":\"09120000001\",\"name\":\"Sara Karimi\",\"state\":true}";
            } else if (path.endsWith("/kikojast/v1/friends") && chain.request().method().equals("POST")) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                added.add(body.readUtf8());
                data = String.format(MINA, "Accepted", "");
            } else if (path.endsWith("/kikojast/v1/friends")) {
                data = "[" + (added.isEmpty() ? String.format(MINA, "Pending", "") : String.format(MINA, "Accepted",
                        ",\"locationResponse\":{\"time\":2,\"accuracy\":12,\"coordinate\":{\"x\":51.4062,\"y\":35.7046}}")) + "]";
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":0,\"data\":" + data + "}", MediaType.get("application/json"))).build();
        }).build());
        SessionData session = new SessionData();
        session.token = "t";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        clientField().set(null, sharedClient);
        RxJavaPlugins.reset();
    }

    @Test
    public void aFriendAddedByPhoneShowsWithTheirLocation() {
        controller = Robolectric.buildActivity(KiKojastActivity.class).setup();
        KiKojastActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.friendsAdapter.getItemCount());

        screen.showFriendsList();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.phone_input)).setText("09120000003");
        screen.findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, added.size());
        assertEquals("09120000003", com.google.gson.JsonParser.parseString(added.get(0)).getAsJsonObject().get("code").getAsString());
        assertEquals(1, screen.friendsAdapter.getItemCount());
        Friend mina = screen.friends.get(0);
        assertEquals("Mina Rahimi", mina.getName());
        assertNotNull(mina.getLocationResponse());
        assertEquals(35.7046, mina.getLocationResponse().getCoordinate().getY(), 1e-9);
    }

    @Test
    public void sharingRestartedBySystemStopsItselfAfter32Seconds() {
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).setRegistered(true);
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).setSharing(true);
        KiKojastService service = Robolectric.buildService(KiKojastService.class).create().get();
        // A sticky service that the system restarts gets no intent.
        service.onStartCommand(null, 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(33));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
