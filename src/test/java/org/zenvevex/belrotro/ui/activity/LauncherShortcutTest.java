package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.zenvevex.belrotro.ui.activity.SearchOnlineTest.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.google.protobuf.CodedOutputStream;
import com.rallevia.core.MapPos;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ApiClients;

/** A personal point saved with "create shortcut" gets a launcher shortcut that opens the main screen on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainScreenRouteTest.FakeServerApp.class)
public class LauncherShortcutTest {

    private final TestScheduler clock = new TestScheduler();
    private Object sharedClient;

    @Before
    public void answerInProcess() throws Exception {
        // The main screen shows a shortcut's point on a 100 ms interval once a fix is known.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "OK"); // the reverse geocode answer's status and address
        out.writeString(2, "Vali Asr Street");
        out.flush();
        byte[] address = bytes.toByteArray();
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            boolean save = "PUT".equals(chain.request().method()) && path.endsWith("/personal-point/v1.1/");
            boolean geocode = path.endsWith("/reverse/v1/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(save || geocode ? 200 : 404).message("")
                    .body(geocode ? ResponseBody.create(address, MediaType.get("application/x-protobuf"))
                            : ResponseBody.create(save ? "true" : "", MediaType.get("application/json"))).build();
        }).build());
        forgetApis();
    }

    @After
    public void restore() throws Exception {
        field(ServiceFactory.class, "client").set(null, sharedClient);
        forgetApis();
        RxJavaPlugins.reset();
    }

    @Test
    public void aSavedPersonalPointsShortcutOpensTheMainScreenOnIt() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MapPos point = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.42, 35.72));
        // The long-pressed point, as the long-press menu's "add to favourites" finds it.
        first.get().viewModel.getLongPressedMapPos().setValue(point);
        first.get().showPersonalPointDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPersonalPointTitle)).setText("Home");
        ((CheckBox) dialog.findViewById(R.id.chkCreateShortcut)).setChecked(true);
        dialog.findViewById(R.id.vSavePersonalPoint).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShortcutInfo pinned = first.get().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Home", pinned.getShortLabel().toString());
        // The launcher starts the shortcut's intent in a task of its own.
        first.pause().stop().destroy();
        Intent shortcut = new Intent(pinned.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location("gps");
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true,
                new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(point.getX(), screen.viewModel.getLongPressedMapPos().getValue().getX(), 1e-6);
        assertEquals(point.getY(), screen.viewModel.getLongPressedMapPos().getValue().getY(), 1e-6);
        // The shortcut's title names the point in place of the address the server gives.
        assertEquals("Home", screen.viewModel.getLocation().getValue());
        assertEquals(View.VISIBLE, screen.vLocation.getVisibility());
    }

    /** ApiClient keeps each service it built on the shared client; they are built anew on the one in use. */
    private static void forgetApis() throws ReflectiveOperationException {
        // The app's other servers answer from FakeServerApp's client once the routing client is built anew.
        field(ApiClients.class, "instance").set(null, null);
        for (Field api : ApiClient.class.getDeclaredFields()) {
            if (Modifier.isStatic(api.getModifiers()) && !Modifier.isFinal(api.getModifiers())) {
                api.setAccessible(true);
                api.set(null, null);
            }
        }
    }
}
