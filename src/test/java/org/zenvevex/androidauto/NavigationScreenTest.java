package org.zenvevex.androidauto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.content.res.Configuration;
import android.location.Location;
import android.os.*;
import androidx.car.app.*;
import androidx.car.app.navigation.INavigationHost;
import androidx.car.app.navigation.model.*;
import androidx.car.app.serialization.Bundleable;
import androidx.lifecycle.Lifecycle;
import com.google.gson.Gson;
import java.lang.reflect.*;
import java.util.*;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.utils.model.LocationExtra;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.zenvevex.androidauto.ui.feature.navigation.NavigationScreen;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import provider.NavigatorProvider;
import routinglauncher.RoutingLauncher;
import routingsource.RoutingSource;
import unnamed.LatLng;
import vs.RoutesInfo;

/** A navigation started on the phone shows the car's turn-by-turn screen, driven as a car host drives the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NavigationScreenTest {

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final List<String> hostCalls = new ArrayList<>();
    private AndroidAutoSession session;
    private CoreViewModel coreViewModel, sharedCore;
    private Object routingClient, lastSession;

    /** The car host's side: the navigation service records what the app tells it; the app service takes all. */
    private final ICarHost.Stub host = new ICarHost.Stub() {
        final INavigationHost.Stub navigation = new INavigationHost.Stub() {
            @Override public void navigationStarted() { hostCalls.add("started"); }
            @Override public void navigationEnded() { hostCalls.add("ended"); }
            @Override public void updateTrip(Bundleable trip) { hostCalls.add("trip"); }
        };
        final IAppHost.Stub appHost = new IAppHost.Stub() {
            @Override public void invalidate() { } @Override public void showToast(CharSequence text, int duration) { }
            @Override public void setSurfaceCallback(ISurfaceCallback callback) { } @Override public void sendLocation(Location l) { }
            @Override public void showAlert(Bundleable alert) { } @Override public void dismissAlert(int id) { }
            @Override public Bundleable openMicrophone(Bundleable request) { return null; }
        };
        @Override public void startCarApp(Intent intent) { }
        @Override public IBinder getHost(String type) { return CarContext.NAVIGATION_SERVICE.equals(type) ? navigation : appHost; }
        @Override public void finish() { }
    };

    @Before
    public void setUp() throws Exception {
        // The core view model is one per process and may hold an earlier test's navigation (a
        // Stopped post lost with the looper): this test uses its own and puts the shared one back.
        sharedCore = BaseApplication.appViewModelProvider;
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = coreViewModel = new CoreViewModel();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        routingClient = field(NavigatorProvider.class, "client").get(NavigatorProvider.INSTANCE);
        lastSession = field(AndroidAutoSession.class, "instance").get(null);
        session = new AndroidAutoSession();
    }

    @After
    public void tearDown() throws Exception {
        // Stopped while the session listens, so the process-wide car state ends stopped.
        coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        lifecycle(Lifecycle.Event.ON_DESTROY);
        shadowOf(Looper.getMainLooper()).idle();
        // The session set both process-wide: the routing client and the latest session.
        field(NavigatorProvider.class, "client").set(NavigatorProvider.INSTANCE, routingClient);
        field(AndroidAutoSession.class, "instance").set(null, lastSession);
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = sharedCore;
    }

    @Test
    public void startedNavigationPushesTheTurnByTurnScreenWithTheNextStep() throws Exception {
        // The app builds its car handler on a background task.
        for (long end = System.currentTimeMillis() + 20_000; app.eventHandler == null; Thread.yield()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // What the host's onAppCreate/onAppStart/onAppResume do with a new session.
        Method configure = Session.class.getDeclaredMethod("configure", Context.class,
                HandshakeInfo.class, HostInfo.class, ICarHost.class, Configuration.class);
        configure.setAccessible(true);
        configure.invoke(session, app, new HandshakeInfo(app.getPackageName(), 7),
                new HostInfo("car.host", 1), host, app.getResources().getConfiguration());
        lifecycle(Lifecycle.Event.ON_CREATE);
        ScreenManager screens = session.getCarContext().getCarService(ScreenManager.class);
        screens.push(session.onCreateScreen(new Intent()));
        lifecycle(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screens.getTop() instanceof NavigationScreen);

        new RoutingLauncher(app, null).start(route(), 0, null, null, RoutingSource.ANDROID_AUTO);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screens.getTop() instanceof NavigationScreen);
        assertEquals(Collections.singletonList("started"), hostCalls.subList(0, 1));

        // Halfway along the first street: the next step is the second street, ~450 m ahead.
        coreViewModel.setLocation(fix(35.7, 51.405));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hostCalls.contains("trip"));
        RoutingInfo info = (RoutingInfo) ((NavigationTemplate) screens.getTop().onGetTemplate()).getNavigationInfo();
        assertEquals("Second street", info.getCurrentStep().getRoad().toString());
        // Modifier 4 is straight on, as the phone's modifiers name it.
        assertEquals(Maneuver.TYPE_STRAIGHT, info.getCurrentStep().getManeuver().getType());
        assertEquals(450, info.getCurrentDistance().getDisplayDistance(), 10);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void lifecycle(Lifecycle.Event... events) throws Exception {
        Method handle = Session.class.getDeclaredMethod("handleLifecycleEvent", Lifecycle.Event.class);
        handle.setAccessible(true);
        for (Lifecycle.Event event : events) handle.invoke(session, event);
    }

    /** A car route east along 35.7 N (51.40-51.41-51.42 E) in two steps, as the routing mapper hands it over. */
    private static RoutesInfo route() {
        String json = "{\"r\":[{\"du\":120,\"lg\":[{\"rd\":1800,\"du\":120,\"st\":["
                + "{\"n\":\"First street\",\"t\":1,\"m\":0,\"rd\":900,\"du\":60,\"g\":\"_t{xE_avxH?g^?g^\"},"
                + "{\"n\":\"Second street\",\"t\":1,\"m\":4,\"rd\":900,\"du\":60,\"g\":\"_t{xEo_xxH?o}@\"}]}]}]}";
        RoutesInfo routesInfo = new Gson().fromJson(json, RoutesInfo.class);
        routesInfo.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        return routesInfo;
    }

    private static LocationExtra fix(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat); location.setLongitude(lng);
        location.setSpeed(10f); location.setAccuracy(5f); location.setTime(System.currentTimeMillis());
        return new LocationExtra(location, 0, location.getTime(), true, new Coordinate(0, 0));
    }
}
