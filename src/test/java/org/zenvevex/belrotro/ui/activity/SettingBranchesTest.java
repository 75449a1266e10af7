package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsProvider;
import android.os.Looper;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.utils.PolylineEncoding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import org.zenvevex.belrotro.utils.AppSettings;
import unnamed.LatLng;
import vs.RoutesInfo;

/** The settings screen's branches: a picture-in-picture switch turned off, a light mode chosen while navigating, the close command. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingBranchesTest {

    /** Stands where the map screen listens. */
    public static class MapScreen {
        final List<MessageEvent> told = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            told.add(event);
        }
    }

    private final MapScreen map = new MapScreen();
    private final List<ActivityController<SettingActivity>> opened = new CopyOnWriteArrayList<>();

    @Before
    public void listen() throws ReflectiveOperationException {
        freshPrefs();
        EventBus.getDefault().register(map);
    }

    @After
    public void restore() throws ReflectiveOperationException {
        EventBus.getDefault().unregister(map);
        if (CoreService.coreViewModel != null) {
            CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
            CoreService.coreViewModel.clearNavigator();
        }
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putInt(PrefKey.Setting, "PIPState", 0);
        prefs.putInt(PrefKey.Setting, "MapLightMode", 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<SettingActivity> controller : opened) controller.pause().stop().destroy();
        freshPrefs();
    }

    /** PrefsManager would keep an earlier test's application. */
    private static void freshPrefs() throws ReflectiveOperationException {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private SettingActivity open() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void pictureInPictureTurnedOffStaysOffNextTime() {
        SettingActivity settings = open();
        assertTrue(settings.pipSwitch.isChecked()); // nothing stored yet reads as on

        settings.pipSwitch.performClick();

        assertEquals(-1, PrefsManager.getInstance(settings).getInt(PrefKey.Setting, "PIPState", 0));
        assertFalse(open().pipSwitch.isChecked());
    }

    @Test
    public void lightModeChosenWhileNavigatingIsKeptButTheMapIsNotTold() {
        SettingActivity settings = open();
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
        RoutesInfo route = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line + "'}]}]}]}", RoutesInfo.class);
        route.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(settings));
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        map.told.clear();

        settings.lightLayout.performClick();
        ((SettingDialog) ShadowDialog.getLatestDialog()).onItemSelect(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppSettings.LightMode.Night, AppSettings.getInstance(settings).getLightMode());
        assertEquals(settings.getString(R.string.night), settings.lightOptionTextView.getText().toString());
        for (MessageEvent event : map.told) assertFalse(event.getCommand() == 2);
    }

    @Test
    public void closeCommandFinishesTheScreenAndOthersDoNot() {
        SettingActivity settings = open();

        EventBus.getDefault().post(new MessageEvent(2, Collections.<Object>singletonList(AppSettings.LightMode.Day)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());

        EventBus.getDefault().post(new MessageEvent(50, Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }
}
