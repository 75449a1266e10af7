package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.incognito.IncognitoUtils;
import org.zenvevex.belrotro.incognito.view.ConfirmIncognitoDialogFragment;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The settings' privacy row: incognito is turned on through its sheet, which stops navigation, and off with one more tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IncognitoSettingTest {

    /** Stands where the navigator listens. */
    public static class Navigator {
        final List<Integer> told = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            told.add(event.getCommand());
        }
    }

    private final Navigator navigator = new Navigator();
    private ActivityController<SettingActivity> opened;

    @Before
    public void listen() {
        IncognitoUtils.turnOffIncognito(RuntimeEnvironment.getApplication()); // kept per process
        EventBus.getDefault().register(navigator);
    }

    @After
    public void restore() {
        // EventBus's main-thread poster stays busy until its queued events are delivered: a message
        // the looper drops between tests would leave it so and hold back every later one.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(navigator);
        IncognitoUtils.turnOffIncognito(RuntimeEnvironment.getApplication());
        opened.destroy();
    }

    @Test
    public void confirmedSheetTurnsIncognitoOnAndATapTurnsItOff() {
        opened = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = opened.get();
        settings.privacyPolicyLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = settings.findViewById(R.id.incognitoStatusText);
        assertEquals(settings.getString(R.string.incognitoInactive), status.getText().toString());

        settings.findViewById(R.id.incognitoToggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmIncognitoDialogFragment sheet = (ConfirmIncognitoDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("PrivacyPolicySettingFragment");
        assertFalse(IncognitoUtils.isIncognitoEnabled(settings)); // nothing changes before the sheet's confirm
        sheet.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(IncognitoUtils.isIncognitoEnabled(settings));
        assertEquals(settings.getString(R.string.incognitoActive), status.getText().toString());
        assertTrue(navigator.told.contains(202)); // the navigation stops
        assertTrue(sheet.isRemoving() || !sheet.isAdded());

        navigator.told.clear();
        settings.findViewById(R.id.incognitoToggle).performClick();
        assertFalse(IncognitoUtils.isIncognitoEnabled(settings));
        assertEquals(settings.getString(R.string.incognitoInactive), status.getText().toString());
        assertTrue(navigator.told.contains(202));
    }
}
