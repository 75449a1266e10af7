package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.location.Location;
import android.os.Looper;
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
import org.zenvevex.belrotro.closeRoad.view.CloseRoadFragment;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.map.android.view.wrapper.MapView;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.Settings2;

/** A route through a closed road: accept asks first with the closed-road sheet; going on starts the navigator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClosedRoadTest.ClosedRoadServerApp.class)
public class ClosedRoadTest {

    /** The app whose routing server answers ROUTE, a route with a closed stretch flooded on Azadi. */
    public static class ClosedRoadServerApp extends BaseApplication {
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

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    static final String ROUTE = String.format("{'res':{'error':0,'data':{'s':'Ok','r':[{'du':'%1$s','lg':[{'rd':'%2$s',"
            + "'st':[{'t':1,'rd':'%2$s','n':'%3$s'}]}],'cr':{'closedRoad':[{'shortName':'Azadi',"
            + "'longName':'Azadi Street','reason':'Flood'}]}}]}}}", b64("600"), b64("1500"), b64("Azadi")).replace('\'', '"');

    private Object sharedClient;
    private MainActivity screen;

    @Before
    public void useFakeServer() throws Exception {
        // Both clients are process-wide singletons; another test may have built them on another server.
        sharedClient = swapClients(ClosedRoadServerApp.CLIENT);
    }

    @After
    public void stopNavigator() throws Exception {
        if (screen != null) PlaceCardTest.cancelRouteRequest(screen);
        swapClients(sharedClient);
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptAsksAboutTheClosedRoadAndGoingOnStartsNavigator() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fix at the start and a long press on the destination, as MainScreenRouteTest gives them.
        Location fix = new Location("gps");
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true,
                new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();
        screen.mapView.onLongPress(MapView.BASEPROJECTION.fromWgs84(new MapPos(51.42, 35.72)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onMapMoveEnd(screen.mapView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (long end = System.nanoTime() + 10_000_000_000L;
             !screen.vRoutingActionAccept.hasOnClickListeners() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        screen.vRoutingActionAccept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CoreService.coreViewModel.isNavigationRunning());
        CloseRoadFragment sheet = (CloseRoadFragment) screen.getSupportFragmentManager().findFragmentByTag("CloseRoadFragment");
        assertEquals("Azadi Street Flood " + screen.getString(R.string.closed_road), sheet.titleText.getText().toString());

        sheet.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
    }

    /** Clears the routing client (made anew from the app) and puts client as the shared one; returns the old. */
    private static Object swapClients(Object client) throws Exception {
        Field routing = ApiClients.class.getDeclaredField("instance"), shared = ServiceFactory.class.getDeclaredField("client");
        routing.setAccessible(true);
        shared.setAccessible(true);
        routing.set(null, null);
        Object old = shared.get(null);
        shared.set(null, client);
        return old;
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
