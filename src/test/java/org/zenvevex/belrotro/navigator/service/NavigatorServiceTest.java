package org.zenvevex.belrotro.navigator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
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
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.data.RoadDetailModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

import routinglauncher.RoutingLauncher;
import routingsource.RoutingSource;
import unnamed.LatLng;
import vs.RoutesInfo;

/**
 * Turn-by-turn on the phone: a route started through RoutingLauncher runs on the core view
 * model's navigator, and NavigatorService tells the screen its steps and progress as commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NavigatorServiceTest {

    private final List<MessageEvent> posted = new ArrayList<>();
    private Application app;
    private CoreViewModel coreViewModel;
    private ServiceController<NavigatorService> service;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        coreViewModel = BaseApplication.getViewModelProvider(app);
        EventBus.getDefault().register(this);
        service = Robolectric.buildService(NavigatorService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        EventBus.getDefault().unregister(this);
        // The core view model is one per process: a navigation left running would steer the next test.
        coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void progressOnTheRouteSendsTheNextStepItsDistanceAndTheSpeedLimit() {
        new RoutingLauncher(app, null).start(route(), 0, null, null, RoutingSource.ANDROID_AUTO);

        @SuppressWarnings("unchecked")
        List<RoadDetailModel> steps = (List<RoadDetailModel>) last(46);
        assertEquals(2, steps.size());
        assertEquals(900, steps.get(0).getDistance());

        // Halfway along the first step, which has a 50 km/h limit; the second starts ~904 m in.
        coreViewModel.setLocation(fix(35.7, 51.405));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, last(17));
        assertEquals(50f, last(35));
        assertEquals(452, (int) last(8), 2);
    }

    /** The value of the last command of that number posted on the bus. */
    private Object last(int command) {
        MessageEvent found = null;
        for (MessageEvent event : posted)
            if (event.getCommand() == command) found = event;
        assertNotNull("command " + command + " posted", found);
        return found.getData().get(0);
    }

    /** A car route east along 35.7 N in two steps, as the routing mapper hands it over. */
    private static RoutesInfo route() {
        String first = line(51.400, 51.405, 51.410);
        String second = line(51.410, 51.420);
        String json = "{\"r\":[{\"du\":120,\"lg\":[{\"rd\":1800,\"du\":120,\"st\":["
                + "{\"n\":\"First street\",\"t\":1,\"m\":0,\"ms\":50,\"rd\":900,\"du\":60,\"g\":\"" + first + "\"},"
                + "{\"n\":\"Second street\",\"t\":1,\"m\":0,\"rd\":900,\"du\":60,\"g\":\"" + second + "\"}]}]}]}";
        RoutesInfo routesInfo = new Gson().fromJson(json, RoutesInfo.class);
        routesInfo.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42),
                "", null, InfoboxRoutingType.CAR));
        return routesInfo;
    }

    private static String line(double... longitudes) {
        List<PolylineEncoding.LatLng> points = new ArrayList<>();
        for (double lng : longitudes) points.add(new PolylineEncoding.LatLng(35.7, lng));
        return PolylineEncoding.encode(points);
    }

    private static LocationExtra fix(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed(10f);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return new LocationExtra(location, 0, location.getTime(), true, new Coordinate(0, 0));
    }
}
