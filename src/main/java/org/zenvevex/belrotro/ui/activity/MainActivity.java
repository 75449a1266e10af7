package org.zenvevex.belrotro.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;
import com.rallevia.core.MapPos;
import org.zenvevex.map.android.view.wrapper.MapView;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.explore.views.entities.ExploreDataModel;
import org.zenvevex.belrotro.explore.views.fragments.ExploreFragment;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import unnamed.ExploreRequest;
import unnamed.WhatsNewHandler;

/**
 * The main map screen, opened by SplashScreenActivity and by every screen that returns to the map.
 * The map, long-press and personal-point handling come from NormalModeActivity and the navigator
 * UI from NavigationModeActivity. This class keeps the saved home and work points that the search
 * screens read, opens the personal point that a launcher shortcut sent, and shows the place that a
 * geo: URI, a map link or the profile (show_infobox) points at, and explore at the link an inbox
 * message sent (open_explore).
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
        WhatsNewHandler.showAvailableWhatsNew(this, getSupportFragmentManager(), false);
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
        } else if (intent != null && intent.hasExtra("open_explore")) {
            openExplore(intent.getStringExtra("open_explore"));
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
        else if (intent.hasExtra("open_explore"))
            openExplore(intent.getStringExtra("open_explore"));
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
     * Explore's page over the map at the deep link InboxMessageActivity.openExplore sent as JSON:
     * the map moves to the link's center (longitude,latitude) and zoom and the page lists what is
     * there. A place picked in it is shown as showPlace shows one; hiding the sheet closes it. The
     * photo flow starts first, as the map fragment hosting explore starts it: explore's author,
     * review, add-photo and likers taps go through its openers.
     */
    private void openExplore(String request) {
        ((BaseApplication) getApplication()).startPhotoFlow();
        Uri link = Uri.parse(new Gson().fromJson(request, ExploreRequest.class).getDeepLink());
        ExploreDataModel at = new ExploreDataModel.Builder().extractDataFromUri(link).build();
        ExploreFragment explore = ExploreFragment.newInstance(0);
        explore.setMapIntegrationInterface(new ExploreFragment.MapIntegrationInterface() {
            @Override
            public void moveMap(double x, double y, float zoom) {
                // Explore hands the center's longitude first, as ExploreDataModel holds it.
                mapView.setZoomCentre(MapView.BASEPROJECTION.fromWgs84(new MapPos(x, y)), zoom, 0.5f);
            }

            @Override
            public void setRotation(float rotation) {
                mapView.setMapRotation(rotation, 0.5f);
            }
        });
        explore.setConsumerIntegrationInterface(follow -> viewModel.getTrack().setValue(follow));
        explore.setInfoBoxListener(place -> {
            closeExplore(explore);
            showPlace(new Intent().putExtra("lat", (double) place.getLat()).putExtra("lng", (double) place.getLng())
                    .putExtra("poi_name", place.getTitle()));
        });
        explore.setExploreBottomSheetClosingInterface(() -> closeExplore(explore));
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, explore, ExploreFragment.class.getName()).commitNow();
        explore.activate(viewModel.getLastKnownLocation().getValue(), false, at, null);
    }

    /**
     * An open explore page loads again for the area the map is moved to.
     */
    @Override
    protected boolean onMapMoved(MapView mapView) {
        runOnUiThread(() -> {
            ExploreFragment explore = (ExploreFragment) getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
            if (explore != null)
                explore.onMapCenterOrZoomChanged(mapView.getFocusPos().getX(), mapView.getFocusPos().getY(), mapView.getZoom());
        });
        return super.onMapMoved(mapView);
    }

    private void closeExplore(ExploreFragment explore) {
        getSupportFragmentManager().beginTransaction().remove(explore).commitAllowingStateLoss();
    }

    /**
     * An open explore page takes back first: its details page, then its expanded sheet, then the
     * page itself.
     */
    @Override
    public void onBackPressed() {
        ExploreFragment explore = (ExploreFragment) getSupportFragmentManager().findFragmentByTag(ExploreFragment.class.getName());
        if (explore == null)
            super.onBackPressed();
        else if (!explore.handleBackPress())
            closeExplore(explore);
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
