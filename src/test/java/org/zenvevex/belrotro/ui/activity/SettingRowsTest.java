package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.fragment.PlayerOnFragment;
import org.zenvevex.belrotro.ui.fragment.RoutingControlFragment;
import unnamed.DriveSettings;
import unnamed.PreferenceStore;

/** The settings rows not walked elsewhere: voice and offline maps open their screens; player and routing keep their switches where the app reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingRowsTest {

    private ActivityController<SettingActivity> opened;

    @Before
    public void open() throws ReflectiveOperationException {
        freshPrefs();
        opened = Robolectric.buildActivity(SettingActivity.class).setup();
    }

    @After
    public void restore() {
        PreferenceStore player = BaseApplication.getAppGraph().getSettingsComponent().getPlayerSettings();
        player.setPlayerEnabled(true);
        player.setPlayerStopOnExit(false);
        DriveSettings routes = routeSettings();
        routes.setTrafficLimitZone(false);
        routes.setOodEvenLimitZone(false);
        shadowOf(Looper.getMainLooper()).idle();
        opened.pause().stop().destroy();
    }

    /** PrefsManager would keep an earlier test's application. */
    @After
    public void freshPrefs() throws ReflectiveOperationException {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void voiceAndOfflineMapRowsOpenTheirScreens() {
        SettingActivity settings = opened.get();
        settings.speakerLayout.performClick();
        assertEquals(SpeakerSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.offlineMapLayout.performClick();
        assertEquals(OfflineActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerAndRoutingRowsKeepTheirSwitchesWhereTheAppReadsThem() {
        SettingActivity settings = opened.get();
        settings.playerOnLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerOnFragment player = (PlayerOnFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(player.playerOnSwitch.isChecked());
        player.playerOnSwitch.performClick();
        player.stopOnExitSwitch.performClick();
        PreferenceStore read = BaseApplication.getAppGraph().getSettingsComponent().getPlayerSettings();
        assertFalse(read.isPlayerEnabled(true));
        assertTrue(read.isPlayerStopOnExit());

        settings.routingControlLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoutingControlFragment routing = (RoutingControlFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        settings.findViewById(R.id.tvTrafficZone).performClick();
        routing.swOddEvenZone.performClick();
        assertTrue(routeSettings().isTrafficLimitZone());
        assertTrue(routeSettings().isOodEvenLimitZone());
    }

    private static DriveSettings routeSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }
}
