package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsProvider;
import android.location.Location;
import android.os.Looper;
import android.view.WindowManager;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import java.util.Arrays;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import unnamed.FlagStore;
import unnamed.LatLng;
import unnamed.ViewIds;
import vs.RoutesInfo;

/** The settings' battery saver switch is kept, and the navigation screen saves battery while standing still only when it is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BatterySaverSettingTest {

    @After
    public void restoreSettings() {
        if (CoreService.coreViewModel != null) {
            CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
            CoreService.coreViewModel.clearNavigator();
        }
        shadowOf(Looper.getMainLooper()).idle();
        FlagStore saver = BaseApplication.getAppGraph().getSettingsComponent().getBatterySaverSettings();
        saver.setPlaying(true);
        saver.setBuffering(false);
        saver.setMuted(false);
    }

    @Test
    public void saverSwitchIsKeptAndDecidesSavingWhileStandingStill() {
        ActivityController<SettingActivity> settings = openSaverPage();
        settings.get().findViewById(ViewIds.batterySwitch).performClick();
        settings.pause().stop().destroy();

        settings = openSaverPage();
        assertEquals(false, BaseApplication.getAppGraph().getSettingsComponent().getBatterySaverSettings().isPlaying());
        assertEquals(false, ((SwitchMaterial) settings.get().findViewById(ViewIds.batterySwitch)).isChecked());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, brightnessWhileStandingStill(), 0.001f);

        settings.get().findViewById(ViewIds.batterySwitch).performClick();
        settings.pause().stop().destroy();
        // Saving, once the suggestion sheet ends in it, dims the screen.
        assertEquals(0.05f, brightnessWhileStandingStill(), 0.001f);
    }

    /** The settings screen with its battery saver row opened, once its switches show the stored values. */
    private static ActivityController<SettingActivity> openSaverPage() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().batterySaverLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Navigates, stands still past the navigator's idle time and returns the screen's brightness then. */
    private static float brightnessWhileStandingStill() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
        RoutesInfo route = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line + "'}]}]}]}", RoutesInfo.class);
        route.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Started by the screen; Robolectric does not create started services.
        ServiceController<NavigatorService> service = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = System.currentTimeMillis();
        CoreService.coreViewModel.setLocation(fix(now));
        shadowOf(Looper.getMainLooper()).idle();
        CoreService.coreViewModel.setLocation(fix(now + 200_000));
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end
                && !Boolean.TRUE.equals(CoreService.coreViewModel.isBatterySaverActive().getValue()); )
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, CoreService.coreViewModel.isBatterySaverActive().getValue());
        float brightness = screen.getWindow().getAttributes().screenBrightness;
        service.destroy();
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        return brightness;
    }

    /** Standing still on the route at the given time. */
    private static LocationExtra fix(long time) {
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(51.401);
        fix.setSpeed(0f);
        return new LocationExtra(fix, 0, time, true, new Coordinate(0, 0));
    }
}
