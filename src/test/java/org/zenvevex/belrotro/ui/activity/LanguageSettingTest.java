package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import org.zenvevex.belrotro.ui.fragment.ConfirmLanguageDialogFragment;
import unnamed.AppComponent;
import unnamed.LocaleSettings;

/** The language picked in the settings sheet reaches the main screen that starts again after it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LanguageSettingTest {

    private AppComponent graphBefore;
    private Context contextBefore;

    @Before
    public void keepSingletons() {
        graphBefore = BaseApplication.appGraph;
        contextBefore = BaseApplication.appContext;
    }

    @After
    public void restoreSingletons() {
        if (CoreService.coreViewModel != null) {
            CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
            CoreService.coreViewModel.clearNavigator();
        }
        shadowOf(Looper.getMainLooper()).idle();
        LocaleSettings.setLanguage(RuntimeEnvironment.getApplication(), "fa");
        BaseApplication.appGraph = graphBefore;
        BaseApplication.appContext = contextBefore;
    }

    @Test
    public void confirmedLanguageIsTheMainScreensLocale() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("fa", language(settings));

        settings.changeLanguageLayout.performClick();
        ((SettingDialog) ShadowDialog.getLatestDialog()).onItemSelect(1);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmLanguageDialogFragment sheet = (ConfirmLanguageDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("ConfirmLanguageDialogFragment");
        assertNotNull(sheet);
        assertEquals("English", sheet.nextLanguageLabel.getText().toString());
        sheet.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("English", settings.languageOptionTextView.getText().toString());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("en", language(main));
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.getResources().getConfiguration().getLayoutDirection());
    }

    private static String language(Activity screen) {
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
