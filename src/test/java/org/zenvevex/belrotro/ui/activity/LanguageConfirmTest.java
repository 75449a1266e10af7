package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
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
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import org.zenvevex.belrotro.ui.fragment.ConfirmLanguageDialogFragment;
import unnamed.AppComponent;
import unnamed.LocaleSettings;

/** The language confirmation sheet: cancelled, it changes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LanguageConfirmTest {

    private AppComponent graphBefore;
    private Context contextBefore;
    private ActivityController<SettingActivity> opened;

    @Before
    public void keepSingletons() {
        graphBefore = BaseApplication.appGraph;
        contextBefore = BaseApplication.appContext;
    }

    @After
    public void restoreSingletons() {
        opened.pause().stop().destroy();
        if (CoreService.coreViewModel != null) {
            CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
            CoreService.coreViewModel.clearNavigator();
        }
        shadowOf(Looper.getMainLooper()).idle();
        LocaleSettings.setLanguage(RuntimeEnvironment.getApplication(), "fa");
        BaseApplication.appGraph = graphBefore;
        BaseApplication.appContext = contextBefore;
    }

    /** Opens the settings and picks English, which brings up the confirmation sheet. */
    private ConfirmLanguageDialogFragment pickEnglish() {
        opened = Robolectric.buildActivity(SettingActivity.class).setup();
        opened.get().changeLanguageLayout.performClick();
        ((SettingDialog) ShadowDialog.getLatestDialog()).onItemSelect(1);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet();
    }

    private ConfirmLanguageDialogFragment sheet() {
        return (ConfirmLanguageDialogFragment) opened.get().getSupportFragmentManager()
                .findFragmentByTag("ConfirmLanguageDialogFragment");
    }

    @Test
    public void cancelledSheetKeepsTheLanguage() {
        pickEnglish().cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(sheet());
        assertEquals("Persian", opened.get().languageOptionTextView.getText().toString());
        assertEquals("fa", LocaleSettings.getLanguageCode(LocaleSettings.getLanguageIndex()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sheetConfirmedAfterTheScreenWasRebuiltSwitchesTheLanguage() {
        pickEnglish();
        // Turning the device rebuilds the settings and the sheet; the sheet comes back without its listener.
        opened.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        sheet().confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("en", LocaleSettings.getLanguageCode(LocaleSettings.getLanguageIndex()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
