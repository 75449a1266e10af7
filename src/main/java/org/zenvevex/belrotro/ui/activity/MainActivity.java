package org.zenvevex.belrotro.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;

/**
 * The main map screen, opened by SplashScreenActivity and by every screen that returns to the map.
 * The map, long-press and personal-point handling come from NormalModeActivity and the navigator
 * UI from NavigationModeActivity. This class keeps the saved home and work points that the search
 * screens read, opens the personal point that a launcher shortcut sent, and shows the place that a
 * geo: URI or a map link points at.
 */
public class MainActivity extends NavigationModeActivity {

    public static final String ACTION_GO_TO_PERSONAL_POINT = "org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT";
    public static final String ACTION_GO_TO_PERSONAL_POINT_SHORTCUT = "org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT";

    /**
     * The saved home point, or null while none is saved. Read by the search screens.
     */
    public static volatile PersonalPointModel homePoint;
    /**
     * The saved work point, or null while none is saved.
     */
    public static volatile PersonalPointModel workPoint;
    /**
     * The on-device search the search screen falls back on without a network, or null while no
     * offline search data is loaded.
     */
    public static volatile SearchActivity.OfflineSearch search;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // NormalModeActivity.onNewIntent handles only the plain action; a shortcut (forwarded by
        // SplashScreenActivity) or a point sent to a new instance arrives here.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null
                && (ACTION_GO_TO_PERSONAL_POINT_SHORTCUT.equals(intent.getAction())
                || ACTION_GO_TO_PERSONAL_POINT.equals(intent.getAction()))) {
            openPersonalPoint(intent);
        } else if (intent != null && carriesLocation(intent)) {
            handleIntentLocation(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Read before super: openPersonalPoint clears the action of the intent it handles.
        boolean location = carriesLocation(intent);
        super.onNewIntent(intent);
        if (location)
            handleIntentLocation(intent);
    }

    /**
     * A geo: URI or a map link (forwarded by the browsable DummyActivity1), or a point in the map's
     * projection as X and Y extras (e.g. from the profile's activity list). A personal point also
     * comes with X and Y, but openPersonalPoint handles it.
     */
    private static boolean carriesLocation(Intent intent) {
        if (ACTION_GO_TO_PERSONAL_POINT.equals(intent.getAction())
                || ACTION_GO_TO_PERSONAL_POINT_SHORTCUT.equals(intent.getAction()))
            return false;
        return intent.getData() != null || (intent.hasExtra("X") && intent.hasExtra("Y"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHomeAndWork();
    }

    /**
     * Reads the home and work points from the database off the main thread.
     */
    public final void loadHomeAndWork() {
        AsyncTask.execute(() -> {
            homePoint = PersonalPointHelper.getHome(getApplicationContext());
            workPoint = PersonalPointHelper.getWork(getApplicationContext());
        });
    }
}
