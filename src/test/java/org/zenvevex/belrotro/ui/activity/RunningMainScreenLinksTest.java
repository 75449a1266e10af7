package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.CodedOutputStream;
import com.rallevia.core.MapPos;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.intents.BelrotroIntentRepository;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.pushNotification.FcmService;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.ui.activity.browsable.DummyActivity1;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ApiClients;

/** Links that reach the main screen: a pushed map link tapped while the map shows, a place the profile opens, a
 * shared route link at a cold start, and the splash handing a shortcut on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainScreenRouteTest.FakeServerApp.class)
public class RunningMainScreenLinksTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    private Object sharedClient;
    private ActivityController<MainActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        // The main screen shows a named place on a 100 ms interval once a fix is known.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "OK"); // the reverse geocode answer's status and address
        out.writeString(2, "Vali Asr Street");
        out.flush();
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            asked.add(path);
            boolean geocode = path.endsWith("/reverse/v1/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(geocode ? 200 : 404).message("")
                    .body(ResponseBody.create(geocode ? bytes.toByteArray() : new byte[0], MediaType.get("application/x-protobuf"))).build();
        }).build());
        field(ApiClient.class, "geocodeApi").set(null, null);
        field(ApiClients.class, "instance").set(null, null);
        BelrotroIntentRepository.instance = null;
    }

    @After
    public void restore() throws Exception {
        if (controller != null) {
            PlaceCardTest.cancelRouteRequest(controller.get());
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClient.class, "geocodeApi").set(null, null);
        field(ApiClients.class, "instance").set(null, null);
        BelrotroIntentRepository.instance = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aPushedMapLinkTappedOverTheMapMovesTheRunningScreenToItsPoint() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle push = new Bundle();
        push.putString("metadata", "{\"notification\":true,\"title\":\"Meet here\",\"historyId\":5}");
        push.putString("intentData", "{\"action\":\"android.intent.action.VIEW\",\"data\":\"geo:35.72,51.42\"}");
        ServiceController<FcmService> service = Robolectric.buildService(FcmService.class).create();
        service.get().onMessageReceived(new RemoteMessage(push));
        service.destroy();
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1385795);
        Intent[] tapped = shadowOf(shown.contentIntent).getSavedIntents();

        Intent forwarded = forwardedByTheBrowsableScreen(tapped[tapped.length - 1]);
        // The map screen on top takes the link itself instead of a second one being stacked.
        assertNotEquals(ActivityInfo.LAUNCH_MULTIPLE, launchModeOf(forwarded.getComponent()));
        controller.newIntent(forwarded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShownAt(51.42, 35.72);
    }

    @Test
    public void aPlaceTheProfileOpensIsNamedOnTheRunningMap() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Location fix = new Location("gps");
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true,
                new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();
        // What BaseApplication.initNavigation sends for a place in the profile.
        controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("show_infobox", true)
                .putExtra("lat", 35.72).putExtra("lng", 51.42).putExtra("poi_name", "Tajrish Bazaar"));
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertShownAt(51.42, 35.72);
        assertEquals("Tajrish Bazaar", controller.get().viewModel.getLocation().getValue());
    }

    @Test
    public void aSharedRouteLinkOpensTheMapOnItsDestinationWithoutAskingTheServer() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://navio.example/?origin=35.7,51.4&destination=35.72,51.42"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        controller = Robolectric.buildActivity(MainActivity.class, forwardedByTheBrowsableScreen(link)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShownAt(51.42, 35.72);
        assertTrue(asked.toString(), asked.stream().noneMatch(path -> path.endsWith("/tools/parseLink")));
    }

    @Test
    public void theSplashHandsALauncherShortcutsPointToTheMap() {
        MapPos point = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.42, 35.72));
        Intent shortcut = new Intent(MainActivity.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT).putExtra("X", point.getX())
                .putExtra("Y", point.getY()).putExtra("TITLE", "Home").putExtra("ZOOM", 17);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, shortcut).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        SplashScreenActivity.launched = false;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT, main.getAction());
        assertEquals(point.getX(), main.getDoubleExtra("X", 0), 0);
        assertEquals("Home", main.getStringExtra("TITLE"));
    }

    /** The browsable screen a link resolves to, and the intent it hands the main screen. */
    private static Intent forwardedByTheBrowsableScreen(Intent link) {
        assertEquals(DummyActivity1.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ActivityController<DummyActivity1> browsable = Robolectric.buildActivity(DummyActivity1.class, link).setup();
        Intent forwarded = shadowOf(browsable.get()).getNextStartedActivity();
        browsable.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        return forwarded;
    }

    private static int launchModeOf(ComponentName screen) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(screen, 0).launchMode;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void assertShownAt(double lng, double lat) {
        MapPos shown = MapView.BASEPROJECTION.toWgs84(controller.get().viewModel.getLongPressedMapPos().getValue());
        assertEquals(lng, shown.getX(), 1e-6);
        assertEquals(lat, shown.getY(), 1e-6);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
