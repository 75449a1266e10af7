package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.utils.AppSettings;

/**
 * The layer sheet over the main screen: its traffic switch turns the map's traffic off, its satellite card picks satellite;
 * without a session, its personal points switch asks to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LayerSelectionSheetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> opened;

    @After
    public void stop() {
        if (opened != null) opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesReachTheMapLayers() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        LayerSelectionFragment sheet = LayerSelectionFragment.newInstance();
        sheet.show(opened.get().getSupportFragmentManager(), "layers");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.getInstance(app).isTrafficEnabled());

        RecyclerView grid = sheet.requireView().findViewById(R.id.suggestion_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View traffic = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getString(R.string.traffic), ((android.widget.TextView) traffic.findViewById(R.id.title)).getText().toString());
        traffic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapLayerPreferences layers = BaseApplication.getAppGraph().getMapLayerPreferences();
        assertFalse(AppSettings.getInstance(app).isTrafficEnabled());
        assertFalse(layers.isTrafficLayer());

        sheet.holders.get(1).card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layers.isSatelliteLayer());
        assertEquals(View.VISIBLE, sheet.holders.get(1).checkIcon.getVisibility());
    }

    @Test
    public void withoutASessionThePersonalPointsSwitchLeadsToTheLoginScreen() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        LayerSelectionFragment sheet = LayerSelectionFragment.newInstance();
        sheet.show(opened.get().getSupportFragmentManager(), "layers");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = sheet.requireView().findViewById(R.id.suggestion_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View personal = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(app.getString(R.string.personal_points), ((android.widget.TextView) personal.findViewById(R.id.title)).getText().toString());
        personal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(app, LoginActivity.class), shadowOf(opened.get()).getNextStartedActivity().getComponent());
    }
}
