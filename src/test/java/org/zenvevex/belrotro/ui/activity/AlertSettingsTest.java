package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import unnamed.DriveSettings;
import unnamed.SettingsFragment;

/** The settings' alerts row: its zone switches are kept where the routes read them and show so on the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AlertSettingsTest {

    private ActivityController<SettingActivity> opened;

    @After
    public void restore() {
        DriveSettings routes = routeSettings();
        routes.setTrafficLimitZone(false);
        routes.setOodEvenLimitZone(false);
        routes.setTollLimitZone(false);
        opened.destroy();
    }

    @Test
    public void tappedZoneRowsAreKeptForTheRoutesAndShownNextTime() {
        DriveSettings routes = routeSettings();
        routes.setTrafficLimitZone(false);
        routes.setOodEvenLimitZone(true);
        SettingsFragment alerts = openAlerts();
        assertFalse(alerts.firstSwitch.isChecked());
        assertTrue(alerts.secondSwitch.isChecked());

        alerts.firstRow.performClick();   // the traffic zone
        alerts.secondRow.performClick();  // the odd-even zone
        alerts.fourthRow.performClick();  // toll roads
        assertTrue(routes.isTrafficLimitZone());
        assertFalse(routes.isOodEvenLimitZone());
        assertTrue(routes.isTollLimitZone());

        alerts.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, opened.get().getSupportFragmentManager().getBackStackEntryCount());
        opened.destroy();
        alerts = openAlerts();
        assertTrue(alerts.firstSwitch.isChecked());
        assertFalse(alerts.secondSwitch.isChecked());
        assertTrue(alerts.fourthSwitch.isChecked());
    }

    /** Opens the settings and taps the alerts row. */
    private SettingsFragment openAlerts() {
        opened = Robolectric.buildActivity(SettingActivity.class).setup();
        opened.get().alertsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get().settingsFragment;
    }

    private static DriveSettings routeSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }
}
