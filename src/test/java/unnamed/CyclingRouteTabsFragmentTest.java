package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/**
 * A cycling route page's two tabs: the step list and the elevation page, opening on the elevation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CyclingRouteTabsFragmentTest {

    private ActivityController<AppCompatActivity> host;

    @After
    public void tearDown() {
        host.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheElevationTabAndSwitchesToTheSteps() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CyclingRouteTabsFragment page = CyclingRouteTabsFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, page.tabLayout.getTabCount());
        assertEquals(page.getString(StringIds.items_tab_title), page.tabLayout.getTabAt(0).getText().toString());
        assertEquals(1, page.tabLayout.getSelectedTabPosition());
        assertTrue(((TabAdapter) page.viewPager.getAdapter()).getItem(1) instanceof StatisticsFragment);

        page.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.viewPager.getCurrentItem());
        assertTrue(((TabAdapter) page.viewPager.getAdapter()).getItem(0) instanceof InstructionListFragment);
    }
}
