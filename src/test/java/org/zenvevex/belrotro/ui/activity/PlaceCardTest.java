package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.protobuf.CodedOutputStream;
import com.rallevia.core.MapPos;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.HttpUrl;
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
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.InfoboxRoutingRepository;

/** The main screen's place card: a place picked in search is asked of the reverse geocode server and its POI shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlaceCardTest {

    private final List<HttpUrl> asked = new CopyOnWriteArrayList<>();
    private Object sharedClient;
    private MainActivity screen;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            boolean reverse = chain.request().url().encodedPath().endsWith("/reverse/v1/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(reverse ? 200 : 404)
                    .message("").body(ResponseBody.create(reverse ? answer() : new byte[0],
                            MediaType.get("application/x-protobuf"))).build();
        }).build());
        field(ApiClient.class, "geocodeApi").set(null, null);
    }

    @After
    public void restore() throws Exception {
        if (screen != null) cancelRouteRequest(screen);
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClient.class, "geocodeApi").set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void aPlacePickedInSearchShowsItsPoiFromTheServer() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapPos place = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.41, 35.72));
        // What the search screen's history row hands back (request code 1000).
        Intent picked = new Intent().putExtra("X", place.getX()).putExtra("Y", place.getY())
                .putExtra("ZOOM", 16).putExtra("TITLE", "Cafe Lamiz");
        screen.onActivityResult(1000, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onMapMoveEnd(screen.mapView); // the map settles on the point
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        HttpUrl reverse = asked.stream().filter(u -> u.encodedPath().endsWith("/reverse/v1/")).findFirst().get();
        assertEquals(51.41, Double.parseDouble(reverse.queryParameter("lon")), 1e-6);
        assertEquals(35.72, Double.parseDouble(reverse.queryParameter("lat")), 1e-6);
        assertEquals(View.VISIBLE, screen.vPoi.getVisibility());
        assertEquals("Lamiz", screen.tvPoiTitle.getText().toString());
        // The rate is written in the app's language, Persian until another is chosen.
        assertEquals(String.format(new Locale("fa"), "%.1f", 4.5), screen.tvPoiRate.getText().toString());
        assertEquals("Coffee shop", screen.tvPoiCategory.getText().toString());
        assertEquals("Open till 23", screen.tvPoiDesc.getText().toString());
        assertEquals("Cafe Lamiz", screen.tvLocation.getText().toString());
        assertEquals("Call", screen.btnPoiAction.getText().toString());
        screen.btnPoiAction.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02188776655", dial.getDataString());
    }

    /** Reverse geocode answer: 1 status, 2 address, 4 poi (1 name, 2 rate, 4 description, 5 type, 6 action: 1 title, 2 type, 3 data). */
    private static byte[] answer() throws IOException {
        ByteArrayOutputStream action = new ByteArrayOutputStream(), poi = new ByteArrayOutputStream(), bytes = new ByteArrayOutputStream();
        CodedOutputStream actionOut = CodedOutputStream.newInstance(action), poiOut = CodedOutputStream.newInstance(poi),
                out = CodedOutputStream.newInstance(bytes);
        actionOut.writeString(1, "Call");
        actionOut.writeEnum(2, 0); // DIAL
        actionOut.writeString(3, "02188776655");
        actionOut.flush();
        poiOut.writeString(1, "Lamiz");
        poiOut.writeFloat(2, 4.5f);
        poiOut.writeString(4, "Open till 23");
        poiOut.writeString(5, "Coffee shop");
        poiOut.writeByteArray(6, action.toByteArray());
        poiOut.flush();
        out.writeString(1, "OK");
        out.writeString(2, "Enghelab St");
        out.writeByteArray(4, poi.toByteArray());
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Cancels the screen's route request still under way, as closing the screen does: started after the test, it
     * would build the app graph again, from the test's application, for the next test; and the screen's subscriber,
     * left on, would take its answer (or the cancelled call's error) during the next test's set-up.
     */
    static void cancelRouteRequest(MainActivity screen) throws Exception {
        Disposable answer = (Disposable) field(NavigationModeActivity.class, "previewRequest").get(screen);
        if (answer != null) answer.dispose();
        ((InfoboxRoutingRepository) field(NavigationModeActivity.class, "routePreview").get(screen)).dispose();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
