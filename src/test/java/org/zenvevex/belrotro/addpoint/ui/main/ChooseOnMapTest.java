package org.zenvevex.belrotro.addpoint.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.selectLocation.view.LocationSelectionActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.Coordinate4326;
import unnamed.Settings2;

/** Add point's map preview opens the location picker; the place chosen there, with its address, comes back to the form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChooseOnMapTest.FakeServerApp.class)
public class ChooseOnMapTest {

    /** The app with its server client answered in-process: the address at a position. */
    public static class FakeServerApp extends BaseApplication {
        /** While set, the server answers every request with an error. */
        static volatile boolean down;
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (down)
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("")
                        .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
            Buffer body = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            // The picker asks for the address at the pin; the form asked for the one at its start.
            String address = body.readUtf8().contains("51.42") ? "Enghelab Sq" : "Jomhouri St";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create("{\"address\":\"" + address + "\"}", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override
        public Settings2 getSettings() {
            return () -> () -> () -> retrofit;
        }
    }

    private final TestScheduler clock = new TestScheduler();
    private Object sharedClient;
    private CoreViewModel sharedCore;
    private ActivityController<AddPointActivity> formScreen;
    private ActivityController<LocationSelectionActivity> pickerScreen;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        sharedClient = clientField().get(null);
        clientField().set(null, FakeServerApp.CLIENT);
        // Set by the core service, which the picker reads the user's fixes from.
        sharedCore = CoreService.coreViewModel;
        CoreService.coreViewModel = BaseApplication.getViewModelProvider(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() throws Exception {
        if (pickerScreen != null) pickerScreen.destroy();
        if (formScreen != null) formScreen.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        clientField().set(null, sharedClient);
        FakeServerApp.down = false;
        CoreService.coreViewModel = sharedCore;
        RxJavaPlugins.reset();
    }

    @Test
    public void placeChosenOnTheMapIsTheFormsLocationAndAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPointActivity.class)
                .putExtra("name", "Cafe Naderi").putExtra("LOCATION_LAT", 35.69)
                .putExtra("LOCATION_LNG", 51.41).putExtra("ZOOM", 18f).putExtra("source", "long_press");
        formScreen = Robolectric.buildActivity(AddPointActivity.class, intent).setup();
        AddPointActivity form = formScreen.get();
        shadowOf(Looper.getMainLooper()).idle();

        form.pointView.mapView.performClick();
        IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(LocationSelectionActivity.class.getName(), asked.intent.getComponent().getClassName());
        pickerScreen = Robolectric.buildActivity(LocationSelectionActivity.class, asked.intent).setup();
        LocationSelectionActivity picker = pickerScreen.get();
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end
                && picker.initTask.getStatus() != AsyncTask.Status.FINISHED; )
            shadowOf(Looper.getMainLooper()).idle();

        // The user drags the map to another place; the pin's address is looked up there.
        picker.mapController.moveCamera(new Coordinate4326(35.70, 51.42), 18f, 0f);
        long now = SystemClock.uptimeMillis();
        picker.mapTouchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10f, 10f, 0));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enghelab Sq", picker.addressLabel.getText().toString());
        picker.confirmButton.performClick();
        assertTrue(picker.isFinishing());

        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Within metres: the drag's own move shifts the map a little further.
        assertEquals(35.70, form.point.getLocation().getLat(), 1e-4);
        assertEquals(51.42, form.point.getLocation().getLng(), 1e-4);
        assertEquals("Enghelab Sq", form.point.getAddress());
    }

    @Test
    public void aFailedAddressLookupEndsTheLoadingAndLetsThePlaceBeConfirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPointActivity.class)
                .putExtra("name", "Cafe Naderi").putExtra("LOCATION_LAT", 35.69)
                .putExtra("LOCATION_LNG", 51.41).putExtra("ZOOM", 18f).putExtra("source", "long_press");
        formScreen = Robolectric.buildActivity(AddPointActivity.class, intent).setup();
        AddPointActivity form = formScreen.get();
        shadowOf(Looper.getMainLooper()).idle();

        form.pointView.mapView.performClick();
        IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        pickerScreen = Robolectric.buildActivity(LocationSelectionActivity.class, asked.intent).setup();
        LocationSelectionActivity picker = pickerScreen.get();
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end
                && picker.initTask.getStatus() != AsyncTask.Status.FINISHED; )
            shadowOf(Looper.getMainLooper()).idle();

        // The server fails the lookup for the place the user drags the map to.
        FakeServerApp.down = true;
        picker.mapController.moveCamera(new Coordinate4326(35.70, 51.42), 18f, 0f);
        long now = SystemClock.uptimeMillis();
        picker.mapTouchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10f, 10f, 0));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, picker.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, picker.addressLabel.getVisibility());
        assertEquals(picker.getString(R.string.address_not_found), picker.addressLabel.getText().toString());
        picker.confirmButton.performClick();
        assertTrue(picker.isFinishing());
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
