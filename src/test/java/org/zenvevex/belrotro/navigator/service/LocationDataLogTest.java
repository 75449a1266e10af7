package org.zenvevex.belrotro.navigator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/** The location data tracker: CoreService hands a device fix to it at most once a minute, and the
 * record lands in the offline log (the file the logger push uploads) when the service stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocationDataLogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<CoreService> service;

    @Before
    public void start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fix(double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(51.40);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The engine asks for a fix every 500 ms; the device clock moves on by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aFixIsLoggedOnceAMinuteAndWrittenWhenTheServiceStops() throws Exception {
        CoreService core = service.get();
        // Fixes until the tracker has taken one (its interval then runs), and a few more within it.
        for (long end = System.nanoTime() + 10_000_000_000L;
             core.routeTracker.isDataSendIntervalPassed() && System.nanoTime() < end; ) {
            fix(35.70);
        }
        for (int i = 1; i <= 4; i++) fix(35.70 + i * 0.001);
        service.destroy();
        service = null;
        shadowOf(Looper.getMainLooper()).idle();

        File log = new File(app.getFilesDir(), "offline-log.txt");
        List<String> records = Files.readAllLines(log.toPath()).stream()
                .filter(line -> line.contains(" LocationData ")).collect(Collectors.toList());
        assertEquals(records.toString(), 1, records.size());
        assertTrue(records.get(0), records.get(0).contains("LocationData location=35.7,51.4,10.0,"));
        assertTrue(records.get(0), records.get(0).endsWith(" activity=unknown"));
        assertTrue(Files.readString(log.toPath()).contains("CoreService stopped"));
    }
}
