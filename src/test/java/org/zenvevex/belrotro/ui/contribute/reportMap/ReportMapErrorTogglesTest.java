package org.zenvevex.belrotro.ui.contribute.reportMap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/** The report-map-error form: each toggle shows the group of choices it stands for, and only that. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportMapErrorTogglesTest {

    @Test
    public void togglesShowTheirOwnGroup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportMapErrorActivity.class)
                .putExtra("LOCATION_LAT", 35.69).putExtra("LOCATION_LNG", 51.41)
                .putExtra("highway", "primary").putExtra("name", "Azadi").putExtra("stateRoad", 0);
        ReportMapErrorActivity form = Robolectric.buildActivity(ReportMapErrorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(form.radioDirectionOneWay.isShown());
        assertFalse(form.radioConstruction.isShown());
        assertFalse(form.descriptionInput.isShown());

        form.detailsCheckBox.performClick();
        assertTrue(form.radioDirectionOneWay.isShown());
        assertFalse(form.radioConstruction.isShown());

        form.directionsCheckBox.performClick();
        assertTrue(form.radioConstruction.isShown());
        assertFalse(form.otherInput.isShown());
        form.radioOther.performClick();
        assertTrue(form.otherInput.isShown());

        form.expandHeader.performClick();
        assertTrue(form.descriptionInput.isShown());

        form.detailsCheckBox.performClick();
        assertFalse(form.radioDirectionOneWay.isShown());
    }
}
