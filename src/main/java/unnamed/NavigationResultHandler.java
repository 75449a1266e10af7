/*
 * Receives activity results carrying a map position and routes each one either to a bookmark
 * callback or to the routing presenter as a marker. The constructor registers the result launcher,
 * whose callback goes through handleActivityResult into dispatchResult. That method reads a type
 * and coordinates from the result's extras and picks openBookmark or showPoi. openBookmark first
 * republishes the current map state through publishCurrentSearch, then hands a configured marker
 * builder to the callback.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import org.zenvevex.belrotro.core.BaseApplication;
import com.rallevia.core.MapPos;

/**
 * Handles activity results that carry a picked map position.
 */
public final class NavigationResultHandler {

    public interface Callback {
        void onSearchChanged(MapState3 mapState);

        void onBookmarkRequested(MarkerOptionsBuilder markerOptionsBuilder);
    }

    public final BookmarkUiHandler.ResultHost host;
    public final MapViewModel2 viewModel;
    public final Callback callback;
    public la<Intent> resultLauncher;

    public NavigationResultHandler(BookmarkUiHandler.ResultHost host,
                                   Callback callback,
                                   MapViewModel2 viewModel) {
        this.host = host;
        this.callback = callback;
        this.viewModel = viewModel;
        // AndroidX requires registerForActivityResult to run before the activity is started, so
        // this handler must be built while the activity is still being created.
        resultLauncher = host.getActivity().registerForActivityResult(new ja(),
                activityResult -> handleActivityResult(NavigationResultHandler.this, activityResult));
    }

    public static void handleActivityResult(NavigationResultHandler navigationHandler, ActivityResultData activityResult) {
        // Any other result code is dropped without reading the intent.
        if (activityResult.getResultCode() == 41073) {
            navigationHandler.dispatchResult(activityResult);
        }
    }

    public final MapPos readMapPosition(Bundle extras) {
        // Missing keys read as 0.0 from the Bundle; Y and X are stored under separate keys and
        // MapPos takes X first.
        double mapPosY = extras.getDouble("mapPosY");
        double mapPosX = extras.getDouble("mapPosX");
        return new MapPos(mapPosX, mapPosY);
    }

    public final MapProjection getMapSettings() {
        return BaseApplication.getAppGraph().getDependencyGraph().getMapProjection();
    }

    public final la<Intent> getResultLauncher() {
        return resultLauncher;
    }

    public final void dispatchResult(ActivityResultData activityResult) {
        Intent data = activityResult.getIntent();
        // Each early return drops the result silently: no intent, no extras, or a position that
        // MapPos reports as invalid. A missing type key reads as 0 and falls through to showPoi
        // unless 0 equals the search source value.
        if (data == null) return;
        Bundle extras = data.getExtras();
        if (extras == null) return;
        int type = extras.getInt("type");
        MapPos mapPoint = readMapPosition(extras);
        if (!mapPoint.isValid()) return;

        if (type == SearchType.SEARCH_SOURCE_TYPE.getValue()) {
            openBookmark(extras, mapPoint);
            return;
        }

        showPoi(type, mapPoint, extras);
    }

    public final void publishCurrentSearch() {
        // Only a non-null, valid state is published. A search, route, parking or fuel state is
        // replaced by a freshly built result for its kind, checked in that order, and any other
        // valid state is passed on unchanged.
        MapState3 mapState = viewModel.getMapState().getValue();
        if (mapState != null && mapState.isValid()) {
            if (mapState.isSearch()) {
                mapState = new MapState3.SearchResultBuilder(3, new SearchCategory()).build();
            } else if (mapState.isRoute()) {
                mapState = new MapState3.SearchResultBuilder(2, new RouteCategory()).build();
            } else if (mapState.isParking()) {
                mapState = new MapState3.SearchResultBuilder(4, new ParkingCategory()).build();
            } else if (mapState.isFuel()) {
                mapState = new MapState3.SearchResultBuilder(1, new FuelCategory()).build();
            }
            callback.onSearchChanged(mapState);
        }
    }

    public final void openBookmark(Bundle extras, MapPos mapPoint) {
        publishCurrentSearch();
        MarkerOptionsBuilder markerOptionsBuilder = new MarkerOptionsBuilder()
                .setIcon(mapPoint)
                .setSnippet(extras.getString("TITLE", ""))
                .setBookmarkType(extras.getString("BOOKMARK_TYPE"))
                .setRotation(16f)
                .setLabel(extras.getString("HASH_ID"))
                .setTime(extras.getLong("BOOKMARK_ID"))
                .setTitle("bookmark")
                .setFlat(true)
                .setVisible(false);
        callback.onBookmarkRequested(markerOptionsBuilder);
    }

    public final void showPoi(int type, MapPos mapPoint, Bundle bundle) {
        MapState3 mapState = viewModel.getMapState().getValue();
        if (mapState != null) {
            mapState.isParking();
        }
        RoutingPresenter presenter = host.getPresenter();
        if (presenter != null) {
            presenter.addMarker(type, getMapSettings().project(mapPoint), bundle.getString("TITLE", ""));
        }
    }
}
