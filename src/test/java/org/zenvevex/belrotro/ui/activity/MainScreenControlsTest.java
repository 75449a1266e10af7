package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.utils.AppSettings;

/** The main screen's map controls out of navigation: the compass and the traffic button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainScreenControlsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> opened;
    private boolean traffic;

    @Before
    public void start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        traffic = AppSettings.getInstance(app).isTrafficEnabled();
        AppSettings.getInstance(app).setTrafficEnabled(true);
    }

    @After
    public void stop() {
        AppSettings.getInstance(app).setTrafficEnabled(traffic);
        if (opened != null) opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity open() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    @Test
    public void compassFollowsTheMapAndTurnsItBackToNorth() {
        MainActivity screen = open();
        screen.mapView.setMapRotation(40f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40f, screen.ivCompass.getRotation(), 0.01f);

        screen.ivCompass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, screen.mapView.getMapRotation(), 0.01f);
        assertEquals(0f, screen.ivCompass.getRotation(), 0.01f);
    }

    @Test
    public void trafficTurnedOffStaysOffOnTheNextStart() {
        MainActivity screen = open();
        int withTraffic = screen.mapView.getLayers().count();
        screen.ibTraffic.performClick();
        opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(withTraffic - 1, open().mapView.getLayers().count());
    }
}
