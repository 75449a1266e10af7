package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.fragment.RoutingControlFragment;

/** The route options the settings screen's switches save, as the routing reads them (DaggerAppComponent's store). */
@RunWith(RobolectricTestRunner.class)
public class DriveSettingsStoreTest {

    /** PrefsManager would keep an earlier test's application and its settings. */
    @Before
    public void freshPrefsManager() throws ReflectiveOperationException {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private RoutingControlFragment open() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        RoutingControlFragment fragment = RoutingControlFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static DriveSettingsStore store(Context context) {
        return new DriveSettingsStore(context.getSharedPreferences(PrefsName.SETTING3.getName(), Context.MODE_PRIVATE));
    }

    @Test
    public void switchesOnTheSettingsScreenReachTheRouteOptions() {
        RoutingControlFragment screen = open();
        DriveSettingsStore options = store(screen.requireContext());
        screen.requireView().findViewById(R.id.tvTrafficZone).performClick();
        screen.swOddEvenZone.performClick();
        assertTrue(options.isTrafficLimitZone());
        assertTrue(options.isOodEvenLimitZone());
        screen.swOddEvenZone.performClick();
        assertFalse(options.isOodEvenLimitZone());
    }

    @Test
    public void storedOptionShowsWhenTheScreenOpensAndUnsetDynamicRouteIsNull() {
        DriveSettingsStore options = store(RuntimeEnvironment.getApplication());
        assertNull(options.getDynamicRoute());
        options.setDynamicRoute(false);
        assertEquals(Boolean.FALSE, options.getDynamicRoute());

        options.setTrafficLimitZone(true);
        RoutingControlFragment screen = open();
        assertTrue(screen.swTrafficZone.isChecked());
        assertFalse(screen.swOddEvenZone.isChecked());
    }
}
