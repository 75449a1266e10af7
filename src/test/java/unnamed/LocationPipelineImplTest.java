package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;

/**
 * The core service's location pipeline as DaggerAppComponent injects it, over the LocationManager
 * engine: device fixes reach the pipeline.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPipelineImplTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager locations =
            shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    private final Sensor step = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
    private final CoroutineScope observer = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    private final List<LocationExtra> followed = new CopyOnWriteArrayList<>();
    private PlayerControls pipeline;

    @Before
    public void start() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sensors.addSensor(step);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));

        // The service's companion takes its view model from the app context BaseApplication sets.
        BaseApplication.appContext = context;
        CoreService service = new CoreService();
        DaggerAppComponent.builder().create(context).inject(service);
        pipeline = service.getLocationRepository();
        FlowKt.launchIn(FlowKt.onEach(pipeline.getLocationFlow(), (sample, c) -> {
            followed.add(sample);
            return Unit.INSTANCE;
        }), observer);
        // The service sets the update interval, which starts the engine.
        pipeline.seekTo(1000);
    }

    @After
    public void stop() {
        CoroutineScopeKt.cancel(observer, null);
        pipeline.stop();
        BaseApplication.appContext = null;
    }

    private void gpsFix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 5 s for the pipeline's collectors to make the condition true. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void gpsFixReachesThePipelinesLocationFlow() throws InterruptedException {
        gpsFix(35.70, 51.40);
        await(() -> !followed.isEmpty());
        LocationExtra sample = followed.get(0);
        assertEquals(provider.LocationProvider.GPS.getValue(), sample.getType());
        assertEquals(35.70, sample.getLocation().getLatitude(), 1e-9);
        assertEquals(51.40, sample.getLocation().getLongitude(), 1e-9);
    }
}
