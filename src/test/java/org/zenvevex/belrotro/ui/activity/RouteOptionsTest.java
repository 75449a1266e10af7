package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.view.View;
import com.rallevia.core.MapPos;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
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
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.map.android.view.wrapper.MapView;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.Settings2;

/** The routing sheet's route options: ticking one asks the long-pressed point's route again with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RouteOptionsTest.FakeServerApp.class)
public class RouteOptionsTest {

    /** The app with its server answered in-process: MainScreenRouteTest's route, each route form kept. */
    public static class FakeServerApp extends BaseApplication {
        static final List<String> ROUTE_FORMS = new CopyOnWriteArrayList<>();
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            boolean route = request.url().encodedPath().endsWith("/getCarRoute");
            Buffer form = new Buffer();
            if (route) { request.body().writeTo(form); ROUTE_FORMS.add(form.readUtf8()); }
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(route ? 200 : 404).message(route ? "OK" : "Not Found").body(ResponseBody.create(
                            route ? MainScreenRouteTest.ROUTE : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private Object sharedClient;
    private MainActivity screen;

    @Before
    public void useFakeServer() throws Exception {
        FakeServerApp.ROUTE_FORMS.clear();
        sharedClient = swap(ServiceFactory.class, "client", FakeServerApp.CLIENT);
        swap(ApiClients.class, "instance", null);
    }

    @After
    public void restoreServer() throws Exception {
        PlaceCardTest.cancelRouteRequest(screen);
        swap(ServiceFactory.class, "client", sharedClient);
        swap(ApiClients.class, "instance", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tickedOptionGoesIntoTheNextRouteRequest() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        awaitRoute(screen);
        assertEquals(View.VISIBLE, screen.vZoneChoice.getVisibility());
        assertTrue(lastForm().contains("WITH_TRAFFIC_AREA_RESTRICTION=0"));

        screen.chkTraffic.performClick();
        assertFalse(screen.vRoutingActionAccept.hasOnClickListeners());
        awaitRoute(screen);
        assertTrue(lastForm().contains("WITH_TRAFFIC_AREA_RESTRICTION=1"));
        assertTrue(lastForm().contains("ODD_AND_EVEN=0"));

        screen.chkOddEven.performClick();
        awaitRoute(screen);
        assertTrue(lastForm().contains("ODD_AND_EVEN=1"));
    }

    /** The answer comes on the routing repository's threads; accept is enabled once it is shown. */
    private static void awaitRoute(MainActivity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (long end = System.nanoTime() + 10_000_000_000L;
             !screen.vRoutingActionAccept.hasOnClickListeners() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.vRoutingActionAccept.hasOnClickListeners());
    }

    private static String lastForm() { return FakeServerApp.ROUTE_FORMS.get(FakeServerApp.ROUTE_FORMS.size() - 1); }

    private static Object swap(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
