package org.zenvevex.belrotro.ui.activity;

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
import android.widget.CompoundButton;
import androidx.fragment.app.DialogFragment;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.R;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.service.CoreService;

/** Cruise control: the main screen's icon switches it on at the stored speed; CoreService compares
 * each device fix with it and the icon beeps while the car is faster, not while it is slower. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CruiseControlAlertTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<List<Object>> announced = new CopyOnWriteArrayList<>();
    private ServiceController<CoreService> service;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 49) announced.add(event.getData());
    }

    @Before
    public void start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The alert speed the driver chose last time, as the setting keeps it.
        app.getSharedPreferences("CRUISE_CONTROL", Context.MODE_PRIVATE).edit().putInt("cruise_speed", 60).commit();
        EventBus.getDefault().register(this);
        // Started as the main screen starts it: the start sets the update interval, which starts the fixes.
        service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the device fixes at the speed until CoreService tells the screen [enabled, alert]. */
    private void driveAt(float kmh, boolean alert) {
        List<Object> expected = Arrays.asList(true, alert);
        announced.clear();
        double lat = 35.70;
        for (long end = System.nanoTime() + 10_000_000_000L; !announced.contains(expected) && System.nanoTime() < end; ) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat += 0.00001);
            fix.setLongitude(51.40);
            fix.setAccuracy(10);
            fix.setSpeed(kmh / 3.6f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            // The engine asks for a fix every 500 ms; the device clock moves on by that much.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(announced.toString(), announced.contains(expected));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the cruise icon and flips the switch of the cruise sheet it opens, then closes the sheet. */
    private static void toggle(MainActivity screen) {
        screen.cruiseControlImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CruiseControlSettingBottomSheet");
        CompoundButton toggle = sheet.requireView().findViewById(R.id.cruise_switch);
        toggle.setChecked(!toggle.isChecked());
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(MainActivity screen) {
        return shadowOf(screen.cruiseControlImageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fasterThanTheCruiseSpeedBeepsSlowerDoesNot() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.cruise_control_off, icon(screen));
        toggle(screen);
        assertEquals(R.drawable.cruise_control_on, icon(screen));

        driveAt(50, false);
        assertEquals(R.drawable.cruise_control_on, icon(screen));
        driveAt(100, true);
        assertEquals(R.drawable.cruise_control_beeping, icon(screen));
        driveAt(55, false);
        assertEquals(R.drawable.cruise_control_on, icon(screen));

        // Switched off in the sheet again, on the icon and in the stored setting.
        toggle(screen);
        assertEquals(R.drawable.cruise_control_off, icon(screen));
        assertEquals(false, app.getSharedPreferences("CRUISE_CONTROL", Context.MODE_PRIVATE)
                .getBoolean("cruise_enabled", true));
    }
}
