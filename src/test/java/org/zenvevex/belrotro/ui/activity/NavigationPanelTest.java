package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import analytics.AnalyticsProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.LatLng;
import unnamed.Settings2;
import vs.RoutesInfo;

/**
 * The navigation panel while a route is followed, fix by fix: the street, the next maneuver's
 * distance, the speed (red above the limit) and the distance left; off the route a failed
 * re-route shows its error until the user is back on the route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NavigationPanelTest.NoRouteApp.class)
public class NavigationPanelTest {

    /** The app with a routing server that finds no route (every request answered 404). */
    public static class NoRouteApp extends BaseApplication {
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not Found")
                        .body(ResponseBody.create("", MediaType.get("application/json"))).build()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private ServiceController<NavigatorService> service;

    @Before
    public void routingClientFromTheApp() throws Exception {
        // Process-wide: made anew from the running app's server (again after the test).
        Field routing = ApiClients.class.getDeclaredField("instance");
        routing.setAccessible(true);
        routing.set(null, null);
    }

    @After
    public void stopNavigator() throws Exception {
        routingClientFromTheApp();
        if (service != null)
            service.destroy();
        // The core view model is one per process: a navigation left running would steer the next test.
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelFollowsTheRouteAndAFailedRerouteErrorGoesBackOnIt() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        CoreService.coreViewModel.startNavigator(route(), 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Started by the screen; Robolectric does not create started services.
        service = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.0 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631", screen.tvRemainingDistance.getText().toString());

        // ~270 m along the first 1 km step (50 km/h), at 72 km/h.
        drive(35.7, 51.403);
        assertEquals("First street", screen.tvPosition.getText().toString());
        assertEquals("722 \u0645\u062a\u0631", screen.tvNextDistance.getText().toString());
        assertEquals("50", screen.tvMaxSpeed.getText().toString());
        assertEquals("72", screen.tvSpeed.getText().toString());
        assertEquals(Color.RED, screen.tvSpeed.getCurrentTextColor());
        assertEquals("2.7 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631", screen.tvRemainingDistance.getText().toString());

        // Into the second step: 1.8 km are left, not the third step's length alone.
        drive(35.7, 51.413);
        assertEquals("Second street", screen.tvPosition.getText().toString());
        assertEquals("1.8 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631", screen.tvRemainingDistance.getText().toString());

        // 1 km off the route: a new route is asked; the server finds none.
        drive(35.71, 51.414);
        String error = screen.getString(R.string.routing_error);
        for (long end = System.nanoTime() + 10_000_000_000L;
             !error.contentEquals(screen.tvMessage.getText()) && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(error, screen.tvMessage.getText().toString());
        assertEquals(View.VISIBLE, screen.tvMessage.getVisibility());

        // Back on the route the guidance goes on and the error goes.
        drive(35.7, 51.415);
        assertEquals(View.GONE, screen.tvMessage.getVisibility());
        assertEquals("1.6 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631", screen.tvRemainingDistance.getText().toString());
    }

    /** A fix at 72 km/h, as CoreService hands it to the core view model. */
    private static void drive(double lat, double lng) {
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(20f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, fix.getTime(), true, new Coordinate(0, 0)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A car route east along 35.7 N in three 1 km steps, as the routing mapper hands it over. */
    private static RoutesInfo route() {
        String json = "{'r':[{'du':300,'lg':[{'rd':3000,'du':300,'st':["
                + "{'n':'First street','t':1,'m':0,'ms':50,'rd':1000,'du':100,'g':'" + line(51.400, 51.405, 51.411) + "'},"
                + "{'n':'Second street','t':1,'m':2,'rd':1000,'du':100,'g':'" + line(51.411, 51.422) + "'},"
                + "{'n':'Third street','t':1,'m':6,'rd':1000,'du':100,'g':'" + line(51.422, 51.433) + "'}]}]}]}";
        RoutesInfo routesInfo = new Gson().fromJson(json, RoutesInfo.class);
        routesInfo.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.433),
                "", null, InfoboxRoutingType.CAR));
        return routesInfo;
    }

    private static String line(double... longitudes) {
        List<PolylineEncoding.LatLng> points = new ArrayList<>();
        for (double lng : longitudes) points.add(new PolylineEncoding.LatLng(35.7, lng));
        return PolylineEncoding.encode(points);
    }
}
