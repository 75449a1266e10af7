package provider;

import android.content.Context;

import com.rallevia.ui.MapView;

/**
 * Gives the car session the map engine that draws the car map (the map SDK behind
 * {@code mapview.CarMapView}).
 */
public final class MapProvider {

    private static final MapProvider INSTANCE = new MapProvider();

    private final MapEngine mapEngine = new MapEngine();

    private MapProvider() {
    }

    public static MapProvider getInstance() {
        return INSTANCE;
    }

    public MapEngine getMapEngine() {
        return mapEngine;
    }

    /**
     * The map SDK as one engine per process.
     */
    public static final class MapEngine {

        private boolean initialized;

        /**
         * Registers the SDK with the app's context once per process, with the licence the
         * application registers at start (BaseApplication); later calls do nothing.
         */
        public synchronized void init(Context context) {
            if (initialized) {
                return;
            }
            MapView.registerLicense("a", context.getApplicationContext());
            initialized = true;
        }
    }
}
