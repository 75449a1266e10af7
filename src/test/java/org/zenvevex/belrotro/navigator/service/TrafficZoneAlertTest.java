package org.zenvevex.belrotro.navigator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import routinglauncher.RoutingLauncher;
import routingsource.RoutingSource;
import unnamed.LatLng;
import vs.RoutesInfo;

/**
 * A route answer that crosses the traffic zone ("wct") raises the navigation screen's zone alert
 * (command 38) once the navigator follows it, and the alert goes when the navigation stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrafficZoneAlertTest {

    private final List<MessageEvent> alerts = new ArrayList<>();
    private Application app;
    private CoreViewModel coreViewModel;
    private ServiceController<NavigatorService> service;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 38) alerts.add(event);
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
        coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRouteThroughTheTrafficZoneShowsTheZoneAlertUntilTheNavigationStops() {
        new RoutingLauncher(app, null).start(route(), 0, null, null, RoutingSource.ANDROID_AUTO);
        coreViewModel.setLocation(fix(35.7, 51.405));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, alerts.size());
        assertEquals(app.getString(R.string.way_on_traffic_zone), alerts.get(0).getData().get(0));
        assertEquals(R.drawable.traffic_zone_icon, alerts.get(0).getData().get(1));

        coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, alerts.size());
        assertTrue(((String) alerts.get(1).getData().get(0)).isEmpty());
    }

    /** A car route east along 35.7 N in one step, through the traffic zone. */
    private static RoutesInfo route() {
        List<PolylineEncoding.LatLng> points = new ArrayList<>();
        for (double lng : new double[]{51.400, 51.405, 51.410, 51.420}) points.add(new PolylineEncoding.LatLng(35.7, lng));
        String json = "{\"r\":[{\"du\":120,\"wct\":true,\"lg\":[{\"rd\":1800,\"du\":120,\"st\":["
                + "{\"n\":\"First street\",\"t\":1,\"m\":0,\"rd\":1800,\"du\":120,\"g\":\""
                + PolylineEncoding.encode(points) + "\"}]}]}]}";
        RoutesInfo routesInfo = new Gson().fromJson(json, RoutesInfo.class);
        routesInfo.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42),
                "", null, InfoboxRoutingType.CAR));
        return routesInfo;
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
