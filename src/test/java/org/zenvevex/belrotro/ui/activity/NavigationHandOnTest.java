package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.protobuf.CodedOutputStream;
import com.rallevia.core.MapPos;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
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
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.routing.RoutingType;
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
 * What the navigation screen is handed while navigating: the long-pressed point's address names the
 * destination in "Send arrival time"; the mode button takes the navigation's routing type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NavigationHandOnTest.ServerApp.class)
public class NavigationHandOnTest {

    /** The app whose server names the long-pressed point Azadi Sq and routes to it. */
    public static class ServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String path = request.url().encodedPath();
            boolean route = path.endsWith("/getCarRoute"), reverse = path.endsWith("/reverse/v1/");
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(route || reverse ? 200 : 404).message("")
                    .body(ResponseBody.create(route ? ROUTE.getBytes(StandardCharsets.UTF_8) : reverse ? address() : new byte[0],
                            MediaType.get(route ? "application/json" : "application/x-protobuf"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    static final String ROUTE = String.format("{'res':{'error':0,'data':{'s':'Ok','r':[{'du':'%1$s','lg':[{'rd':'%2$s',"
            + "'st':[{'t':1,'rd':'%2$s','n':'%3$s'}]}]}]}}}", b64("600"), b64("1500"), b64("Azadi")).replace('\'', '"');

    private Object sharedClient;
    private ActivityController<MainActivity> controller;
    private MainActivity screen;
    private ServiceController<NavigatorService> service;

    @Before
    public void useFakeServer() throws Exception {
        // The address answers on this thread, before the route preview reads it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, ServerApp.CLIENT);
        field(ApiClients.class, "instance").set(null, null);
        field(ApiClient.class, "geocodeApi").set(null, null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void stopNavigator() throws Exception {
        PlaceCardTest.cancelRouteRequest(screen);
        if (service != null) service.destroy();
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        CoreService.coreViewModel.setCurrentRoutingType(RoutingType.CAR);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClients.class, "instance").set(null, null);
        field(ApiClient.class, "geocodeApi").set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void sendArrivalTimeNamesTheLongPressedDestination() {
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
        assertTrue(CoreService.coreViewModel.isNavigationRunning());

        screen.vSendEta.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Azadi Sq "));
    }

    @Test
    public void modeButtonTakesTheNavigationsRoutingType() {
        RoutesInfo route = new Gson().fromJson("{'r':[{'du':100,'lg':[{'rd':1000,'du':100,'st':[{'n':'First street','t':1,'m':0,'rd':1000}]}]}]}",
                RoutesInfo.class);
        route.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.411), "", null,
                InfoboxRoutingType.BICYCLE));
        CoreService.coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Started by the screen; Robolectric does not create started services.
        service = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RoutingType.BICYCLE.ordinal(), screen.ibMode.getDrawable().getLevel());
    }

    /** Reverse geocode answer: 1 status, 2 address. */
    private static byte[] address() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "OK");
        out.writeString(2, "Azadi Sq");
        out.flush();
        return bytes.toByteArray();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
