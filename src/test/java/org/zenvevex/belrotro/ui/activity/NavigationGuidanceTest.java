package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import app.main.core.data.voice.SpeakerPreferences;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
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
import org.zenvevex.belrotro.navigator.data.VoiceType;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.navigator.service.TtsService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import analytics.AnalyticsProvider;
import unnamed.LatLng;
import vs.RoutesInfo;

/**
 * Guidance and controls while a route is followed on the phone: the arrival is spoken near the
 * end and ends the navigation; mute silences the guidance; a touch on the map stops following
 * until the follow button; the step list, the overview, "Send arrival time" and "Stop
 * navigation" controls do their jobs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NavigationGuidanceTest {

    private static final String ARRIVAL = "You have arrived at your destination";

    private ActivityController<MainActivity> controller;
    private MainActivity screen;
    private ServiceController<NavigatorService> service;

    @Before
    public void startNavigation() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
        CoreService.coreViewModel.startNavigator(route(), 0, null, null, AnalyticsProvider.getInstance(screen));
        shadowOf(Looper.getMainLooper()).idle();
        // Started by the screen; Robolectric does not create started services.
        service = Robolectric.buildService(NavigatorService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        spoken();
    }

    @After
    public void stopNavigator() {
        service.destroy();
        // The core view model is one per process: a navigation left running would steer the next test.
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrivalIsSpokenNearTheEndAndArrivingEndsTheNavigation() {
        drive(51.404);
        assertEquals(ARRIVAL, screen.tvNextPosition.getText().toString());
        assertEquals("632 \u0645\u062a\u0631", screen.tvNextDistance.getText().toString());
        assertEquals(0, spoken().size());

        drive(51.409);
        assertEquals(List.of(ARRIVAL), spoken());

        drive(51.4108);
        assertFalse(CoreService.coreViewModel.isNavigationRunning());
        assertEquals(View.GONE, screen.vNavigatorHeader.getVisibility());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void mutedGuidanceIsNotSpoken() {
        screen.vSound.performClick();
        assertEquals(VoiceType.Mute.ordinal(), SpeakerPreferences.getInstance(screen).getSpeakerMode());
        drive(51.409);
        assertEquals(0, spoken().size());

        screen.vSound.performClick();
        assertEquals(VoiceType.Full.ordinal(), SpeakerPreferences.getInstance(screen).getSpeakerMode());
    }

    @Test
    public void overviewShowsTheRouteUntilTappedAgain() {
        drive(51.404);
        screen.vShowBestView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.vBestView.getVisibility());
        assertEquals(screen.tvRemainingDistance.getText().toString(), screen.tvBestViewDistance.getText().toString());
        assertEquals(View.VISIBLE, screen.ibFollowNavigator.getVisibility());

        screen.vShowBestView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.vBestView.getVisibility());
        assertEquals(View.GONE, screen.ibFollowNavigator.getVisibility());
    }

    @Test
    public void aTouchOnTheMapStopsFollowingUntilTheFollowButton() {
        drive(51.404);
        long now = SystemClock.uptimeMillis();
        screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 1, 1, 0, 1, 1, 1, 0));
        drive(51.405);
        assertEquals(View.VISIBLE, screen.ibFollowNavigator.getVisibility());
        assertNotEquals(screen.viewModel.getLastKnownLocation().getValue(), screen.mapView.getFocusPos());

        screen.ibFollowNavigator.performClick();
        drive(51.406);
        assertEquals(View.GONE, screen.ibFollowNavigator.getVisibility());
        assertEquals(screen.viewModel.getLastKnownLocation().getValue(), screen.mapView.getFocusPos());
    }

    @Test
    public void stepListShowsTheRouteSteps() {
        screen.ivList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.vList.getVisibility());
        assertEquals(2, screen.rvMain.getAdapter().getItemCount());
        TextView first = (TextView) screen.rvMain.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Continue on First street  1.0 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631", first.getText().toString());

        screen.ibExpand.performClick();
        assertEquals(View.GONE, screen.vList.getVisibility());
    }

    @Test
    public void sendArrivalTimeSharesTheTimeAndDistanceLeft() {
        drive(51.404);
        screen.vSendEta.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(screen.tvRemainingTime.getText() + " " + screen.tvRemainingDistance.getText()));
        assertTrue(text, text.contains("632 \u0645\u062a\u0631"));
    }

    @Test
    public void stopEndsTheNavigation() {
        drive(51.404);
        screen.vStopNavigator.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CoreService.coreViewModel.isNavigationRunning());
        assertEquals(View.GONE, screen.vNavigatorHeader.getVisibility());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** The texts the guidance handed to TtsService since the last call. */
    private static List<String> spoken() {
        List<String> texts = new ArrayList<>();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (TtsService.class.getName().equals(started.getComponent().getClassName()))
                texts.add(started.getStringExtra("TEXT"));
        return texts;
    }

    /** A fix on 35.7 N at 72 km/h, as CoreService hands it to the core view model. */
    private static void drive(double lng) {
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(lng);
        fix.setSpeed(20f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, fix.getTime(), true, new Coordinate(0, 0)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A car route east along 35.7 N: ~1 km on First street, then the arrival. */
    private static RoutesInfo route() {
        String json = "{'r':[{'du':100,'lg':[{'rd':1000,'du':100,'st':["
                + "{'n':'First street','t':1,'m':0,'rd':1000,'du':100,'g':'" + line(51.400, 51.411) + "'},"
                + "{'n':'','t':3,'m':0,'rd':0,'du':0,'g':'" + line(51.411, 51.411) + "'}]}]}]}";
        RoutesInfo routesInfo = new Gson().fromJson(json, RoutesInfo.class);
        routesInfo.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.411),
                "", null, InfoboxRoutingType.CAR));
        return routesInfo;
    }

    private static String line(double... longitudes) {
        List<PolylineEncoding.LatLng> points = new ArrayList<>();
        for (double lng : longitudes) points.add(new PolylineEncoding.LatLng(35.7, lng));
        return PolylineEncoding.encode(points);
    }
}
