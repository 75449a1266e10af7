package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.gson.Gson;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.utils.PolylineEncoding;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import java.util.Arrays;
import analytics.AnalyticsProvider;
import spoofinfo.SpoofInfo;
import spoofmodel.SpoofStatus;
import unnamed.LatLng;
import unnamed.SpoofAlertView;
import vs.RoutesInfo;

/**
 * A spoofed location while navigating: the core view model's spoof verdict (as CoreService posts
 * the location pipeline's) brings up the spoof alert on the navigation screen; its button
 * dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpoofAlertTest {

    private ActivityController<MainActivity> controller;
    private ServiceController<NavigatorService> service;

    @After
    public void stopNavigator() {
        // The core view model is one per process: a navigation or verdict left would steer the next test.
        CoreService.coreViewModel.getLocationInfo().postSpoofInfo(SpoofInfo.DEFAULT);
        if (service != null)
            service.destroy();
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null)
            controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spoofedFixWhileNavigatingShowsTheAlertAndItsButtonDismissesIt() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        FrameLayout container = screen.findViewById(R.id.vSpoofAlert);
        CoreService.coreViewModel.startNavigator(route(), 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Started by the screen; Robolectric does not create started services.
        service = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());

        CoreService.coreViewModel.getLocationInfo().postSpoofInfo(new SpoofInfo(false, true,
                SpoofStatus.SPOOFED, SpoofStatus.SPOOFED, null, false, false, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof SpoofAlertView);
        SpoofAlertView alert = (SpoofAlertView) container.getChildAt(0);
        assertEquals(screen.getString(R.string.spoof_alert_title), alert.holder.getTitleView().getText().toString());

        alert.holder.getButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    /** A car route of one 1 km step east along 35.7 N, as the routing mapper hands it over. */
    private static RoutesInfo route() {
        String line = PolylineEncoding.encode(Arrays.asList(
                new PolylineEncoding.LatLng(35.7, 51.400), new PolylineEncoding.LatLng(35.7, 51.411)));
        String json = "{'r':[{'du':100,'lg':[{'rd':1000,'du':100,'st':["
                + "{'n':'First street','t':1,'m':0,'rd':1000,'du':100,'g':'" + line + "'}]}]}]}";
        RoutesInfo routesInfo = new Gson().fromJson(json, RoutesInfo.class);
        routesInfo.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.411),
                "", null, InfoboxRoutingType.CAR));
        return routesInfo;
    }
}
