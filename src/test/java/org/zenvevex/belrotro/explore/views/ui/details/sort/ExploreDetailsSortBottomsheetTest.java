package org.zenvevex.belrotro.explore.views.ui.details.sort;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.models.entity.responses.CategorySortResponseModel;

/** The details list's sort sheet, made again by the system when the screen turns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExploreDetailsSortBottomsheetTest {

    @Test
    public void aSheetOpenWhenTheScreenTurnsClosesItself() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ExploreDetailsSortBottomsheet(Arrays.asList(new CategorySortResponseModel("Nearest", "distance"),
                new CategorySortResponseModel("Top rated", "rate")), null, false, sort -> { })
                .show(host.get().getSupportFragmentManager(), "sort");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("sort"));

        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("sort"));
        host.pause().stop().destroy();
    }
}
