package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsProvider;
import android.location.Location;
import android.os.Looper;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.routing.state.base.fragment.RouteSettingFragment;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.alterroute.fragment.AlterRouteBottomSheetFragment;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import unnamed.ApiClients;
import unnamed.LatLng;
import vs.RoutesInfo;

/** While navigating, the other routes' setting button opens the route settings; a changed option asks the routes again with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OtherRoutesTest.AlternativesApp.class)
public class RouteSettingSheetTest {

    private Object sharedClient;

    @Before
    public void useFakeServer() throws Exception {
        field(ApiClients.class, "instance").set(null, null);
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, OtherRoutesTest.AlternativesApp.CLIENT);
    }

    @After
    public void tearDown() throws Exception {
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClients.class, "instance").set(null, null);
        OtherRoutesTest.AlternativesApp.asked = null;
    }

    @Test
    public void changedOptionAsksTheOtherRoutesAgain() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true, new Coordinate(0, 0)));
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
        RoutesInfo route = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line + "'}]}]}]}", RoutesInfo.class);
        route.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(screen));
        screen.vOtherRoute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlterRouteBottomSheetFragment sheet = (AlterRouteBottomSheetFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AlterRouteBottomSheetFragment.class.getName());
        awaitAsked("WITH_TRAFFIC_AREA_RESTRICTION=0");

        sheet.fabSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RouteSettingFragment settings = (RouteSettingFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(RouteSettingFragment.class.getName());
        OtherRoutesTest.AlternativesApp.asked = null;
        settings.trafficSwitch.performClick();
        // The sheet applies a toggle 300 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        awaitAsked("WITH_TRAFFIC_AREA_RESTRICTION=1");
    }

    @Test
    public void backLeavesNoSheetBehind() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteSettingFragment.newInstance(true, 0.46f, 4).show(screen.getSupportFragmentManager(), "settings");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        ((RouteSettingFragment) screen.getSupportFragmentManager().findFragmentByTag("settings")).requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("settings"));
    }

    /** The server is asked on the routing repository's threads. */
    private static void awaitAsked(String option) {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end
                && !String.valueOf(OtherRoutesTest.AlternativesApp.asked).contains(option); )
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(OtherRoutesTest.AlternativesApp.asked), String.valueOf(OtherRoutesTest.AlternativesApp.asked).contains(option));
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
