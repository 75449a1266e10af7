package org.zenvevex.belrotro.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.rallevia.core.MapPos;
import org.zenvevex.map.android.view.wrapper.MapView;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;

/**
 * The main map screen, opened by SplashScreenActivity and by every screen that returns to the map.
 * The map, long-press and personal-point handling come from NormalModeActivity and the navigator
 * UI from NavigationModeActivity. This class keeps the saved home and work points that the search
 * screens read, opens the personal point that a launcher shortcut sent, and shows the place that a
 * geo: URI, a map link or the profile (show_infobox) points at.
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
        } else if (intent != null && intent.getBooleanExtra("show_infobox", false)) {
            showPlace(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Read before super: openPersonalPoint clears the action of the intent it handles.
        boolean location = carriesLocation(intent);
        super.onNewIntent(intent);
        if (location)
            handleIntentLocation(intent);
        else if (intent.getBooleanExtra("show_infobox", false))
            showPlace(intent);
    }

    /**
     * A place the profile opens (BaseApplication.initNavigation): lat and lng in degrees and the
     * place's name, shown in the personal-point panel at zoom 17.
     */
    private void showPlace(Intent intent) {
        MapPos point = MapView.BASEPROJECTION.fromLatLong(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0));
        openPersonalPoint(new Intent().putExtra("X", point.getX()).putExtra("Y", point.getY())
                .putExtra("TITLE", intent.getStringExtra("poi_name")).putExtra("ZOOM", 17));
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
     * The main activity's state for CoreService: a navigation stopped (event 301) after this
     * screen is destroyed stops the service too.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication.getViewModelProvider(getApplication()).setMainActivityStatus(CoreViewModel.MAIN_ACTIVITY_FOREGROUND);
    }

    @Override
    protected void onStop() {
        BaseApplication.getViewModelProvider(getApplication()).setMainActivityStatus(CoreViewModel.MAIN_ACTIVITY_BACKGROUND);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getViewModelProvider(getApplication()).setMainActivityStatus(CoreViewModel.MAIN_ACTIVITY_DESTROYED);
        super.onDestroy();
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
