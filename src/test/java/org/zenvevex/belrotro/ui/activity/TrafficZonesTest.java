package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.rallevia.components.Layers;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.vectortiles.MBVectorTileDecoder;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.utils.AppSettings;

/** The main screen's traffic button takes the city's traffic zones off the map and puts them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrafficZonesTest {

    private ActivityController<MainActivity> opened;
    private boolean shown;

    @Before
    public void trafficOn() {
        // The setting outlives a test (PrefsManager is one per process); the screen starts with it on.
        shown = AppSettings.getInstance(RuntimeEnvironment.getApplication()).isTrafficEnabled();
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setTrafficEnabled(true);
    }

    @After
    public void restore() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setTrafficEnabled(shown);
        opened.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trafficButtonHidesAndShowsTheZonesOverTheMap() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = opened.get();
        shadowOf(Looper.getMainLooper()).idle();
        int layers = screen.mapView.getLayers().count();
        assertEquals(List.of("all"), zones(screen)); // on: every zone

        screen.ibTraffic.performClick();
        assertEquals(List.of(), zones(screen));
        assertEquals(layers - 1, screen.mapView.getLayers().count());

        screen.ibTraffic.performClick();
        assertEquals(List.of("all"), zones(screen));
        assertEquals(layers, screen.mapView.getLayers().count());
    }

    /** The zones that the map's zone layers draw. */
    private static List<String> zones(MainActivity screen) {
        List<String> zones = new ArrayList<>();
        Layers layers = screen.mapView.getLayers();
        for (int i = 0; i < layers.count(); i++) {
            if (layers.get(i) instanceof VectorTileLayer
                    && ((VectorTileLayer) layers.get(i)).getTileDecoder() instanceof MBVectorTileDecoder) {
                String zone = ((MBVectorTileDecoder) ((VectorTileLayer) layers.get(i)).getTileDecoder()).getStyleParameter("zone");
                if (!zone.isEmpty()) zones.add(zone);
            }
        }
        return zones;
    }
}
