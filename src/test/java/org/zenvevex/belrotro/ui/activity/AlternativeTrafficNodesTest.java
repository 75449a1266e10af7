package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.google.gson.Gson;
import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import analytics.AnalyticsProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.LatLng;
import unnamed.Settings2;
import vs.RoutesInfo;

/** The other-route sheet asks live traffic colours for each alternative by the nodes its legs pass. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AlternativeTrafficNodesTest.NodesApp.class)
public class AlternativeTrafficNodesTest {
    /** The routing server: one route whose leg passes nodes 7, 8 and 9; the traffic server records what it is asked. */
    public static class NodesApp extends BaseApplication {
        static volatile String traffic;
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            boolean route = path.endsWith("/getCarRoute");
            if (path.endsWith("/traffic-routes")) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                traffic = body.readUtf8();
            }
            String reply = "{'res':{'error':0,'data':{'s':'Ok','r':[" + route() + "]}}}";
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(route ? 200 : 404).message("-")
                    .body(ResponseBody.create(route ? reply.replace('\'', '"') : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private Object sharedClient;
    private ActivityController<MainActivity> controller;
    private MainActivity screen;

    @Before
    public void navigating() throws Exception {
        field(ApiClients.class, "instance").set(null, null);
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, NodesApp.CLIENT);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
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
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClients.class, "instance").set(null, null);
        NodesApp.traffic = null;
    }

    @Test
    public void eachLegNodeIsSentOnce() {
        screen.vOtherRoute.performClick();
        // The route and the colours are asked on background threads; their answers are posted to the main looper.
        for (long end = System.nanoTime() + 10_000_000_000L; NodesApp.traffic == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertTrue(NodesApp.traffic, NodesApp.traffic.contains("{\"id\":0,\"nodes\":[7,8,9]}"));
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A route of one step as the server sends it: texts and numbers in Base64, the geometry scrambled, the nodes plain. */
    private static String route() {
        return String.format("{'du':'%s','ds':'%s','lg':[{'rd':'%s','du':'%1$s','a':{'nodes':[7,8,9]},'st':[{'t':1,'rd':'%3$s','du':'%1$s','n':'%2$s','g':'%s'}]}]}",
                b64("600"), b64("Hemmat"), b64("1800"), swap(b64(swap(line()))));
    }

    private static String line() {
        return PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
    }

    private static String swap(String t) { return t.charAt(t.length() - 1) + t.substring(1, t.length() - 1) + t.charAt(0); }
    private static String b64(String t) { return Base64.getEncoder().encodeToString(t.getBytes()); }
}
