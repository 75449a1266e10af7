package org.zenvevex.androidauto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.content.res.Configuration;
import android.os.*;
import androidx.car.app.*;
import androidx.car.app.model.*;
import androidx.car.app.navigation.model.*;
import androidx.car.app.serialization.Bundleable;
import androidx.lifecycle.Lifecycle;
import com.rallevia.core.MapPos;
import com.rallevia.projections.EPSG3857;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.androidauto.ui.feature.place.PlacesScreen;
import org.zenvevex.androidauto.ui.feature.setting.SettingScreen;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.prefs.*;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import provider.NavigatorProvider;

/** The car session's first screens on their other branches: no permission, no places, searched places, an older host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarStartBranchesTest {
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final List<String> toasts = new ArrayList<>();
    private final AndroidAutoSession session = new AndroidAutoSession();
    private CoreViewModel sharedCore;
    private Object routingClient, lastSession;
    private SearchDataBase lastSearch;
    private ServiceController<CoreService> core;

    private final ICarHost.Stub host = new ICarHost.Stub() {
        final IAppHost.Stub appHost = new IAppHost.Stub() {
            @Override public void invalidate() { } @Override public void showToast(CharSequence text, int duration) { toasts.add(text.toString()); }
            @Override public void setSurfaceCallback(ISurfaceCallback callback) { } @Override public void sendLocation(android.location.Location l) { }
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
        routingClient = field(NavigatorProvider.class, "client").get(NavigatorProvider.INSTANCE);
        lastSession = field(AndroidAutoSession.class, "instance").get(null);
        lastSearch = SearchDataBase.instance;
        SearchDataBase.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        if (core != null) { lifecycle(Lifecycle.Event.ON_DESTROY); core.destroy(); }
        shadowOf(Looper.getMainLooper()).idle();
        field(NavigatorProvider.class, "client").set(NavigatorProvider.INSTANCE, routingClient);
        field(AndroidAutoSession.class, "instance").set(null, lastSession);
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = sharedCore;
        BelrotroDatabase.getAppDatabase(app).clearAllTables();
        if (SearchDataBase.instance != null) {
            Thread clear = new Thread(SearchDataBase.instance::clearAllTables); clear.start(); clear.join();
            SearchDataBase.instance.close();
        }
        SearchDataBase.instance = lastSearch;
    }

    @Test
    public void withoutLocationPermissionTheCarAsksForItAndListsThePlacesOnceGranted() throws Exception {
        ScreenManager screens = bindSession(7, false);
        assertTrue(screens.getTop() instanceof permission.PermissionScreen);
        click(((MessageTemplate) screens.getTop().onGetTemplate()).getActions().get(0));
        // The phone's permission activity answers: granted.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked.getStringArrayExtra("androidx.car.app.action.EXTRA_PERMISSIONS_KEY"));
        IOnRequestPermissionsListener.Stub.asInterface(asked.getExtras().getBinder("androidx.car.app.action.EXTRA_ON_REQUEST_PERMISSIONS_RESULT_LISTENER_KEY"))
                .onRequestPermissionsResult(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new String[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screens.getTop() instanceof PlacesScreen);
        assertEquals(1, screens.getStackSize());
    }

    @Test
    public void withNoSavedOrSearchedPlaceTheListShowsItsEmptyRow() throws Exception {
        ScreenManager screens = bindSession(7, true);
        idleUntil(() -> items(screens) != null);
        assertEquals(1, items(screens).size());
        Row empty = (Row) items(screens).get(0);
        assertEquals(app.getString(R.string.empty_places_message), empty.getTexts().get(0).toString());
        click(empty);
        assertTrue(toasts.contains(app.getString(R.string.empty_places_message)));
    }

    @Test
    public void searchedPlacesAreListedOnceAndOnlyWithATitle() throws Exception {
        MapPos cafe = new EPSG3857().fromWgs84(new MapPos(51.41, 35.71)), park = new EPSG3857().fromWgs84(new MapPos(51.3, 35.6));
        Thread insert = new Thread(() -> {
            for (String title : new String[] {"Cafe", "Cafe again", " "}) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.setTitle(title); entity.setLocation(title.isBlank() ? park : cafe);
                SearchDataBase.buildDatabase(app).getSearchHistoryDao().insert(entity);
            }
        });
        insert.start(); insert.join();
        ScreenManager screens = bindSession(7, true);
        idleUntil(() -> items(screens) != null && !((Row) items(screens).get(0)).getTitle().toString().trim().isEmpty());
        assertEquals(1, items(screens).size());
        assertTrue(((Row) items(screens).get(0)).getTitle().toString().startsWith("Cafe"));
    }

    @Test
    public void onAnOlderHostARouteOptionRowFlipsTheOptionAndItsIcon() throws Exception {
        ScreenManager screens = bindSession(5, true);
        unnamed.DriveSettings options = BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
        boolean toll = options.isTollLimitZone();
        try {
            screens.push(new SettingScreen(session.getCarContext())); // as the navigation's settings action opens it
            Supplier<Row> third = () -> (Row) ((ListTemplate) screens.getTop().onGetTemplate()) // a host below level 7 gets the plain list
                    .getSingleList().getItems().get(2);
            assertNull(third.get().getToggle());
            click(third.get());
            assertEquals(!toll, options.isTollLimitZone());
            idleUntil(() -> third.get().getImage().getIcon().getResId() == (toll ? R.drawable.ic_toggle_off : R.drawable.ic_toggle_on));
        } finally {
            options.setTollLimitZone(toll);
        }
    }

    @Test
    public void onlyADebuggableBuildTakesAHostOffItsList() {
        ServiceController<NavigationCarAppService> service = Robolectric.buildService(NavigationCarAppService.class).create();
        android.content.pm.ApplicationInfo info = service.get().getApplicationInfo();
        int flags = info.flags;
        androidx.car.app.HostInfo unlisted = new androidx.car.app.HostInfo("car.host", 12345);
        try {
            info.flags = flags | android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
            assertTrue(service.get().createHostValidator().isValidHost(unlisted));
            info.flags = flags & ~android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
            assertFalse(service.get().createHostValidator().isValidHost(unlisted));
        } finally {
            info.flags = flags;
            service.destroy();
        }
    }

    /** The phone app set up, fine location as given; the host (of this API level) binds a session and shows its first screen. */
    private ScreenManager bindSession(int hostApiLevel, boolean located) throws Exception {
        PrefsManager.getInstance(app).putInt(PrefKey.Splash, "lastVer", 70063);
        if (located) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        core = Robolectric.buildService(CoreService.class).create();
        idleUntil(() -> app.eventHandler != null);
        Method configure = Session.class.getDeclaredMethod("configure", Context.class, HandshakeInfo.class, HostInfo.class, ICarHost.class, Configuration.class);
        configure.setAccessible(true);
        configure.invoke(session, app, new HandshakeInfo(app.getPackageName(), hostApiLevel), new HostInfo("car.host", 1), host, app.getResources().getConfiguration());
        lifecycle(Lifecycle.Event.ON_CREATE);
        ScreenManager screens = session.getCarContext().getCarService(ScreenManager.class);
        screens.push(session.onCreateScreen(new Intent()));
        lifecycle(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME);
        return screens;
    }

    private static List<Item> items(ScreenManager screens) {
        ItemList list = ((PlaceListNavigationTemplate) screens.getTop().onGetTemplate()).getItemList();
        return list == null ? null : list.getItems();
    }

    private static void click(Action action) { action.getOnClickDelegate().sendClick(new OnDoneCallback() { }); shadowOf(Looper.getMainLooper()).idle(); }
    private static void click(Row row) { row.getOnClickDelegate().sendClick(new OnDoneCallback() { }); shadowOf(Looper.getMainLooper()).idle(); }

    private void lifecycle(Lifecycle.Event... events) throws Exception {
        Method handle = Session.class.getDeclaredMethod("handleLifecycleEvent", Lifecycle.Event.class); handle.setAccessible(true);
        for (Lifecycle.Event event : events) handle.invoke(session, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name); field.setAccessible(true); return field;
    }

    private static void idleUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.yield()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
