package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import org.zenvevex.belrotro.utils.AppSettings;

import static org.robolectric.Shadows.shadowOf;

/** The settings screen's map light mode: the choice is kept where the map reads it, and the map screen is told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingLightModeTest {

    /** Stands where the map screen listens. */
    public static class MapScreen {
        final List<MessageEvent> told = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            told.add(event);
        }
    }

    private final MapScreen map = new MapScreen();

    @Before
    public void listen() {
        EventBus.getDefault().register(map);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(map);
    }

    @Test
    public void chosenLightModeIsWhatTheMapReadsAndTheMapScreenIsTold() {
        SettingActivity settings = choose(2);

        assertEquals(AppSettings.LightMode.Night, AppSettings.getInstance(settings).getLightMode());
        assertEquals(settings.getString(R.string.night), settings.lightOptionTextView.getText().toString());
        MessageEvent event = map.told.get(map.told.size() - 1);
        assertEquals(2, event.getCommand());
        assertEquals(AppSettings.LightMode.Night, event.getData().get(0));
    }

    @Test
    public void theAndroidSettingOptionIsKeptToo() {
        SettingActivity settings = choose(3); // offered from Android 10 on

        assertEquals(settings.getString(R.string.android_setting), settings.lightOptionTextView.getText().toString());
        assertEquals(3, AppSettings.getInstance(settings).getLightMode().ordinal());
        assertEquals(AppSettings.getInstance(settings).getLightMode(), map.told.get(map.told.size() - 1).getData().get(0));
    }

    /** Opens the settings, taps the light row and picks the option at the given row. */
    private static SettingActivity choose(int option) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.lightLayout.performClick();
        SettingDialog dialog = (SettingDialog) ShadowDialog.getLatestDialog();
        dialog.onItemSelect(option);
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }
}
