package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;

import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.RoutingError;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/**
 * A route's elevation page: the profile's heights and up/downhill lengths, its chart, and the
 * no-network message with placeholders when the elevation could not be had.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StatisticsFragmentTest {

    private ActivityController<AppCompatActivity> host;

    @After
    public void tearDown() {
        host.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheElevationProfileAndTheNoNetworkState() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        StatisticsFragment page = StatisticsFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        SearchResultsViewModel model = new ViewModelProvider(host.get()).get(SearchResultsViewModel.class);

        model.setStatus(new GestureTrack("[[0,100],[400,130],[1000,90],[1500,95]]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("130 Meter", page.firstValue.getText().toString());
        assertEquals("90 Meter", page.secondValue.getText().toString());
        assertEquals("600 Meter", page.thirdValue.getText().toString());
        assertEquals("900 Meter", page.fourthValue.getText().toString());
        assertEquals(View.GONE, page.loadingAnimation.getVisibility());
        // The curve, the highest and lowest guide lines and their two markers.
        assertEquals(5, page.chart.getLineData().dataSets.size());

        model.setError(new RoutingError("offline", Collections.singletonList(ErrorType.NO_NETWORK), Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.container.getVisibility());
        assertEquals(page.getString(StringIds.noNetworkMessage), page.emptyText.getText().toString());
        assertEquals("---", page.firstValue.getText().toString());
    }

    @Test
    public void anEmptyElevationProfileLeavesTheChartEmpty() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        StatisticsFragment page = StatisticsFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        SearchResultsViewModel model = new ViewModelProvider(host.get()).get(SearchResultsViewModel.class);

        model.setStatus(new GestureTrack("[]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.chart.getLineData());
    }
}
