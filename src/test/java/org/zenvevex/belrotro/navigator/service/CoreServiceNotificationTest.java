package org.zenvevex.belrotro.navigator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import com.google.gson.Gson;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import analytics.AnalyticsProvider;
import unnamed.LatLng;
import vs.RoutesInfo;

/**
 * CoreService's ongoing notification while a route is followed: its title, a tap that brings back
 * the one main screen still navigating, and its Close action that ends the navigation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CoreServiceNotificationTest {

    private ServiceController<CoreService> service;
    private ServiceController<NavigatorService> navigator;

    @After
    public void stop() {
        if (service != null)
            service.destroy();
        if (navigator != null)
            navigator.destroy();
        // The core view model is one per process: a navigation left running would steer the next test.
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapReturnsToTheNavigatingScreenAndCloseStopsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        CoreService.coreViewModel.startNavigator(route(), 0, null, null, AnalyticsProvider.getInstance(screen));
        // Started by the screen; Robolectric does not create started services. The notification follows 30 ms later.
        navigator = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Notification shown = shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(504311);
        assertEquals("Navigator is running", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vNavigatorHeader).getVisibility());

        // A tap opens the main screen; the running one gets the intent (no second screen).
        shown.contentIntent.send();
        Intent tap = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                screen.getPackageManager().getActivityInfo(tap.getComponent(), 0).launchMode);
        controller.newIntent(tap);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vNavigatorHeader).getVisibility());

        // Close ends the navigation: the service gets its action and the screen closes.
        Notification.Action close = shown.actions[0];
        assertEquals("Close", close.title.toString());
        service.withIntent(shadowOf(close.actionIntent).getSavedIntent()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** A car route east along 35.7 N in one 1 km step, as the routing mapper hands it over. */
    private static RoutesInfo route() {
        List<PolylineEncoding.LatLng> points = new ArrayList<>();
        points.add(new PolylineEncoding.LatLng(35.7, 51.400));
        points.add(new PolylineEncoding.LatLng(35.7, 51.411));
        String json = "{'r':[{'du':100,'lg':[{'rd':1000,'du':100,'st':[{'n':'First street','t':1,'m':0,"
                + "'rd':1000,'du':100,'g':'" + PolylineEncoding.encode(points) + "'}]}]}]}";
        RoutesInfo routesInfo = new Gson().fromJson(json, RoutesInfo.class);
        routesInfo.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.411),
                "", null, InfoboxRoutingType.CAR));
        return routesInfo;
    }
}
