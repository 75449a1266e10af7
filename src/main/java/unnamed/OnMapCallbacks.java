/*
 * Forwards each action from the map results bottom sheet to the shared SearchMapController.
 * Detail, phone and link taps open screens through the controller's activity. Selection and tilt
 * calls move the camera through the activity's MapController, and bookmark actions are gated by
 * the controller's runIfLoggedIn. The map center, scale and selected point getters read the
 * controller's map view model at call time, so they reflect whatever state the controller last
 * wrote. The only field is the controller reference.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import com.rallevia.core.MapPos;
import timber.log.Timber;

public class OnMapCallbacks implements BottomSheetCallbacks {

    /**
     * SearchMapController creates this object in openOnMapFragment and passes itself in, and every
     * callback reads or changes state through it.
     */
    public final SearchMapController controller;

    public OnMapCallbacks(SearchMapController controller) {
        this.controller = controller;
    }

    @Override
    public void onDetailClick(DetailItem detail) {
        // Only ActivityNotFoundException is caught and logged here. Any other failure while
        // building or adding the fragment propagates to the caller.
        try {
            Coordinate4326 coordinate = GeoUtils.toCoordinate(detail.getCoordinate());
            DetailFragment fragment = DetailFragment.newInstance(
                    controller.mapViewModel.isOffline(),
                    coordinate,
                    detail.getTitle(),
                    null,
                    detail.getAddress(),
                    detail.getPhone(),
                    "search_result_item"
            );
            // The fragment is added without a container view and pushed on the back stack under
            // its simple class name, so back navigation pops it again.
            controller.activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .i();
        } catch (ActivityNotFoundException exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void onBackToMap() {
        // The state is built from the literal 1 and a DefaultCategory rather than copied from the
        // current map state, so flags set on the old state are not passed to this builder.
        SearchResult.Builder builder = new SearchResult.Builder(1, new DefaultCategory());
        controller.mapViewModel.setMapState(builder.build());
    }

    @Override
    public void onResultSelected(SearchResult2 result) {
        // The listener is optional on this path. It is told the sheet is hidden before the camera
        // moves.
        if (controller.listener != null) {
            controller.listener.onSheetVisible(false);
        }
        MapController mapController = controller.activity.getMapController();
        if (mapController != null) {
            Coordinate4326 centerPoint = result.getLocation();
            // Bounds use showAtBottom false, so the insets come from the bottom sheet's heights.
            // The camera recenters only when the result lies outside that area, so a result
            // already in view leaves the camera untouched.
            MapBounds bounds = controller.getMapBounds(false);
            if (!mapController.isInside(centerPoint, bounds)) {
                mapController.centerOn(centerPoint, 0.5f);
            }
        }
        // A result without an id can still move the camera above, but it is never selected.
        if (result.getId() != null) {
            controller.locationController.select(result.getId(), controller.mapViewModel.isOffline());
        }
    }

    @Override
    public void onDirectionsClick(SearchResult2 result) {
        Coordinate4326 location = result.getLocation();
        String label = result.getPoiId();
        float zoom = result.getZoom();
        String description = result.getHubUri();
        String tag = result.getName();
        String title = result.getInfoBoxHandler();
        // The larger of the camera zoom and the result's own zoom is passed as the marker
        // rotation. For example, camera 14 and result 16 give 16. With no MapController,
        // getCurrentZoom returns 0, so the result zoom is used.
        float rotation = Math.max(controller.getCurrentZoom(), zoom);
        // dispatch hands the built options to controller.showDirections, which sets detailOpen and
        // notifies the listener only when one is registered.
        new MarkerOptionsBuilder()
                .setPosition(location)
                .setRotation(rotation)
                .setLabel(label)
                .setFlat(false)
                .setDescription(description)
                .setTag(tag)
                .setTitle(title)
                .setVisible(true)
                .dispatch(controller::showDirections);
    }

    @Override
    public void onPhoneClick(PhoneRecord phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The raw phone string is appended to the tel: scheme. ACTION_DIAL opens the dialer
            // with the number filled in and does not place the call.
            intent.setData(Uri.parse("tel:" + phone.getPhone()));
            controller.activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void onLinkClick(LinkItem link) {
        UriLauncher.openUri(controller.activity, Uri.parse(link.getUri()));
    }

    @Override
    public Coordinate4326 getMapCenter() {
        // The value is read from the view model on each call, so the sheet sees the latest camera
        // state rather than a copy taken earlier.
        return controller.mapViewModel.getMapCenter().f();
    }

    @Override
    public Float getScale() {
        return controller.mapViewModel.getScale().f();
    }

    @Override
    public Coordinate4326 getSelectedPoint() {
        return controller.mapViewModel.getSelectedPoint().f();
    }

    @Override
    public void onTiltReset() {
        MapController mapController = controller.activity.getMapController();
        if (mapController != null) {
            // With no map controller available, the tilt reset does nothing.
            mapController.setTilt(0.5f);
        }
    }

    @Override
    public void onHeightChanged() {
        // controller.listener is not null-checked here or in onClose, so setListener must run
        // before the sheet reports these events. The value passed is the sheet's half-expanded
        // height, or 0 when no sheet wrapper exists.
        controller.listener.onZoomChanged(controller.getOnMapWidth());
    }

    @Override
    public void onResetMode() {
        controller.switchMapMode();
    }

    @Override
    public void onFitResults() {
        // Re-frames all current results using the bottom sheet's insets (showAtBottom false).
        controller.hideResults();
    }

    @Override
    public void onDeleteBookmark(PinItem pin, ResultCallback callback) {
        // When offline or logged out, runIfLoggedIn shows a toast or the login sheet instead, and
        // the callback is not invoked.
        controller.runIfLoggedIn(() -> {
            DeleteBookmarkBottomSheetDialog dialog = DeleteBookmarkBottomSheetDialog.Factory.createForHashId(
                    pin.getId(),
                    BookmarkSource.SEARCH_ON_MAP_RESULT_ITEM
            );
            // The callback receives the pin id whenever the dialog is dismissed.
            dialog.setDismissListener(() -> callback.onResult(pin.getId()));
            dialog.show(controller.activity.getSupportFragmentManager().beginTransaction(), DeleteBookmarkBottomSheetDialog.class.getName());
        });
    }

    @Override
    public void onSaveBookmark(PinItem pin, ResultCallback callback) {
        controller.runIfLoggedIn(() -> {
            Coordinate4326 pinCoordinates = GeoUtils.toCoordinate(pin.getCoordinate());
            // The pin's coordinate is converted and then projected into a map-space MapPos, which
            // is the form the bookmark sheet takes as its location.
            MapPos bookmarkLocation = controller.getMapProjector().project(pinCoordinates);
            AddEditBookmarkBottomSheet builder = new AddEditBookmarkBottomSheet.Builder()
                    .withTitle(pin.getTitle())
                    .withType(BookmarkType.PIN1)
                    .withLocation(bookmarkLocation)
                    .withHashId(pin.getId())
                    .withSource(SearchSource.SEARCH_RESULT_ON_MAP_ITEM_SAVE)
                    .build(((title, type) -> {
                        // Runs when the sheet reports a save. The lambda returns null because the
                        // builder expects a function with a return value.
                        callback.onResult(pin.getId());
                        return null;
                    }));
            builder.show(controller.activity.getSupportFragmentManager().beginTransaction(), AddEditBookmarkBottomSheet.class.getName());
        });
    }

    @Override
    public void onRouteClick(RouteRequest route) {
        controller.startRoute(route);
    }

    @Override
    public void onClose() {
        controller.listener.onClose();
    }

    @Override
    public void onSearchClick(boolean isLoading) {
        // isLoading becomes the showOverlay flag of openSearchFragmentWith, with no initial
        // search.
        controller.openSearchFragmentWith(isLoading, null);
    }

    @Override
    public SearchOptions getSearchOptions() {
        return controller.activity.getSearchOptions();
    }

    @Override
    public SearchOptions buildSearchOptions(int left, int top, int right, int bottom) {
        // The four insets are passed in left, top, right, bottom order, and the activity builds
        // search options for that padded area.
        InsetRect rect = new InsetRect(left, top, right, bottom);
        return controller.activity.buildSearchOptions(rect);
    }
}
