package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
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
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.alterroute.fragment.AlterRouteBottomSheetFragment;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import analytics.AnalyticsProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.LatLng;
import unnamed.Settings2;
import vs.RoutesInfo;

/** While navigating, "other route" lists the routing server's alternatives; starting one drives on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OtherRoutesTest.AlternativesApp.class)
public class OtherRoutesTest {
    /** The routing server: two routes east along 35.7 N, the second via "Hemmat"; nothing else is found. */
    public static class AlternativesApp extends BaseApplication {
        static String asked;
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer form = new Buffer();
            boolean route = chain.request().url().encodedPath().endsWith("/getCarRoute");
            if (route) { chain.request().body().writeTo(form); asked = form.readUtf8(); }
            String reply = "{'res':{'error':0,'data':{'s':'Ok','r':[" + route("Azadi") + "," + route("Hemmat") + "]}}}";
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(route ? 200 : 404).message("-")
                    .body(ResponseBody.create(route ? reply.replace('\'', '"') : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private Object sharedClient;
    private MainActivity screen;

    /** The main screen navigating "Azadi" from the user's fix. */
    @Before
    public void navigating() throws Exception {
        // Process-wide clients: the routing services are made anew from the app's client, the rest use ours.
        field(ApiClients.class, "instance").set(null, null);
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, AlternativesApp.CLIENT);
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true, new Coordinate(0, 0)));
        RoutesInfo first = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line() + "'}]}]}]}", RoutesInfo.class);
        first.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(first, 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(screen.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() throws Exception {
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClients.class, "instance").set(null, null);
        AlternativesApp.asked = null;
    }

    @Test
    public void pickedAlternativeRestartsTheNavigatorOnIt() {
        screen.vOtherRoute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlterRouteBottomSheetFragment sheet = (AlterRouteBottomSheetFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AlterRouteBottomSheetFragment.class.getName());
        // The server is asked on the routing repository's threads and the answer posted to the main looper.
        for (long end = System.nanoTime() + 10_000_000_000L; sheet.routesAdapter == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AlternativesApp.asked, AlternativesApp.asked.contains("alter=2"));
        assertEquals(2, sheet.routesAdapter.getItemCount());
        // Start on the second (peeking) card first scrolls to it, which selects it; then it restarts the navigation.
        RecyclerView cards = sheet.alterCardsRecyclerView.getRecyclerView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.routeStart_alterroute).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.routeStart_alterroute).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        assertEquals("Hemmat", CoreService.coreViewModel.getNavigationComponent().navigator().steps().get(0).getName());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theStoredStraightRouteGoesIntoTheOtherRoutesRequest() {
        // As the routing sheet's straight-route box stores it.
        BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings().setStraightRoute(true);
        screen.vOtherRoute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlterRouteBottomSheetFragment sheet = (AlterRouteBottomSheetFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AlterRouteBottomSheetFragment.class.getName());
        for (long end = System.nanoTime() + 10_000_000_000L; sheet.routesAdapter == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AlternativesApp.asked, AlternativesApp.asked.contains("STRAIGHT_ROUTE=1"));
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A route of one 1800 m step as the server sends it: texts and numbers in Base64, the geometry scrambled. */
    private static String route(String name) {
        return String.format("{'du':'%s','ds':'%s','lg':[{'rd':'%s','du':'%1$s','st':[{'t':1,'rd':'%3$s','du':'%1$s','n':'%2$s','g':'%s'}]}]}",
                b64("600"), b64(name), b64("1800"), swap(b64(swap(line()))));
    }

    private static String line() {
        return PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
    }

    private static String swap(String t) { return t.charAt(t.length() - 1) + t.substring(1, t.length() - 1) + t.charAt(0); }
    private static String b64(String t) { return Base64.getEncoder().encodeToString(t.getBytes()); }
}
