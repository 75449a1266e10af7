package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import analytics.AnalyticsProvider;
import com.google.gson.Gson;
import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.alterroute.fragment.AlterRouteBottomSheetFragment;
import org.zenvevex.belrotro.closeRoad.view.CloseRoadFragment;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.map.android.view.wrapper.MapView;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.LatLng;
import unnamed.Settings2;
import vs.RoutesInfo;

/**
 * The branches the route jobs rest on: a route the server fails (preview and new navigation), going back from the
 * closed-road sheet, other routes with no way, leaving the route, and a screen turned while navigating.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RouteErrorPathsTest.RouteServerApp.class)
public class RouteErrorPathsTest {

    /** The routing server: code (with reply when 200) to every car route asked, each one counted; nothing else is found. */
    public static class RouteServerApp extends BaseApplication {
        static volatile int code;
        static volatile String reply;
        static final AtomicInteger ASKED = new AtomicInteger();
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean route = chain.request().url().encodedPath().endsWith("/getCarRoute");
            if (route) ASKED.incrementAndGet();
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(route ? code : 404)
                    .message("-").body(ResponseBody.create(route && code == 200 ? reply : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private Object sharedClient;
    private ActivityController<MainActivity> controller;
    private ServiceController<NavigatorService> service;
    private MainActivity screen;

    @Before
    public void setUp() throws Exception {
        RouteServerApp.ASKED.set(0);
        RouteServerApp.code = 503;
        field(ApiClients.class, "instance").set(null, null);
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, RouteServerApp.CLIENT);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        PlaceCardTest.cancelRouteRequest(screen);
        if (service != null) service.destroy();
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClients.class, "instance").set(null, null);
        RouteServerApp.reply = null;
    }

    @Test
    public void aRouteTheServerFailsShowsTheRoutingErrorAndLeavesAcceptOff() {
        longPressFrom(35.70, 51.40);
        await(() -> ShadowToast.getLatestToast() == screen.errorToast);
        assertSame(screen.errorToast, ShadowToast.getLatestToast());
        assertEquals(1, RouteServerApp.ASKED.get());
        assertFalse(screen.vRoutingActionAccept.hasOnClickListeners());
    }

    @Test
    public void goingBackFromTheClosedRoadSheetKeepsTheRouteForAnotherAccept() {
        RouteServerApp.code = 200;
        RouteServerApp.reply = ClosedRoadTest.ROUTE;
        longPressFrom(35.70, 51.40);
        await(() -> screen.vRoutingActionAccept.hasOnClickListeners());

        screen.vRoutingActionAccept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CloseRoadFragment first = (CloseRoadFragment) screen.getSupportFragmentManager().findFragmentByTag("CloseRoadFragment");
        first.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CoreService.coreViewModel.isNavigationRunning());

        // A second accept asks again about the same route, without asking the server anew.
        screen.vRoutingActionAccept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CloseRoadFragment second = (CloseRoadFragment) screen.getSupportFragmentManager().findFragmentByTag("CloseRoadFragment");
        assertNotSame(first, second);
        second.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        assertEquals(1, RouteServerApp.ASKED.get());
    }

    @Test
    public void aNewNavigationTheServerFailsKeepsDrivingTheRunningRoute() {
        navigate();
        // A long press 1 km north, a tap on the balloon it leaves, then "New navigation".
        MapPos pressed = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.41, 35.71));
        screen.mapView.onLongPress(pressed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenPos at = screen.mapView.mapToScreen(pressed);
        long now = SystemClock.uptimeMillis();
        screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.getX(), at.getY() - 5, 0));
        screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.getX(), at.getY() - 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog addStop = ShadowDialog.getLatestDialog();
        addStop.findViewById(R.id.tvNewNavigation).performClick();
        assertEquals(View.VISIBLE, screen.tvMessage.getVisibility());

        await(() -> ShadowToast.getLatestToast() == screen.errorToast);
        assertSame(screen.errorToast, ShadowToast.getLatestToast());
        assertEquals(View.GONE, screen.tvMessage.getVisibility());
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        assertEquals("Azadi", CoreService.coreViewModel.getNavigationComponent().navigator().steps().get(0).getName());
    }

    @Test
    public void otherRoutesWithNoWayShowNotFoundAndNoRetry() {
        RouteServerApp.code = 406;
        navigate();
        shadowOf(screen.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.vOtherRoute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlterRouteBottomSheetFragment sheet = (AlterRouteBottomSheetFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AlterRouteBottomSheetFragment.class.getName());
        TextView message = sheet.getView().findViewById(R.id.routeMessageText_alterroute);
        String notFound = screen.getString(R.string.route_not_found_on_setting);
        await(() -> notFound.contentEquals(message.getText()));
        assertEquals(notFound, message.getText().toString());
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.routeMessageAction_alterroute).getVisibility());
    }

    @Test
    public void theRouteIsAskedOnceEachTimeAPreciseFixLeavesIt() {
        navigate();
        String error = screen.getString(R.string.routing_error);
        // 1 km off, but the fix is vaguer than the off-route distance: no new route.
        drive(35.71, 51.41, 200f);
        assertEquals(View.GONE, screen.pbNavigatorHeader.getVisibility());

        drive(35.71, 51.41, 5f);
        await(() -> error.contentEquals(screen.tvMessage.getText()));
        assertEquals(1, RouteServerApp.ASKED.get());
        // Still off the route: the failed answer stays, nothing is asked again.
        drive(35.711, 51.41, 5f);
        assertEquals(error, screen.tvMessage.getText().toString());

        // Back on the route, then off it again: asked anew.
        drive(35.7, 51.41, 5f);
        drive(35.71, 51.415, 5f);
        await(() -> error.contentEquals(screen.tvMessage.getText()));
        assertEquals(2, RouteServerApp.ASKED.get());
    }

    @Test
    public void aTurnedScreenIsHandedTheRunningNavigationAgain() {
        navigate();
        shadowOf(screen.getApplication()).clearStartedServices();
        screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new screen starts NavigatorService again; the running one tells it the mode and the route.
        Intent started = shadowOf(screen.getApplication()).getNextStartedService();
        while (started != null && !NavigatorService.class.getName().equals(started.getComponent().getClassName()))
            started = shadowOf(screen.getApplication()).getNextStartedService();
        service.withIntent(started).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vNavigatorHeader).getVisibility());
        assertEquals(1, screen.rvMain.getAdapter().getItemCount());
    }

    /** The user's fix, then a long press on a point 2 km away once the map settled (as MainScreenRouteTest does). */
    private void longPressFrom(double lat, double lng) {
        drive(lat, lng, 5f);
        screen.mapView.onLongPress(MapView.BASEPROJECTION.fromWgs84(new MapPos(51.42, 35.72)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onMapMoveEnd(screen.mapView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Navigating east along 35.7 N on Azadi with NavigatorService running, the user on the route. */
    private void navigate() {
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
        RoutesInfo route = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line + "'}]}]}]}", RoutesInfo.class);
        route.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Started by the screen; Robolectric does not create started services.
        service = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        drive(35.7, 51.405, 5f);
    }

    /** A fix as CoreService hands it to the core view model. */
    private static void drive(double lat, double lng, float accuracy) {
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(lng, lat));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, fix.getTime(), true, new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the routing answers come on other threads). */
    private static void await(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 10_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
