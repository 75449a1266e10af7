package org.zenvevex.androidauto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.content.res.Configuration;
import android.location.*;
import android.os.*;
import androidx.car.app.*;
import androidx.car.app.model.*;
import androidx.car.app.navigation.*;
import androidx.car.app.navigation.model.*;
import androidx.car.app.serialization.Bundleable;
import androidx.lifecycle.Lifecycle;
import com.rallevia.core.MapPos;
import com.rallevia.projections.EPSG3857;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.*;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import io.reactivex.android.plugins.RxAndroidPlugins;
import org.zenvevex.androidauto.ui.feature.navigation.NavigationScreen;
import org.zenvevex.androidauto.ui.feature.place.PlacesScreen;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.prefs.*;
import provider.NavigatorProvider;
import retrofit2.Retrofit;
import unnamed.*;

/** As a car host drives it: the places list, a saved place picked, its route on the turn-by-turn screen, stopped there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarPlaceNavigationTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final List<String> hostCalls = new ArrayList<>();
    private final AndroidAutoSession session = new AndroidAutoSession();
    private CoreViewModel sharedCore;
    private Object routingClient, lastSession;
    private ServiceController<NavigatorService> guidance;

    /** The car host: records what the app tells its navigation service, takes the rest. */
    private final ICarHost.Stub host = new ICarHost.Stub() {
        final INavigationHost.Stub navigation = new INavigationHost.Stub() {
            @Override public void navigationStarted() { hostCalls.add("started"); } @Override public void navigationEnded() { hostCalls.add("ended"); }
            @Override public void updateTrip(Bundleable trip) { }
        };
        final IAppHost.Stub appHost = new IAppHost.Stub() {
            @Override public void invalidate() { } @Override public void showToast(CharSequence text, int duration) { }
            @Override public void setSurfaceCallback(ISurfaceCallback callback) { } @Override public void sendLocation(Location l) { }
            @Override public void showAlert(Bundleable alert) { hostCalls.add("alert"); } @Override public void dismissAlert(int id) { hostCalls.add("dismiss"); }
            @Override public Bundleable openMicrophone(Bundleable request) { return null; }
        };
        @Override public void startCarApp(Intent intent) { } @Override public void finish() { }
        @Override public IBinder getHost(String type) { return CarContext.NAVIGATION_SERVICE.equals(type) ? navigation : appHost; }
    };

    @Before
    public void setUp() throws Exception {
        sharedCore = BaseApplication.appViewModelProvider;
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = new CoreViewModel();
        routingClient = field(NavigatorProvider.class, "client").get(NavigatorProvider.INSTANCE);
        lastSession = field(AndroidAutoSession.class, "instance").get(null);
        // The routing server: one car route east along 35.7 N, 900 m on "Azadi", then 900 m on "Hemmat".
        OkHttpClient server = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(String.format(
                        "{'res':{'error':0,'data':{'s':'Ok','r':[{'du':'%s','lg':[{'rd':'%s','du':'%1$s','st':[%s,%s]}]}]}}}", b64("120"),
                        b64("1800"), step("Azadi", 51.40), step("Hemmat", 51.41)).replace('\'', '"'), MediaType.get("application/json"))).build()).build();
        Constructor<ApiClients> routing = ApiClients.class.getDeclaredConstructor(Retrofit.class); routing.setAccessible(true);
        field(ApiClients.class, "instance").set(null, routing.newInstance(app.getSettings().network().serviceLocator().get().newBuilder().client(server).build()));
    }

    @After
    public void tearDown() throws Exception {
        if (guidance != null) guidance.destroy();
        RxAndroidPlugins.reset();
        CoreService.coreViewModel.stopNavigator(null); // stopped while the session listens: the car state ends stopped
        shadowOf(Looper.getMainLooper()).idle();
        lifecycle(Lifecycle.Event.ON_DESTROY);
        field(ApiClients.class, "instance").set(null, null);
        field(NavigatorProvider.class, "client").set(NavigatorProvider.INSTANCE, routingClient);
        field(AndroidAutoSession.class, "instance").set(null, lastSession);
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = sharedCore;
        BelrotroDatabase.getAppDatabase(app).clearAllTables();
    }

    @Test
    public void pickedPlaceIsRoutedNavigatedAndStoppedFromTheCar() throws Exception {
        ScreenManager screens = navigateHome();

        // Halfway along Azadi (a straight step, its ends 900 m apart): the next step is Hemmat, ~450 m ahead, with the trip's estimate.
        CoreService.coreViewModel.setLocation(fix(51.405));
        idleUntil(() -> ((RoutingInfo) ((NavigationTemplate) screens.getTop().onGetTemplate()).getNavigationInfo()).getCurrentStep() != null);
        NavigationTemplate template = (NavigationTemplate) screens.getTop().onGetTemplate();
        RoutingInfo info = (RoutingInfo) template.getNavigationInfo();
        assertEquals("Hemmat", info.getCurrentStep().getRoad().toString());
        assertEquals(450, info.getCurrentDistance().getDisplayDistance(), 10);
        assertNotNull(template.getDestinationTravelEstimate());

        // The stop action ends the phone's navigation and goes back to the places list.
        List<Action> actions = template.getActionStrip().getActions();
        actions.get(actions.size() - 1).getOnClickDelegate().sendClick(new OnDoneCallback() { });
        idleUntil(() -> screens.getTop() instanceof PlacesScreen);
        assertFalse(CoreService.coreViewModel.isNavigationRunning());
        assertTrue(hostCalls.contains("ended"));
    }

    /** Binds the car session and drives home from the places list, as the driver does. */
    private ScreenManager navigateHome() throws Exception {
        // The phone app was set up once (the splash keeps its version), has a home and the user's fix; GPS on.
        PrefsManager.getInstance(app).putInt(PrefKey.Splash, "lastVer", 70063);
        MapPos at = new EPSG3857().fromWgs84(new MapPos(51.42, 35.7));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> BelrotroDatabase.getAppDatabase(app).getBookmarkDao()
                .insert(Collections.singletonList(new BookmarkEntity(1, "Home", at.getX(), at.getY(), BookmarkType.HOME, "h", new Date())), done));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(CoreService.class).create();
        CoreService.coreViewModel.setLocation(fix(51.40));
        idleUntil(() -> app.eventHandler != null);

        // The host binds a session (onAppCreate, onAppStart, onAppResume) and shows its first screen.
        Method configure = Session.class.getDeclaredMethod("configure", Context.class, HandshakeInfo.class, HostInfo.class, ICarHost.class, Configuration.class);
        configure.setAccessible(true); configure.invoke(session, app, new HandshakeInfo(app.getPackageName(), 7), new HostInfo("car.host", 1), host, app.getResources().getConfiguration());
        lifecycle(Lifecycle.Event.ON_CREATE);
        ScreenManager screens = session.getCarContext().getCarService(ScreenManager.class);
        screens.push(session.onCreateScreen(new Intent()));
        lifecycle(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);

        // The places list shows home; the driver picks it: the route is asked and driven.
        Supplier<ItemList> places = () -> ((PlaceListNavigationTemplate) screens.getTop().onGetTemplate()).getItemList();
        Supplier<Row> first = () -> places.get() == null || places.get().getItems().isEmpty() ? null : (Row) places.get().getItems().get(0);
        idleUntil(() -> first.get() != null && "Home".equals(first.get().getTitle().toString()));
        first.get().getOnClickDelegate().sendClick(new OnDoneCallback() { });
        idleUntil(() -> screens.getTop() instanceof NavigationScreen);
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        assertEquals("started", hostCalls.get(0));
        return screens;
    }

    @Test
    public void leavingTheRouteBringsANewRouteToTheCarAndEndsTheAlert() throws Exception {
        ScreenManager screens = navigateHome();
        // Started by the launcher with the navigation; Robolectric does not create started services.
        guidance = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        // The re-route subscribes only after the server answered, as a fast answer comes on a device.
        unnamed.InfoboxController2 rerouting = (unnamed.InfoboxController2) field(NavigatorService.class, "rerouting").get(guidance.get());
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> {
            for (long end = System.currentTimeMillis() + 20_000; rerouting.activeRequest != null && !rerouting.activeRequest.isCompleted()
                    && System.currentTimeMillis() < end; ) Thread.yield();
            return main;
        });
        Object leftNavigator = CoreService.coreViewModel.getNavigationComponent().navigator();

        // 1 km north of Azadi: the car shows the re-route alert; the new route ends it.
        LocationExtra off = fix(51.406);
        off.getLocation().setLatitude(35.71);
        CoreService.coreViewModel.setLocation(off);
        idleUntil(() -> hostCalls.contains("dismiss"));
        assertTrue(hostCalls.indexOf("alert") < hostCalls.indexOf("dismiss"));
        assertNotSame(leftNavigator, CoreService.coreViewModel.getNavigationComponent().navigator());

        // On the new route the car's next step follows it again.
        CoreService.coreViewModel.setLocation(fix(51.405));
        idleUntil(() -> ((RoutingInfo) ((NavigationTemplate) screens.getTop().onGetTemplate()).getNavigationInfo()).getCurrentStep() != null);
        assertEquals("Hemmat", ((RoutingInfo) ((NavigationTemplate) screens.getTop().onGetTemplate()).getNavigationInfo()).getCurrentStep().getRoad().toString());
    }

    private static LocationExtra fix(double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7); fix.setLongitude(lng); fix.setSpeed(10f); fix.setAccuracy(5f); fix.setTime(System.currentTimeMillis());
        return new LocationExtra(fix, 1, fix.getTime(), true, new Coordinate(0, 0));
    }

    /** A 900 m step east from this longitude as the server sends it: texts and numbers in Base64, the geometry scrambled. */
    private static String step(String name, double lng) {
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, lng), new PolylineEncoding.LatLng(35.7, lng + 0.01)));
        return String.format("{'t':1,'rd':'%s','du':'%s','n':'%s','g':'%s'}", b64("900"), b64("60"), b64(name), swap(b64(swap(line))));
    }

    private static String swap(String t) { return t.charAt(t.length() - 1) + t.substring(1, t.length() - 1) + t.charAt(0); }
    private static String b64(String t) { return Base64.getEncoder().encodeToString(t.getBytes()); }

    private void lifecycle(Lifecycle.Event... events) throws Exception {
        Method handle = Session.class.getDeclaredMethod("handleLifecycleEvent", Lifecycle.Event.class); handle.setAccessible(true);
        for (Lifecycle.Event event : events) handle.invoke(session, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name); field.setAccessible(true); return field;
    }

    /** Runs the main looper until the condition holds (routing runs on IO threads). */
    private static void idleUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.yield()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
