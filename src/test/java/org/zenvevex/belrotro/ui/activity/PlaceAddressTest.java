package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.protobuf.CodedOutputStream;
import com.rallevia.core.MapPos;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.map.android.view.wrapper.MapView;

/** The address line of a place picked in search: a zone the server names, and a server that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlaceAddressTest {

    private Object sharedClient;
    private volatile int answerCode = 200;
    private ActivityController<MainActivity> controller;
    private MainActivity screen;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean reverse = chain.request().url().encodedPath().endsWith("/reverse/v1/");
            int code = reverse ? answerCode : 404;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create(code == 200 ? inTrafficZone() : new byte[0],
                            MediaType.get("application/x-protobuf"))).build();
        }).build());
        field(ApiClient.class, "geocodeApi").set(null, null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() throws Exception {
        PlaceCardTest.cancelRouteRequest(screen);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClient.class, "geocodeApi").set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void aPlaceInTheTrafficZoneSaysSoUnderItsAddress() {
        pick();
        assertEquals("Azadi Sq", screen.tvLocation.getText().toString());
        assertEquals(View.VISIBLE, screen.tvLocationStatus.getVisibility());
        assertEquals(screen.getString(R.string.destination_inside_traffic_zone), screen.tvLocationStatus.getText().toString());
        assertEquals(View.GONE, screen.vPoi.getVisibility());
    }

    @Test
    public void aFailedAddressRequestNamesThePointAsChosenWithNoPlaceCard() {
        answerCode = 500;
        pick();
        assertEquals("نقطه انتخاب شده", screen.tvLocation.getText().toString());
        assertEquals(View.GONE, screen.vPoi.getVisibility());
    }

    /** A search result picked (request code 1000) and the map settled on it. */
    private void pick() {
        MapPos place = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.338, 35.699));
        screen.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("X", place.getX())
                .putExtra("Y", place.getY()).putExtra("ZOOM", 16));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onMapMoveEnd(screen.mapView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Reverse geocode answer: 1 status, 2 address, 5 in the traffic zone. */
    private static byte[] inTrafficZone() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "OK");
        out.writeString(2, "Azadi Sq");
        out.writeBool(5, true);
        out.flush();
        return bytes.toByteArray();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
