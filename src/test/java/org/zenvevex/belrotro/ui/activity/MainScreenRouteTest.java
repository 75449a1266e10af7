package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.rallevia.core.MapPos;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.utils.AppSettings;
import org.zenvevex.map.android.view.wrapper.MapView;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.Settings2;

/** The main screen's way to a route: a long press or a geo: link selects a point, the routing
 * server's answer fills the routing panel and accept starts the core navigator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainScreenRouteTest.FakeServerApp.class)
public class MainScreenRouteTest {

    /** The app with its server client answered in-process: routes from ROUTE, 404 otherwise. */
    public static class FakeServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            boolean route = request.url().encodedPath().endsWith("/getCarRoute");
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(route ? 200 : 404).message(route ? "OK" : "Not Found")
                    .body(ResponseBody.create(route ? ROUTE : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override
        public Settings2 getSettings() {
            return () -> () -> () -> retrofit;
        }
    }

    /** One route of 1500 m and 600 s with one step; texts and numbers in Base64 as the server sends them. */
    static final String ROUTE = String.format("{'res':{'error':0,'data':{'s':'Ok','r':[{'du':'%1$s','lg':[{'rd':'%2$s',"
            + "'st':[{'t':1,'rd':'%2$s','n':'%3$s'}]}]}]}}}", b64("600"), b64("1500"), b64("Azadi")).replace('\'', '"');

    private Object sharedClient;
    private MainActivity screen;

    @Before
    public void useFakeServer() throws Exception {
        // Both clients are process-wide singletons; another test may have built them on the real server.
        Field routing = ApiClients.class.getDeclaredField("instance");
        Field shared = ServiceFactory.class.getDeclaredField("client");
        routing.setAccessible(true);
        shared.setAccessible(true);
        routing.set(null, null);
        sharedClient = shared.get(null);
        shared.set(null, FakeServerApp.CLIENT);
    }

    @After
    public void stopNavigator() throws Exception {
        if (screen != null) PlaceCardTest.cancelRouteRequest(screen);
        // Later tests put their own servers in front of the shared client.
        Field shared = ServiceFactory.class.getDeclaredField("client");
        shared.setAccessible(true);
        shared.set(null, sharedClient);
        Field routing = ApiClients.class.getDeclaredField("instance");
        routing.setAccessible(true);
        routing.set(null, null);
        // The core view model is one per process; a navigation left running would steer the next screen.
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressAsksRouteAndAcceptStartsNavigator() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location fix = new Location("gps");
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        // The fix as the location service gives it to CoreService's view model.
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true,
                new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();

        MapPos point = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.42, 35.72));
        screen.mapView.onLongPress(point);
        // The long press centres the map on the point; once the press is let go the map reports
        // that it settled, which asks the address and, 500 ms later, the route.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onMapMoveEnd(screen.mapView);
        assertFalse(screen.vRoutingActionAccept.hasOnClickListeners());
        // The answer comes on the routing repository's coroutine threads, posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (long end = System.nanoTime() + 10_000_000_000L;
             !screen.vRoutingActionAccept.hasOnClickListeners() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.vRoutingActionAccept.hasOnClickListeners());

        assertEquals("1.5 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631", screen.tvDistance.getText().toString());
        assertEquals("10 \u062f\u0642\u06cc\u0642\u0647", screen.tvDuration.getText().toString());
        screen.vRoutingActionAccept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
    }

    @Test
    public void geoLinkOpensLongPressOnItsPoint() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:35.7,51.4"));
        screen = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, screen.vLocation.getVisibility());
        MapPos shown = MapView.BASEPROJECTION.toWgs84(screen.viewModel.getLongPressedMapPos().getValue());
        assertEquals(51.4, shown.getX(), 1e-6);
        assertEquals(35.7, shown.getY(), 1e-6);
        // The traffic button flips the traffic layer's setting.
        boolean traffic = AppSettings.getInstance(screen).isTrafficEnabled();
        screen.ibTraffic.performClick();
        assertEquals(!traffic, AppSettings.getInstance(screen).isTrafficEnabled());
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
