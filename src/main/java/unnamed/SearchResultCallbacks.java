/*
 * Handles actions from the search page for SearchMapController: home and work shortcuts, POI,
 * history and result taps, bookmarks, detail, phone and link actions, and closing the page. A tap
 * that opens a place packs its map position, zoom and naming fields into a Bundle. It then passes
 * that Bundle to the controller's openResult, which may switch the map mode and marks a detail as
 * open. Actions that need an account check the login session or use runIfLoggedIn, and open the
 * login sheet otherwise. The getters read the controller's map view model at call time.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.zenvevex.belrotro.bookmark.views.activities.BookmarkActivity;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import com.rallevia.core.MapPos;
import timber.log.Timber;

public class SearchResultCallbacks implements HomeScreenCallbacks {

    public final SearchMapController controller;
    /**
     * The manager passed by openSearchFragmentWith when it created this object. onDetailClick adds
     * its fragment through it.
     */
    public final FragmentManager fragmentManager;

    public SearchResultCallbacks(SearchMapController controller, FragmentManager fragmentManager) {
        this.controller = controller;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void workNotExistClickListener(View view) {
        DeviceUtils.hideKeyboard(controller.activity);
        boolean isLoggedIn = LoginManager.getInstance().isSessionActive();
        if (isLoggedIn) {
            MapPos position = controller.getCenterPoint();
            Intent intent = new Intent(controller.activity, ChooseFromMapActivity.class);
            intent.putExtra("mapPosX", position.getX());
            intent.putExtra("mapPosY", position.getY());
            intent.putExtra("SOURCE", SearchSource.SEARCH_WORK_NOT_EXIST.name());
            controller.activity.startActivityForResult(intent, 1014);
        } else {
            controller.openLoginDialog();
        }
    }

    @Override
    public void workExistClickListener(View view) {
        // Returns with no effect when no work place is saved.
        if (!controller.mapViewModel.hasWorkPlace()) {
            return;
        }
        NoteItem item = controller.mapViewModel.getWorkPlace();
        DeviceUtils.hideKeyboard(controller.activity);
        Bundle bundle = new Bundle();
        // X and Y are taken from the saved place as stored, whereas POI and result taps project a
        // coordinate first. POI_ID is null for personal points.
        bundle.putDouble("X", item.getX());
        bundle.putDouble("Y", item.getY());
        bundle.putString("POI_ID", null);
        bundle.putLong("BOOKMARK_ID", item.getBookmarkId());
        bundle.putInt("ZOOM", controller.defaultZoom);
        bundle.putString("NAME", item.getName());
        bundle.putString("TYPE", item.getType().name());
        bundle.putBoolean("PERSONAL_POINT", true);
        bundle.putBoolean("SHOW_ALL_BALLOON", false);
        // Passing true switches the map mode before the detail request goes to the listener.
        controller.openResult(FlowSession.Trigger.personalPoint(), bundle, true);
    }

    @Override
    public void homeNotExistClickListener(View view) {
        DeviceUtils.hideKeyboard(controller.activity);
        boolean isLoggedIn = LoginManager.getInstance().isSessionActive();
        if (isLoggedIn) {
            MapPos position = controller.getCenterPoint();
            Intent intent = new Intent(controller.activity, ChooseFromMapActivity.class);
            intent.putExtra("mapPosX", position.getX());
            intent.putExtra("mapPosY", position.getY());
            intent.putExtra("SOURCE", SearchSource.SEARCH_HOME_NOT_EXIST.name());
            controller.activity.startActivityForResult(intent, 1013);
        } else {
            controller.openLoginDialog();
        }
    }

    @Override
    public void homeExistClickListener(View view) {
        // Returns with no effect when no home place is saved. The keys match the work shortcut,
        // only in a different order.
        if (!controller.mapViewModel.hasHomePlace()) {
            return;
        }
        NoteItem item = controller.mapViewModel.getHomePlace();
        DeviceUtils.hideKeyboard(controller.activity);
        Bundle bundle = new Bundle();
        bundle.putDouble("X", item.getX());
        bundle.putDouble("Y", item.getY());
        bundle.putString("POI_ID", null);
        bundle.putInt("ZOOM", controller.defaultZoom);
        bundle.putString("NAME", item.getName());
        bundle.putString("TYPE", item.getType().name());
        bundle.putBoolean("PERSONAL_POINT", true);
        bundle.putBoolean("SHOW_ALL_BALLOON", false);
        bundle.putLong("BOOKMARK_ID", item.getBookmarkId());
        controller.openResult(FlowSession.Trigger.personalPoint(), bundle, true);
    }

    @Override
    public void onClose() {
        controller.hideSearchFragments();
        DeviceUtils.hideKeyboard(controller.activity);
        // The map mode switches only when no detail was opened from the page, so closing after a
        // detail request leaves the mode as it is.
        boolean isHistoryMode = !controller.detailOpen;
        if (isHistoryMode) {
            controller.switchMapMode();
        }
    }

    @Override
    public void onShowResultsOnMap() {
        controller.hideSearchFragments();
        DeviceUtils.hideKeyboard(controller.activity);
        boolean isLocating = controller.locationController.isLocating();
        // Acts only while the location controller is locating and no detail is open.
        if (isLocating && !controller.detailOpen) {
            SearchResult searchResult = controller.mapViewModel.getMapState().f();
            // Map mode only gains the on-map and unfollow flags and is not re-framed here.
            // Navigating gets SearchCategory and driving gets RouteState3 with loading cleared,
            // and both are then framed with the sheet insets through hideResults.
            if (searchResult.isMap()) {
                SearchResult searchResult1 = new SearchResult.Builder(searchResult)
                        .addFlag("search_result_on_map")
                        .addFlag("unfollow_user_in_map_mode")
                        .build();
                controller.mapViewModel.setMapState(searchResult1);
            } else {
                if (searchResult.isNavigating()) {
                    SearchResult.Builder builder = new SearchResult.Builder(searchResult)
                            .setCategory(new SearchCategory())
                            .addFlag("search_result_on_map");
                    controller.mapViewModel.setMapState(builder.build());
                    controller.hideResults();
                } else if (searchResult.isDriving()) {
                    SearchResult.Builder builder = new SearchResult.Builder(searchResult)
                            .setCategory(new RouteState3())
                            .removeFlag("search_loading")
                            .addFlag("search_result_on_map");
                    controller.mapViewModel.setMapState(builder.build());
                    controller.hideResults();
                }
            }
        }
    }

    @Override
    public void onDeleteBookmark(PinItem item, ResultCallback callback) {
        // Same flow as the on-map sheet, but reported with a search-result bookmark source.
        controller.runIfLoggedIn(() -> {
            DeleteBookmarkBottomSheetDialog dialog = DeleteBookmarkBottomSheetDialog.Factory.createForHashId(
                    item.getId(),
                    BookmarkSource.SEARCH_RESULT_ITEM
            );
            // The callback receives the item id on any dismissal.
            dialog.setDismissListener(() -> callback.onResult(item.getId()));
            dialog.show(controller.activity.getSupportFragmentManager().beginTransaction(),
                    DeleteBookmarkBottomSheetDialog.class.getName()
            );
        });
    }

    @Override
    public void onSaveBookmark(PinItem item, ResultCallback callback, SearchSource source) {
        controller.runIfLoggedIn(() -> {
            Coordinate4326 pinCoordinates = GeoUtils.toCoordinate(item.getCoordinate());
            MapPos bookmarkLocation = controller.getMapProjector().project(pinCoordinates);
            AddEditBookmarkBottomSheet builder = new AddEditBookmarkBottomSheet.Builder()
                    .withTitle(item.getTitle())
                    .withType(BookmarkType.PIN1)
                    .withLocation(bookmarkLocation)
                    .withHashId(item.getId())
                    .withSource(SearchSource.valueOf(source.name()))
                    .build((title1, type) -> {
                        callback.onResult(item.getId());
                        return null;
                    });
            builder.show(controller.activity.getSupportFragmentManager().beginTransaction(),
                    AddEditBookmarkBottomSheet.class.getName()
            );
        });
    }

    @Override
    public void onPoiClick(PoiItem place) {
        // The coordinate is projected into map space before its X and Y go into the bundle.
        MapPos resultPoint = controller.getMapProjector().project(place.getCoordinate());
        String poiId = null;
        String name = null;
        // The POI id and name are kept only when RouteFormatter reports the hash id present.
        // Otherwise both stay null.
        if (RouteFormatter.isPresent(place.getPoiHashId())) {
            poiId = place.getPoiHashId();
            name = place.getName();
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("X", resultPoint.getX());
        bundle.putDouble("Y", resultPoint.getY());
        bundle.putString("POI_ID", poiId);
        // The zoom is truncated to int, so 15.9 is sent as 15.
        bundle.putInt("ZOOM", (int) place.getZoom());
        bundle.putString("NAME", name);
        bundle.putBoolean("PERSONAL_POINT", false);
        bundle.putBoolean("SHOW_ALL_BALLOON", false);
        bundle.putString("HUB_URI", place.getHubUri());
        bundle.putString("INFO_BOX_HANDLER", place.getInfoBoxHandler());
        controller.openResult(FlowSession.Trigger.search(), bundle, true);
        // The keyboard is hidden only after the detail request has been made.
        DeviceUtils.hideKeyboard(controller.activity);
    }

    @Override
    public void onHistoryItemClick(ActionItem2 item) {
        MapPos resultPoint = controller.getMapProjector().project(item.getCoordinate());
        String poiId = null;
        String name = null;
        if (RouteFormatter.isPresent(item.getPoiHashId())) {
            poiId = item.getPoiHashId();
            name = item.getName();
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("X", resultPoint.getX());
        bundle.putDouble("Y", resultPoint.getY());
        bundle.putString("POI_ID", poiId);
        bundle.putInt("ZOOM", item.getZoom());
        bundle.putString("NAME", name);
        // Unlike a POI tap, history items also send their TYPE and HASH_ID, and their zoom is
        // already an int.
        bundle.putString("TYPE", item.getType());
        bundle.putBoolean("PERSONAL_POINT", false);
        bundle.putBoolean("SHOW_ALL_BALLOON", false);
        bundle.putString("HUB_URI", item.getHubUri());
        bundle.putString("HASH_ID", item.getHashId());
        bundle.putString("INFO_BOX_HANDLER", item.getInfoBoxHandler());
        controller.openResult(FlowSession.Trigger.search(), bundle, true);
    }

    @Override
    public void onResultClick(SearchResult2 result) {
        DeviceUtils.hideKeyboard(controller.activity);
        MapPos resultPoint = controller.getMapProjector().project(result.getLocation());
        String poiId = null;
        // The name is always sent, and the POI id only when it is non-null. SHOW_ALL_BALLOON is
        // true only here.
        String name = result.getName();

        if (result.getPoiId() != null) {
            poiId = result.getPoiId();
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("X", resultPoint.getX());
        bundle.putDouble("Y", resultPoint.getY());
        bundle.putString("POI_ID", poiId);
        bundle.putInt("ZOOM", (int) result.getZoom());
        bundle.putString("NAME", name);
        bundle.putString("TYPE", result.getType());
        bundle.putString("HUB_URI", result.getHubUri());
        bundle.putBoolean("PERSONAL_POINT", false);
        bundle.putBoolean("SHOW_ALL_BALLOON", true);
        bundle.putString("INFO_BOX_HANDLER", result.getInfoBoxHandler());
        // false keeps the map mode. If a listener exists, openResult sets detailOpen, so the
        // following onClose does not switch the mode either. Without a listener, onClose does
        // switch it.
        controller.openResult(FlowSession.Trigger.search(), bundle, false);
        onClose();
    }

    @Override
    public SearchOptions getSearchOptions() {
        return controller.activity.getSearchOptions();
    }

    @Override
    public Coordinate4326 getMapCenter() {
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
    public void onError(Throwable throwable) {
        Timber.e(throwable);
    }

    @Override
    public void onPathClick(NormalizedPath path) {
        controller.activity.showPath(path);
    }

    @Override
    public void onRouteClick(RouteRequest route) {
        controller.startRoute(route);
    }

    @Override
    public void onPageClick(PageRequest request) {
        PanRequest panRequest = new PanRequest(
                request.getPageId(),
                (int) request.getLevel(),
                request.getPoint() == null ? null : new PointXY(request.getPoint().x, request.getPoint().y),
                request.getTitle(),
                1
        );
        // The pan is posted 700 ms later, while switchMapMode runs at once. The listener must be
        // set by the time the pan runs.
        controller.mainHandler.postDelayed(() -> controller.listener.onPanTo(panRequest), 700L);
        controller.switchMapMode();
    }

    @Override
    public void onVoiceUnavailable() {
        DeviceUtils.startVoiceRecognition(
                controller.activity,
                controller.activity.getString(R.string.voice_unavailable),
                1500
        );
    }

    @Override
    public void onSheetVisibilityChanged(boolean canHandle) {
        // Not null-checked: the controller's listener must be set.
        controller.listener.onSheetVisible(canHandle);
    }

    @Override
    public void choiceOnMapResultFabClickListener(View view) {
        // Unlike the home and work shortcuts, there is no login check and no SOURCE extra.
        MapPos position = controller.getCenterPoint();
        Intent intent = new Intent(controller.activity, ChooseFromMapActivity.class);
        intent.putExtra("mapPosX", position.getX());
        intent.putExtra("mapPosY", position.getY());
        controller.activity.startActivityForResult(intent, 1012);
    }

    @Override
    public void onDetailClick(DetailItem detail) {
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
            // Uses the fragment manager stored at construction rather than asking the activity for
            // one.
            fragmentManager.s().add(fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .i();
        } catch (ActivityNotFoundException exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void onCopyText(String value) {
        ShareHelper.copyText(controller.activity, value);
    }

    @Override
    public void onLinkClick(LinkItem link) {
        UriLauncher.openUri(controller.activity, Uri.parse(link.getUri()));
    }

    @Override
    public void onPhoneClick(PhoneRecord phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The raw phone string follows the tel: scheme. ACTION_DIAL only fills in the dialer
            // and does not place the call.
            intent.setData(Uri.parse("tel:" + phone.getPhone()));
            controller.activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void onAddCommentClick(ActionItem2 item) {
        // Only the login session is checked here. The offline check of runIfLoggedIn is not
        // applied.
        boolean isLoggedIn = LoginManager.getInstance().isSessionActive();
        if (!isLoggedIn) {
            controller.openLoginDialog();
        } else {
            controller.openAddCommentItem(item);
        }
    }

    @Override
    public void onFitResults() {
        // Fits the results using the search page's insets.
        controller.fitResultsToSearch();
    }

    @Override
    public void personalPointClickListener(View view) {
        if (!LoginManager.getInstance().isSessionActive()) {
            controller.openLoginDialog();
            return;
        }
        // Opens the bookmarks screen for the search entry point with the main view model's current
        // location.
        BookmarkActivity.Companion.start(
                controller.activity,
                BookmarkSourceType.SEARCH_SOURCE_TYPE,
                true,
                BookmarkEntryPoint.SEARCH,
                controller.activity.getMainViewModel().getCurrentLocation()
        );
    }
}
