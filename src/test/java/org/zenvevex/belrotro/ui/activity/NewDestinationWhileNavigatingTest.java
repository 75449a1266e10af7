package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;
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
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.map.android.view.wrapper.MapView;
import analytics.AnalyticsProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.LatLng;
import unnamed.Settings2;
import vs.RoutesInfo;

/**
 * While navigating, a long press puts the add-stop balloon on the map; its dialog's "New
 * navigation" asks the routing server for a route from the user to that point and drives on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NewDestinationWhileNavigatingTest.RoutingApp.class)
public class NewDestinationWhileNavigatingTest {

    /** The routing server: one route via "Hemmat" for every car route asked; nothing else is found. */
    public static class RoutingApp extends BaseApplication {
        static volatile String asked;
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    boolean route = chain.request().url().encodedPath().endsWith("/getCarRoute");
                    if (route) {
                        Buffer form = new Buffer();
                        chain.request().body().writeTo(form);
                        asked = form.readUtf8();
                    }
                    String reply = "{'res':{'error':0,'data':{'s':'Ok','r':[" + route() + "]}}}";
                    return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(route ? 200 : 404).message("-").body(ResponseBody.create(route ? reply.replace('\'', '"') : "",
                                    MediaType.get("application/json"))).build();
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private ActivityController<MainActivity> controller;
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
        service.destroy();
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        routingClientFromTheApp();
        RoutingApp.asked = null;
    }

    @Test
    public void newNavigationFromTheAddStopBalloonDrivesToThePressedPoint() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        RoutesInfo first = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'"
                + line(51.40, 51.42) + "'}]}]}]}", RoutesInfo.class);
        first.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(first, 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Started by the screen; Robolectric does not create started services.
        service = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(51.405);
        fix.setAccuracy(5f);
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true, new Coordinate(0, 0)));
        shadowOf(Looper.getMainLooper()).idle();

        // A long press 1 km north, then a tap on the balloon it leaves (drawn above its point).
        MapPos pressed = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.41, 35.71));
        screen.mapView.onLongPress(pressed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenPos at = screen.mapView.mapToScreen(pressed);
        long now = SystemClock.uptimeMillis();
        screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.getX(), at.getY() - 5, 0));
        screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.getX(), at.getY() - 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog addStop = ShadowDialog.getLatestDialog();
        assertNotNull(addStop);
        addStop.findViewById(R.id.tvNewNavigation).performClick();

        // The server is asked on the routing bridge's threads and the answer posted to the main looper.
        for (long end = System.nanoTime() + 10_000_000_000L; !"Hemmat".equals(firstStep()) && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hemmat", firstStep());
        String asked = URLDecoder.decode(RoutingApp.asked, StandardCharsets.UTF_8);
        JsonObject destination = JsonParser.parseString(asked.replaceAll(".*destination=(\\{[^}]*}).*", "$1")).getAsJsonObject();
        assertEquals(35.71, destination.get("latitude").getAsDouble(), 1e-6);
        assertEquals(51.41, destination.get("longitude").getAsDouble(), 1e-6);
        assertEquals(View.GONE, screen.tvMessage.getVisibility());
    }

    private static String firstStep() {
        return CoreService.coreViewModel.getNavigationComponent() == null ? null
                : CoreService.coreViewModel.getNavigationComponent().navigator().steps().get(0).getName();
    }

    /** A route of one step north as the server sends it: texts and numbers in Base64, the geometry scrambled. */
    private static String route() {
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.70, 51.405),
                new PolylineEncoding.LatLng(35.71, 51.41)));
        return String.format("{'du':'%s','lg':[{'rd':'%s','du':'%1$s','st':[{'t':1,'rd':'%2$s','du':'%1$s','n':'%s','g':'%s'}]}]}",
                b64("120"), b64("1200"), b64("Hemmat"), swap(b64(swap(line))));
    }

    private static String line(double... longitudes) {
        List<PolylineEncoding.LatLng> points = new ArrayList<>();
        for (double lng : longitudes) points.add(new PolylineEncoding.LatLng(35.7, lng));
        return PolylineEncoding.encode(points);
    }

    private static String swap(String t) { return t.charAt(t.length() - 1) + t.substring(1, t.length() - 1) + t.charAt(0); }
    private static String b64(String t) { return Base64.getEncoder().encodeToString(t.getBytes()); }
}
