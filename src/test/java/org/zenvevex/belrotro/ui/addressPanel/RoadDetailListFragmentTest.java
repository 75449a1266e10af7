package org.zenvevex.belrotro.ui.addressPanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.routing.model.Lane;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import routinglauncher.RoutingLauncher;
import routingsource.RoutingSource;
import unnamed.LatLng;
import vs.RoutesInfo;

/**
 * The navigation header on a running route: the manoeuvre ahead with its distance, the one right
 * after it, the lanes, and the step list that a tap opens with the steps still to come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RoadDetailListFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CoreViewModel coreViewModel = BaseApplication.getViewModelProvider(app);
    private ActivityController<AppCompatActivity> host;
    private ServiceController<NavigatorService> service;

    @After
    public void tearDown() {
        host.destroy();
        service.destroy();
        coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headerFollowsTheRouteAndOpensTheRemainingSteps() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RoadDetailListFragment header = RoadDetailListFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        service = Robolectric.buildService(NavigatorService.class).create();
        new RoutingLauncher(app, null).start(route(), 0, null, null, RoutingSource.ANDROID_AUTO);
        shadowOf(Looper.getMainLooper()).idle();

        // Halfway along the first step: the second (80 m long) is ahead, the third right after it.
        coreViewModel.setLocation(fix(35.7, 51.405));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Second street", header.addressText.getText().toString());
        assertEquals(452, Integer.parseInt(header.distanceText.getText().toString().split(" ")[0]), 2);
        assertEquals(View.VISIBLE, header.nextStepCard.getVisibility());

        header.onLanesChanged(new ArrayList<>(Arrays.asList(new Lane(true, R.drawable.ic_my_location),
                new Lane(false, R.drawable.ic_my_location))));
        assertEquals(View.VISIBLE, header.lanesRecyclerView.getVisibility());
        assertEquals(2, header.lanesRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, header.instructionImage.getVisibility());

        header.nextStepCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, header.listExpandLayout.getVisibility());
        assertEquals(2, header.instructionsRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void lanesShowAgainWhenTheHeaderGetsANewView() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        service = Robolectric.buildService(NavigatorService.class).create();
        RoadDetailListFragment header = RoadDetailListFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        ArrayList<Lane> lanes = new ArrayList<>(Arrays.asList(new Lane(true, R.drawable.ic_my_location),
                new Lane(false, R.drawable.ic_my_location)));
        header.onLanesChanged(lanes);

        // Detached and attached again, the same header builds a new view.
        host.get().getSupportFragmentManager().beginTransaction().detach(header).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(header).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        header.onLanesChanged(lanes);

        assertEquals(View.VISIBLE, header.lanesRecyclerView.getVisibility());
        assertEquals(2, header.lanesRecyclerView.getAdapter().getItemCount());
    }

    /** A car route east along 35.7 N in three steps, as the routing mapper hands it over. */
    private static RoutesInfo route() {
        String json = "{\"r\":[{\"du\":120,\"lg\":[{\"rd\":1800,\"du\":120,\"st\":["
                + "{\"n\":\"First street\",\"t\":1,\"m\":0,\"rd\":900,\"du\":60,\"g\":\"" + line(51.400, 51.405, 51.410) + "\"},"
                + "{\"n\":\"Second street\",\"t\":1,\"m\":2,\"rd\":80,\"du\":6,\"g\":\"" + line(51.410, 51.4109) + "\"},"
                + "{\"n\":\"Third street\",\"t\":1,\"m\":6,\"rd\":820,\"du\":54,\"g\":\"" + line(51.4109, 51.420) + "\"}]}]}]}";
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
