package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.content.res.Configuration;
import android.location.Location;
import android.os.*;
import androidx.car.app.*;
import androidx.car.app.model.*;
import androidx.car.app.serialization.Bundleable;
import androidx.lifecycle.Lifecycle;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import okhttp3.*;
import okio.Buffer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.androidauto.AndroidAutoSession;
import org.zenvevex.androidauto.ui.feature.search.SearchScreen;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.prefs.*;
import org.zenvevex.belrotro.request.ApiClient;
import provider.NavigatorProvider;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/** The car's search: a place the driver names by text opens the search, whose typed term lists the search server's places. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarSearchTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private final AndroidAutoSession session = new AndroidAutoSession();
    private CoreViewModel sharedCore;
    private Object routingClient, lastSession;
    private ServiceController<CoreService> core;

    private final ICarHost.Stub host = new ICarHost.Stub() {
        final IAppHost.Stub appHost = new IAppHost.Stub() {
            @Override public void invalidate() { } @Override public void showToast(CharSequence text, int duration) { }
            @Override public void setSurfaceCallback(ISurfaceCallback callback) { } @Override public void sendLocation(Location l) { }
            @Override public void showAlert(Bundleable alert) { } @Override public void dismissAlert(int id) { }
            @Override public Bundleable openMicrophone(Bundleable request) { return null; }
        };
        @Override public void startCarApp(Intent intent) { } @Override public void finish() { }
        @Override public IBinder getHost(String type) { return appHost; }
    };

    @Before
    public void setUp() throws Exception {
        sharedCore = BaseApplication.appViewModelProvider;
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = new CoreViewModel();
        routingClient = SearchOnlineTest.field(NavigatorProvider.class, "client").get(NavigatorProvider.INSTANCE);
        lastSession = SearchOnlineTest.field(AndroidAutoSession.class, "instance").get(null);
        byte[] answer = SearchOnlineTest.response(SearchOnlineTest.result("r1", "Azadi Tower", 51.338, 35.699));
        SearchOnlineTest.field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            asked.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/x-protobuf"))).build();
        }).build());
        SearchOnlineTest.field(ApiClient.class, "searchApi").set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        if (core != null) { lifecycle(Lifecycle.Event.ON_DESTROY); core.destroy(); }
        shadowOf(Looper.getMainLooper()).idle();
        SearchOnlineTest.field(ServiceFactory.class, "client").set(null, null);
        SearchOnlineTest.field(ApiClient.class, "searchApi").set(null, null);
        SearchOnlineTest.field(NavigatorProvider.class, "client").set(NavigatorProvider.INSTANCE, routingClient);
        SearchOnlineTest.field(AndroidAutoSession.class, "instance").set(null, lastSession);
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = sharedCore;
    }

    @Test
    public void aPlaceNamedByTextIsSearchedAroundTheCarAndListed() throws Exception {
        ScreenManager screens = bindSession();
        Location fix = new Location("gps");
        fix.setLatitude(35.7); fix.setLongitude(51.4);
        carapp.CarAppState.INSTANCE.getLocationStore().updateLocation(fix);

        // "Navigate to Azadi" from the car's assistant: no coordinates, so the search opens with the text.
        session.onNewIntent(new Intent(CarContext.ACTION_NAVIGATE, android.net.Uri.parse("geo:0,0?q=azadi")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screens.getTop() instanceof SearchScreen);
        SearchTemplate template = (SearchTemplate) screens.getTop().onGetTemplate();
        assertEquals("azadi", template.getInitialSearchText());

        template.getSearchCallbackDelegate().sendSearchTextChanged("azadi", new OnDoneCallback() { });
        idleUntil(() -> ((SearchTemplate) screens.getTop().onGetTemplate()).getItemList() != null);
        assertTrue(asked.get(0), asked.get(0).startsWith("/search/v2/ ") && asked.get(0).contains("\"term\":\"azadi\"")
                && asked.get(0).contains("\"lat\":35.7"));
        Row row = (Row) ((SearchTemplate) screens.getTop().onGetTemplate()).getItemList().getItems().get(0);
        assertEquals("Azadi Tower", row.getTitle().toString());
    }

    /** The phone app set up with fine location; the host binds a session and shows its first screen. */
    private ScreenManager bindSession() throws Exception {
        PrefsManager.getInstance(app).putInt(PrefKey.Splash, "lastVer", 70063);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        core = Robolectric.buildService(CoreService.class).create();
        idleUntil(() -> app.eventHandler != null);
        Method configure = Session.class.getDeclaredMethod("configure", Context.class, HandshakeInfo.class, HostInfo.class, ICarHost.class, Configuration.class);
        configure.setAccessible(true);
        configure.invoke(session, app, new HandshakeInfo(app.getPackageName(), 7), new HostInfo("car.host", 1), host, app.getResources().getConfiguration());
        lifecycle(Lifecycle.Event.ON_CREATE);
        ScreenManager screens = session.getCarContext().getCarService(ScreenManager.class);
        screens.push(session.onCreateScreen(new Intent()));
        lifecycle(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);
        return screens;
    }

    private void lifecycle(Lifecycle.Event... events) throws Exception {
        Method handle = Session.class.getDeclaredMethod("handleLifecycleEvent", Lifecycle.Event.class); handle.setAccessible(true);
        for (Lifecycle.Event event : events) handle.invoke(session, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.yield()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
