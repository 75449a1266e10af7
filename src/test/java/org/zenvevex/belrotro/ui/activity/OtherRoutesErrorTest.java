package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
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

/** A routing server error on the other-routes sheet: the routing module's error mapping gives the sheet its message, and "try again" asks anew. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OtherRoutesErrorTest.FailingOnceApp.class)
public class OtherRoutesErrorTest {
    /** The routing server: HTTP 503 to the first route request, one route after it; nothing else is found. */
    public static class FailingOnceApp extends BaseApplication {
        static final AtomicInteger ASKED = new AtomicInteger();
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean route = chain.request().url().encodedPath().endsWith("/getCarRoute");
            int code = !route ? 404 : ASKED.incrementAndGet() == 1 ? 503 : 200;
            String reply = code == 200 ? String.format("{'res':{'error':0,'data':{'s':'Ok','r':[{'du':'%s','ds':'%s','lg':[{'rd':'%s','st':[{'t':1,'rd':'%3$s','n':'%2$s','g':'%s'}]}]}]}}}",
                    b64("600"), b64("Azadi"), b64("1800"), swap(b64(swap(line())))).replace('\'', '"') : "";
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                    .body(ResponseBody.create(reply, MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }
    private Object sharedClient;
    private MainActivity screen;

    /** The main screen navigating from the user's fix. */
    @Before
    public void navigating() throws Exception {
        field(ApiClients.class, "instance").set(null, null);
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, FailingOnceApp.CLIENT);
        FailingOnceApp.ASKED.set(0);
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location fix = new Location("gps");
        fix.setLatitude(35.7); fix.setLongitude(51.4);
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true, new Coordinate(0, 0)));
        RoutesInfo first = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line() + "'}]}]}]}", RoutesInfo.class);
        first.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(first, 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(screen.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() throws Exception {
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator(); shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient); field(ApiClients.class, "instance").set(null, null);
    }

    @Test
    public void serverErrorShowsItsMessageAndTryAgainListsTheRoutes() {
        screen.vOtherRoute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlterRouteBottomSheetFragment sheet = (AlterRouteBottomSheetFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AlterRouteBottomSheetFragment.class.getName());
        TextView message = sheet.getView().findViewById(R.id.routeMessageText_alterroute);
        TextView action = sheet.getView().findViewById(R.id.routeMessageAction_alterroute);
        // The answer comes on the routing repository's threads, posted to the main looper.
        for (long end = System.nanoTime() + 10_000_000_000L; action.getVisibility() != View.VISIBLE && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.server_not_available), message.getText().toString());
        assertEquals(screen.getString(R.string.try_again), action.getText().toString());
        action.performClick();
        for (long end = System.nanoTime() + 10_000_000_000L; sheet.routesAdapter == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, FailingOnceApp.ASKED.get());
        assertEquals(1, sheet.routesAdapter.getItemCount());
        assertNotEquals(View.VISIBLE, message.getVisibility());
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name); field.setAccessible(true); return field; }

    /** The route's line east along 35.7 N; the server sends it scrambled: its end characters swapped around the Base64. */
    private static String line() {
        return PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42))); }

    private static String swap(String t) { return t.charAt(t.length() - 1) + t.substring(1, t.length() - 1) + t.charAt(0); }
    private static String b64(String t) { return Base64.getEncoder().encodeToString(t.getBytes()); }
}
