package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsProvider;
import android.location.Location;
import android.os.Looper;
import android.view.WindowManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigationState;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import unnamed.LatLng;
import vs.RoutesInfo;

/** Settings the main screen follows: the map type (tilted or flat while navigating) and keeping the screen on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingMapTypeTest {

    @After
    public void restoreSettings() {
        stopNavigation();
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putInt(PrefKey.Setting, "mapMode", 1);
        prefs.putBoolean(PrefKey.Setting, "keepScreenOn", true);
    }

    private static void stopNavigation() {
        if (CoreService.coreViewModel != null) {
            CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
            CoreService.coreViewModel.clearNavigator();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threeDimensionalTiltsTheNavigationViewAndTwoDimensionalKeepsItFlat() {
        assertEquals(54.0f, navigationTilt(), 0.01f);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.mapTypeLayout.performClick();
        ((SettingDialog) ShadowDialog.getLatestDialog()).onItemSelect(0);
        assertEquals(settings.getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.two_dimensional),
                settings.mapOptionTextView.getText().toString());
        stopNavigation();

        assertEquals(90.0f, navigationTilt(), 0.01f);
    }

    @Test
    public void keepScreenOnSwitchIsFollowedByTheMapScreen() {
        assertTrue(keepsScreenOn(Robolectric.buildActivity(MainActivity.class).setup().get()));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.screenOnSwitch.performClick();

        assertEquals(false, keepsScreenOn(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static boolean keepsScreenOn(MainActivity screen) {
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** Navigates a short straight route from a fix on it and returns the map's tilt once progress is shown. */
    private static float navigationTilt() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        CoreService.coreViewModel.setLocation(fix(51.400));
        shadowOf(Looper.getMainLooper()).idle();
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
        RoutesInfo route = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line + "'}]}]}]}", RoutesInfo.class);
        route.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(screen));
        screen.mapView.setTilt(90.0f, 0.0f);
        CoreService.coreViewModel.setLocation(fix(51.401));
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end
                && !(CoreService.coreViewModel.navigationState.getValue() instanceof NavigationState.Active); )
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreService.coreViewModel.navigationState.getValue() instanceof NavigationState.Active);
        return screen.mapView.getTilt();
    }

    private static LocationExtra fix(double longitude) {
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(longitude);
        fix.setSpeed(12.0f);
        fix.setBearing(90.0f);
        return new LocationExtra(fix, 0, System.currentTimeMillis(), true, new Coordinate(0, 0));
    }
}
