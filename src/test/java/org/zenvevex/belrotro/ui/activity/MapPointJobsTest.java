package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupMenu;
import com.google.protobuf.CodedOutputStream;
import com.rallevia.core.MapPos;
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
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.intents.BelrotroIntentRepository;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.browsable.DummyActivity1;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ApiClients;

/** A point on the main screen: opened by a map link, its address followed as the map is dragged, shared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainScreenRouteTest.FakeServerApp.class)
public class MapPointJobsTest {

    private final List<HttpUrl> asked = new CopyOnWriteArrayList<>();
    private Object sharedClient;
    private ActivityController<MainActivity> controller;
    private MainActivity screen;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            asked.add(url);
            boolean reverse = url.encodedPath().endsWith("/reverse/v1/"), link = url.encodedPath().endsWith("/tools/parseLink");
            // The address names the point's latitude, so each answer tells which point was asked; a
            // place link is answered with the geo: link of its point.
            byte[] body = reverse ? address(String.format(Locale.ROOT, "Street at %.2f",
                    Double.parseDouble(url.queryParameter("lat")))) : link ? "geo:35.72,51.42".getBytes() : new byte[0];
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(reverse || link ? 200 : 404)
                    .message("").body(ResponseBody.create(body, MediaType.get("application/x-protobuf"))).build();
        }).build());
        field(ApiClient.class, "geocodeApi").set(null, null);
        field(ApiClients.class, "instance").set(null, null); // routes go to the app's fake routing server
        BelrotroIntentRepository.instance = null; // its online link resolver is made on the client in use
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
        field(ApiClients.class, "instance").set(null, null);
        BelrotroIntentRepository.instance = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aPlaceLinkGoesThroughTheBrowsableActivityAndTheServerToTheRunningMap() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.example/places/0123456789abcdef0123456789abcdef"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DummyActivity1.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        DummyActivity1 browsable = Robolectric.buildActivity(DummyActivity1.class, link).setup().get();
        Intent forwarded = shadowOf(browsable).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        controller.newIntent(forwarded); // the main screen already showing takes it in onNewIntent
        // The server's answer comes on OkHttp's thread, posted to the main looper.
        for (long end = System.nanoTime() + 10_000_000_000L;
             screen.viewModel.getLongPressedMapPos().getValue() == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked.stream().anyMatch(u -> u.encodedPath().endsWith("/tools/parseLink")));
        MapPos shown = MapView.BASEPROJECTION.toWgs84(screen.viewModel.getLongPressedMapPos().getValue());
        assertEquals(51.42, shown.getX(), 1e-6);
        assertEquals(35.72, shown.getY(), 1e-6);
    }

    @Test
    public void draggingTheMapAsksTheAddressOfItsNewCentre() {
        pressAt(51.42, 35.72);
        assertEquals("Street at 35.72", screen.tvLocation.getText().toString());
        // The finger drags the map; once it settles its centre is the point and its address is asked.
        MotionEvent move = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_MOVE, 10, 10, 1, 1, 0, 1, 1, 1, 0);
        screen.mapView.dispatchTouchEvent(move);
        move.recycle();
        MapPos centre = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.30, 35.80));
        screen.mapView.setFocusPos(centre, 0);
        screen.onMapMoveEnd(screen.mapView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HttpUrl last = asked.get(asked.size() - 1);
        assertEquals(51.30, Double.parseDouble(last.queryParameter("lon")), 1e-6);
        assertEquals(35.80, Double.parseDouble(last.queryParameter("lat")), 1e-6);
        assertEquals(centre, screen.viewModel.getLongPressedMapPos().getValue());
        assertEquals("Street at 35.80", screen.tvLocation.getText().toString());
    }

    @Test
    public void theMenuSharesTheLongPressedPointAsAMapLink() {
        pressAt(51.42, 35.72);
        screen.ibPopUpMenu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(screen.tvLocation.getText().toString(), send.getStringExtra(Intent.EXTRA_SUBJECT).toString());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("http://maps.google.com/maps?q="));
        String[] latLng = Uri.parse(text).getQueryParameter("q").split(",");
        assertEquals(35.72, Double.parseDouble(latLng[0]), 1e-6);
        assertEquals(51.42, Double.parseDouble(latLng[1]), 1e-6);
    }

    /** A long press on the map (which waits for a location fix), let go once the map has centred on it. */
    private void pressAt(double lon, double lat) {
        Location fix = new Location("gps");
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true,
                new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();
        screen.mapView.onLongPress(MapView.BASEPROJECTION.fromWgs84(new MapPos(lon, lat)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.onMapMoveEnd(screen.mapView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Reverse geocode answer: 1 status, 2 address. */
    private static byte[] address(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "OK");
        out.writeString(2, text);
        out.flush();
        return bytes.toByteArray();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
