package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.SettingDialog;
import org.zenvevex.belrotro.ui.fragment.ConfirmLanguageDialogFragment;

/** Settings -> language -> a language picked: the confirmation sheet shows both languages and two separate buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConfirmLanguageSheetTest {

    @Test
    public void sheetShowsBothLanguagesAndCancelLeavesTheLanguage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String shown = settings.languageOptionTextView.getText().toString();
        settings.changeLanguageLayout.performClick();
        SettingDialog languages = (SettingDialog) ShadowDialog.getLatestDialog();
        languages.onItemSelect(1);
        shadowOf(Looper.getMainLooper()).idle();

        ConfirmLanguageDialogFragment sheet = (ConfirmLanguageDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("ConfirmLanguageDialogFragment");
        View content = sheet.requireView();
        String[] labels = settings.getResources().getStringArray(R.array.language_label);
        assertEquals(labels[1], sheet.nextLanguageLabel.getText().toString());
        assertTrue(content.getHeight() > 0);
        assertTrue("the sheet is not screen-high",
                content.getHeight() < content.getRootView().getHeight() / 2);

        Rect current = onScreen(sheet.currentLanguageLabel);
        Rect next = onScreen(sheet.nextLanguageLabel);
        Rect cancel = onScreen(sheet.cancelButton);
        Rect confirm = onScreen(sheet.confirmButton);
        assertFalse("the language labels overlap", Rect.intersects(current, next));
        assertFalse("confirm covers cancel", Rect.intersects(cancel, confirm));
        assertTrue("buttons under the labels", cancel.top >= next.bottom && confirm.top >= current.bottom);
        assertTrue(cancel.width() > 0 && confirm.width() > 0);

        sheet.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("ConfirmLanguageDialogFragment"));
        assertEquals(shown, settings.languageOptionTextView.getText().toString());
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
