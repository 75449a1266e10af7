package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import androidx.fragment.app.DialogFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The main screen's cruise control button opens the cruise sheet, whose switch turns cruise control on at the stored speed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CruiseControlSheetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> opened;

    @After
    public void stop() {
        if (opened != null) opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sheetSwitchTurnsCruiseControlOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SharedPreferences cruise = app.getSharedPreferences("CRUISE_CONTROL", Context.MODE_PRIVATE);
        cruise.edit().putBoolean("cruise_enabled", false).putInt("cruise_speed", 90).commit();
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        opened.get().cruiseControlImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) opened.get().getSupportFragmentManager().findFragmentByTag("CruiseControlSettingBottomSheet");
        assertNotNull(sheet);
        CompoundButton toggle = sheet.requireView().findViewById(R.id.cruise_switch);
        assertFalse(toggle.isChecked());

        toggle.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cruise.getBoolean("cruise_enabled", false));
        assertEquals(90, cruise.getInt("cruise_speed", 0));
        assertEquals(90, ((ProgressBar) sheet.requireView().findViewById(R.id.cruise_speed_bar)).getProgress());
    }
}
