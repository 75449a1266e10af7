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
import app.main.core.data.voice.SpeakerPreferences;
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
    private final List<String> toasts = new ArrayList<>();
    /** The routing server's answer code (200: the route). */
    private volatile int routeCode = 200;
    private final AndroidAutoSession session = new AndroidAutoSession();
    private CoreViewModel sharedCore;
    private Object routingClient, lastSession;
    private ServiceController<NavigatorService> guidance;
    private ISurfaceCallback surface;

    /** The car host: records what the app tells its navigation service, takes the rest. */
    private final ICarHost.Stub host = new ICarHost.Stub() {
        final INavigationHost.Stub navigation = new INavigationHost.Stub() {
            @Override public void navigationStarted() { hostCalls.add("started"); } @Override public void navigationEnded() { hostCalls.add("ended"); }
            @Override public void updateTrip(Bundleable trip) { }
        };
        final IAppHost.Stub appHost = new IAppHost.Stub() {
            @Override public void invalidate() { } @Override public void showToast(CharSequence text, int duration) { toasts.add(text.toString()); }
            @Override public void setSurfaceCallback(ISurfaceCallback callback) { surface = callback; } @Override public void sendLocation(Location l) { }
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
                .protocol(Protocol.HTTP_1_1).code(routeCode).message("OK").body(ResponseBody.create(routeCode != 200 ? "" : String.format(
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
        carapp.CarAppState.INSTANCE.getSession().setCameraFollow(true);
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
        ScreenManager screens = bindSession(70063);
        pickHome(screens);
        idleUntil(() -> screens.getTop() instanceof NavigationScreen);
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        assertEquals("started", hostCalls.get(0));
        return screens;
    }

    /** The places list shows home; the driver picks it: the route is asked. */
    private static void pickHome(ScreenManager screens) {
        Supplier<ItemList> places = () -> ((PlaceListNavigationTemplate) screens.getTop().onGetTemplate()).getItemList();
        Supplier<Row> first = () -> places.get() == null || places.get().getItems().isEmpty() ? null : (Row) places.get().getItems().get(0);
        idleUntil(() -> first.get() != null && "Home".equals(first.get().getTitle().toString()));
        first.get().getOnClickDelegate().sendClick(new OnDoneCallback() { });
    }

    @Test
    public void aPlaceTheServerFailsToRouteIsToldOnTheCarAndNotDriven() throws Exception {
        routeCode = 503;
        ScreenManager screens = bindSession(70063);
        pickHome(screens);
        idleUntil(() -> toasts.contains(app.getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.routingFailed)));
        assertTrue(screens.getTop() instanceof PlacesScreen);
        assertFalse(CoreService.coreViewModel.isNavigationRunning());
    }

    @Test
    public void withGpsOffAPickedPlaceIsNotDriven() throws Exception {
        ScreenManager screens = bindSession(70063, false);
        pickHome(screens);
        idleUntil(() -> toasts.contains(app.getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.navigationUnavailable)));
        assertTrue(screens.getTop() instanceof PlacesScreen);
        assertFalse(CoreService.coreViewModel.isNavigationRunning());
    }

    /** The phone app (set up when the version is not 0) with a home, the user's fix and GPS; the host binds a session and shows its first screen. */
    private ScreenManager bindSession(int setUpVersion) throws Exception {
        return bindSession(setUpVersion, true);
    }

    /** As above, GPS on or off (switched before the app listens: a later switch's broadcast needs a class not on the test path). */
    private ScreenManager bindSession(int setUpVersion, boolean gps) throws Exception {
        // The phone app was set up once (the splash keeps its version), has a home and the user's fix; GPS as given.
        PrefsManager.getInstance(app).putInt(PrefKey.Splash, "lastVer", setUpVersion);
        MapPos at = new EPSG3857().fromWgs84(new MapPos(51.42, 35.7));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> BelrotroDatabase.getAppDatabase(app).getBookmarkDao()
                .insert(Collections.singletonList(new BookmarkEntity(1, "Home", at.getX(), at.getY(), BookmarkType.HOME, "h", new Date())), done));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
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
        return screens;
    }

    @Test
    public void aNavigationIntentFromTheCarIsRoutedAndDriven() throws Exception {
        ScreenManager screens = bindSession(70063);
        // "Navigate to" from the car's assistant: the host hands the destination as a geo: URI.
        session.onNewIntent(new Intent(CarContext.ACTION_NAVIGATE, android.net.Uri.parse("geo:0,0?q=35.7,51.42(Home)")));
        idleUntil(() -> screens.getTop() instanceof NavigationScreen);
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        assertEquals("started", hostCalls.get(0));
    }

    @Test
    public void leavingTheRouteBringsANewRouteToTheCarAndEndsTheAlert() throws Exception {
        ScreenManager screens = navigateHome();
        // Started by the launcher with the navigation; Robolectric does not create started services.
        guidance = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        // The re-route subscribes only after the server answered, as a fast answer comes on a device.
        unnamed.InfoboxRoutingRepository rerouting = (unnamed.InfoboxRoutingRepository) field(NavigatorService.class, "rerouting").get(guidance.get());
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

    @Test
    public void arrivingEndsTheCarsNavigation() throws Exception {
        ScreenManager screens = navigateHome();
        // On the way the car's turn-by-turn notification tells the next step.
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        CoreService.coreViewModel.setLocation(fix(51.405));
        idleUntil(() -> shadowOf(notifications).getNotification(7401) != null);
        // At the route's end (Hemmat ends at 51.42): the navigator arrives, the car is back on its places list.
        CoreService.coreViewModel.setLocation(fix(51.42));
        idleUntil(() -> screens.getTop() instanceof PlacesScreen);
        assertFalse(CoreService.coreViewModel.isNavigationRunning());
        assertTrue(hostCalls.contains("ended"));
        assertNull(shadowOf(notifications).getNotification(7401));
        // The list's map strip keeps only the follow action: no overview or stop for the ended navigation.
        assertEquals(1, ((PlaceListNavigationTemplate) screens.getTop().onGetTemplate()).getMapActionStrip().getActions().size());
    }

    @Test
    public void overviewFollowAndBackKeepTheNavigationOnTheCar() throws Exception {
        ScreenManager screens = navigateHome();
        Supplier<List<Action>> mapActions = () -> screens.getTop() instanceof NavigationScreen
                ? ((NavigationTemplate) screens.getTop().onGetTemplate()).getMapActionStrip().getActions()
                : ((PlaceListNavigationTemplate) screens.getTop().onGetTemplate()).getMapActionStrip().getActions();
        try {
            // Overview: the map stops following the user, and the strip offers to follow again.
            click(mapActions.get().get(0));
            assertFalse(carapp.CarAppState.INSTANCE.getSession().getCameraFollowFlow().getValue());
            idleUntil(() -> icon(mapActions.get().get(0)) == org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.ic_android_auto_re_navigate);
            click(mapActions.get().get(0));
            assertTrue(carapp.CarAppState.INSTANCE.getSession().getCameraFollowFlow().getValue());

            // Back: the places list, the navigation going on with its overview and stop; follow brings the turn-by-turn screen back.
            click(mapActions.get().get(mapActions.get().size() - 1));
            idleUntil(() -> screens.getTop() instanceof PlacesScreen && mapActions.get().size() == 3);
            assertTrue(CoreService.coreViewModel.isNavigationRunning());
            click(mapActions.get().get(0));
            idleUntil(() -> screens.getTop() instanceof NavigationScreen);
            assertEquals(2, screens.getStackSize());
        } finally {
            carapp.CarAppState.INSTANCE.getSession().setCameraFollow(true);
        }
    }

    @Test
    public void theCarMapPansAndZoomsWithTheDriversGestures() throws Exception {
        navigateHome();
        mapview.CarMapView map = BelrotroAndroidAuto.INSTANCE.getStateFlow().getValue();
        IOnDoneCallback done = new IOnDoneCallback.Stub() {
            @Override public void onSuccess(Bundleable response) { } @Override public void onFailure(Bundleable failure) { }
        };
        surface.onSurfaceAvailable(Bundleable.create(new SurfaceContainer(null, 800, 480, 160)), done);
        shadowOf(Looper.getMainLooper()).idle();
        MapPos focus = map.getFocusPos();
        float zoom = map.getZoom();

        surface.onScroll(100, 0); // dragged to the left: the map shows what lies east
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getFocusPos().getX() > focus.getX());
        surface.onScale(400, 240, 2f); // pinched open to twice the size: one zoom level in
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(zoom + 1, map.getZoom(), 0.1);
    }

    @Test
    public void aPanStopsTheCarMapFollowingTheUserUntilTheFollowAction() throws Exception {
        ScreenManager screens = bindSession(70063);
        mapview.CarMapView map = BelrotroAndroidAuto.INSTANCE.getStateFlow().getValue();
        surface.onSurfaceAvailable(Bundleable.create(new SurfaceContainer(null, 800, 480, 160)), new IOnDoneCallback.Stub() {
            @Override public void onSuccess(Bundleable response) { } @Override public void onFailure(Bundleable failure) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        double user = map.getFocusPos().getX(); // the map follows the user's fix

        // The driver drags the map east: the next fix leaves it there.
        surface.onScroll(100, 0);
        shadowOf(Looper.getMainLooper()).idle();
        double panned = map.getFocusPos().getX();
        assertTrue(panned > user + 1);
        CoreService.coreViewModel.setLocation(fix(51.40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(panned, map.getFocusPos().getX(), 0.5);

        // The places list's follow action brings the map back to the user.
        click(((PlaceListNavigationTemplate) screens.getTop().onGetTemplate()).getMapActionStrip().getActions().get(0));
        assertEquals(user, map.getFocusPos().getX(), 0.5);
    }

    @Test
    public void theRouteOptionsOpenFromTheNavigationAndAreStored() throws Exception {
        ScreenManager screens = navigateHome();
        unnamed.DriveSettings options = BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
        boolean avoided = options.isTrafficLimitZone();
        try {
            click(((NavigationTemplate) screens.getTop().onGetTemplate()).getActionStrip().getActions().get(1));
            idleUntil(() -> screens.getTop() instanceof org.zenvevex.androidauto.ui.feature.setting.SettingScreen);
            Supplier<Row> first = () -> (Row) ((ListTemplate) ((MapWithContentTemplate) screens.getTop().onGetTemplate())
                    .getContentTemplate()).getSingleList().getItems().get(0);
            assertEquals("Avoid the traffic zone", first.get().getTitle().toString());

            first.get().getToggle().getOnCheckedChangeDelegate().sendCheckedChange(!avoided, new OnDoneCallback() { });
            idleUntil(() -> first.get().getToggle().isChecked() != avoided);
            assertEquals(!avoided, options.isTrafficLimitZone());
        } finally {
            options.setTrafficLimitZone(avoided);
        }
    }

    @Test
    public void theSoundActionsOfThePlacesListSetTheGuidanceVoice() throws Exception {
        ScreenManager screens = bindSession(70063);
        SpeakerPreferences speaker = SpeakerPreferences.getInstance(app);
        int mode = speaker.getSpeakerMode();
        Supplier<List<Action>> sound = () -> ((PlaceListNavigationTemplate) screens.getTop().onGetTemplate()).getActionStrip().getActions();
        try {
            // Alerts only: stored as the speaker setting the navigator's voice reads, and shown by the sound action.
            click(sound.get().get(1));
            assertEquals(org.zenvevex.belrotro.navigator.data.VoiceType.AlertsOnly.ordinal(), speaker.getSpeakerMode());
            assertEquals(org.zenvevex.belrotro.traffic.tehran.navigator.R.drawable.ic_sound_alert, icon(sound.get().get(0)));
            click(sound.get().get(0));
            assertEquals(org.zenvevex.belrotro.navigator.data.VoiceType.Mute.ordinal(), speaker.getSpeakerMode());
        } finally {
            speaker.setSpeakerMode(mode);
        }
    }

    @Test
    public void aPhoneAppNeverSetUpKeepsTheCarOnItsOnboardingUntilItIs() throws Exception {
        ScreenManager screens = bindSession(0);
        assertTrue(screens.getTop() instanceof org.zenvevex.androidauto.ui.feature.onboarding.OnBoardingScreen);
        Action next = ((MessageTemplate) screens.getTop().onGetTemplate()).getActions().get(0);
        click(next); // still not set up on the phone: the message is repeated, the screen stays
        assertEquals(1, screens.getStackSize());
        PrefsManager.getInstance(app).putInt(PrefKey.Splash, "lastVer", 70063);
        click(next);
        assertTrue(screens.getTop() instanceof PlacesScreen);
    }

    private static void click(Action action) {
        action.getOnClickDelegate().sendClick(new OnDoneCallback() { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(Action action) { return action.getIcon().getIcon().getResId(); }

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
