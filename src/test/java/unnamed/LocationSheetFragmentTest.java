package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.ui.activity.MainActivity;

/** The category sheet, made again by the system when the screen turns, finds its activity's layer model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocationSheetFragmentTest {

    private ActivityController<MainActivity> opened;

    @After
    public void stop() {
        if (opened != null) opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSheetMadeAgainAfterTurningTheScreenReadsTheLayerModel() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        LocationSheetFragment.newInstance(opened.get()).show(opened.get().getSupportFragmentManager(), "categories");
        shadowOf(Looper.getMainLooper()).idle();

        opened.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        LocationSheetFragment again = (LocationSheetFragment) opened.get().getSupportFragmentManager().findFragmentByTag("categories");
        assertNotNull(again.viewModel);
    }
}
