package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.zenvevex.belrotro.core.BaseApplication;
import unnamed.BatterySaverSettingViewModel;
import unnamed.FlagStore;
import unnamed.ViewIds;

/** Leaving the battery saver settings logs each switch the user changed under that switch's own name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BatterySaverLogTest {

    @After
    public void restoreSettings() {
        shadowOf(Looper.getMainLooper()).idle();
        FlagStore saver = BaseApplication.getAppGraph().getSettingsComponent().getBatterySaverSettings();
        saver.setPlaying(true);
        saver.setBuffering(false);
        ShadowLog.clear();
    }

    @Test
    public void keepOnWhileChargingIsLoggedAsBeingActiveDuringCharging() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().batterySaverLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();

        // The "keep on while charging" switch.
        settings.get().findViewById(ViewIds.darkSwitch).performClick();
        // The screen's state follows the stored setting on a background flow; wait for it.
        Fragment page = settings.get().getSupportFragmentManager().findFragmentById(org.belrotro.utils.R.id.container);
        BatterySaverSettingViewModel model = new ViewModelProvider(page).get(BatterySaverSettingViewModel.class);
        for (long end = System.nanoTime() + 5_000_000_000L; System.nanoTime() < end
                && !model.getStateFlow().getValue().isKeepActiveOnPowerConnected(); )
            shadowOf(Looper.getMainLooper()).idle();
        settings.pause().stop().destroy();

        String log = String.valueOf(ShadowLog.getLogsForTag("FirebaseAnalytics"));
        assertTrue(log, log.contains("item_name=be_active_during_charging_on"));
        assertTrue(log, !log.contains("fab_button"));
    }
}
