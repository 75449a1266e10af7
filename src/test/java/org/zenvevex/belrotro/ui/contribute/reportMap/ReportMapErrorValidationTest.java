package org.zenvevex.belrotro.ui.contribute.reportMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** Submitting the map error form with nothing to report, or with a required text left blank, sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReportMapErrorSubmitTest.ReportServerApp.class)
public class ReportMapErrorValidationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ReportMapErrorActivity> controller;
    private ReportMapErrorActivity form;

    @Before
    public void setUp() {
        ReportMapErrorSubmitTest.ReportServerApp.SENT.clear();
        ReportMapErrorSubmitTest.ReportServerApp.code = 200;
        // Opened as AppNavigationImpl opens it.
        Intent intent = new Intent(app, ReportMapErrorActivity.class)
                .putExtra("LOCATION_LAT", 35.69).putExtra("LOCATION_LNG", 51.41)
                .putExtra("highway", "primary").putExtra("name", "Azadi").putExtra("stateRoad", 0);
        controller = Robolectric.buildActivity(ReportMapErrorActivity.class, intent).setup();
        form = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openGroupsWithNoChoiceSendNothingAndSaySo() {
        form.detailsCheckBox.performClick();
        form.directionsCheckBox.performClick();
        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.error_nothing_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(ReportMapErrorSubmitTest.ReportServerApp.SENT.isEmpty());
        assertTrue(form.submitButton.isEnabled());
    }

    @Test
    public void blankRequiredTextsShowTheirErrorsTogetherAndSendNothing() {
        form.extraCheckBox.performClick();
        form.extraInput.getEditText().setText("  ");
        form.directionsCheckBox.performClick();
        form.radioConstruction.performClick();
        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.error_extra_empty), String.valueOf(form.extraInput.getError()));
        assertEquals(app.getString(R.string.error_construction_description), String.valueOf(form.descriptionInput.getError()));
        // The description it asks for is opened for the user.
        assertTrue(form.descriptionInput.isShown());
        assertTrue(ReportMapErrorSubmitTest.ReportServerApp.SENT.isEmpty());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
