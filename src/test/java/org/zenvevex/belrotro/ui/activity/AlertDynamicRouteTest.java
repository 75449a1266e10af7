package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.google.gson.Gson;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;
import unnamed.DriveSettings;
import unnamed.SettingsFragment;

/** The alerts screen's dynamic route row: hidden while the online config offers none, and its tap turns the option on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AlertDynamicRouteTest {

    private ActivityController<SettingActivity> opened;
    private MutableStateFlow<OnlineConfigValue> config;
    private OnlineConfigValue configBefore;

    @Before
    @SuppressWarnings("unchecked")
    public void holdConfig() {
        config = (MutableStateFlow<OnlineConfigValue>) BaseApplication.getAppGraph().getOnlineConfigRepository().observeConfig();
        configBefore = config.getValue();
    }

    @After
    public void restore() {
        config.setValue(configBefore);
        routeSettings().setDynamicRoute(false);
        shadowOf(Looper.getMainLooper()).idle();
        if (opened != null) opened.pause().stop().destroy();
    }

    @Test
    public void rowIsHiddenWithoutAnOffer() {
        config.setValue(new OnlineConfigValue());
        SettingsFragment alerts = openAlerts();

        assertEquals(View.GONE, alerts.infoLayout.getVisibility());
    }

    @Test
    public void offeredRowShowsTheOfferAndItsTapTurnsDynamicRouteOn() {
        config.setValue(new Gson().fromJson("{'navigatorConfig':{'dynamicRoute':{'isFeatureAvailable':true,"
                + "'title':'Dynamic route','summary':'Avoids new traffic','description':'','iconUrl':null}}}", OnlineConfigValue.class));
        SettingsFragment alerts = openAlerts();
        assertEquals(View.VISIBLE, alerts.infoLayout.getVisibility());
        assertEquals("Dynamic route", alerts.titleView.getText().toString());

        alerts.infoLayout.performClick();

        assertEquals(Boolean.TRUE, routeSettings().getDynamicRoute());
    }

    /** Opens the settings and taps the alerts row. */
    private SettingsFragment openAlerts() {
        opened = Robolectric.buildActivity(SettingActivity.class).setup();
        opened.get().alertsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get().settingsFragment;
    }

    private static DriveSettings routeSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }
}
