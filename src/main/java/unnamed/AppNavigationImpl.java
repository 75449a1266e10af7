/*
 * Implements the MapFacade calls that map and infobox screens use to reach the rest of the app. It
 * projects coordinates to map points, reports login, permission and connectivity state, and turns
 * the travel mode into a label. It also opens screens, sheets and dialogs for routing, bookmarks,
 * photos, comments, likers, profile, offline maps, work hours and map error reports. A route
 * request is not started here: sendRouteEvent builds RoutingParams from the core view model's
 * current travel mode and posts them on the default EventBus for a subscriber to handle. Launches
 * made from the application context add FLAG_ACTIVITY_NEW_TASK, and the only state kept is the
 * ViewerProvider created on the first permission check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import org.belrotro.infobox.model.InfoboxRoutingType;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.Collections;

import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.gamification.addComment.views.activites.AddCommentActivity;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.gamification.likers.views.activities.LikersActivity;
import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.incognito.IncognitoUtils;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.offline.views.OfflineActivity;
import org.zenvevex.belrotro.routing.RoutingType;
import org.zenvevex.belrotro.ui.contribute.reportMap.ReportMapErrorActivity;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import androidx.appcompat.app.AppCompatActivity;
import org.greenrobot.eventbus.EventBus;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import androidx.fragment.app.FragmentTransaction;
import com.rallevia.core.MapPos;
import app.core.base.network.model.ApiResponse;
import org.zenvevex.belrotro.model.WorkHourModel;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppNavigationImpl extends MapFacade {

    /**
     * Null until the first hasPermission call builds it through getCachedProvider; from then on
     * every permission check reuses this same provider.
     */
    public ViewerProvider cachedProvider;
    /**
     * A null location returns null instead of throwing; any other value goes through
     * MapProjection.PROJECTION, the same projection showRatingDialog applies directly.
     */
    @Nullable
    public static MapPos resolveLocation(@Nullable Coordinate4326 location) {
        if (location == null) {
            return null;
        }
        return MapProjection.PROJECTION.toPoint(location);
    }
    /**
     * Only the Context of the first call reaches the provider; later contexts are ignored while a
     * cached provider exists.
     */
    public ViewerProvider getCachedProvider(Context context) {
        if (cachedProvider == null) {
            cachedProvider = new ViewerProvider(context);
        }
        return cachedProvider;
    }
    /**
     * The travel mode currently chosen in the core view model, as the route parameters take it.
     */
    public final LocationState buildScope() {
        // The mode is matched by constant name, so a RoutingType constant named X becomes
        // LocationState.X; valueOf throws IllegalArgumentException if LocationState has no
        // constant with that name.
        RoutingType routingType = CoreService.coreViewModel.getCurrentRoutingType().getValue();
        return LocationState.valueOf(routingType.name());
    }
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void initialize(Context context) {
        // Incognito is switched off before the restart, and the restart carries
        // STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE as its stop reason.
        IncognitoUtils.turnOffIncognito(context);
        DeviceUtils.restartToMainActivity(context, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE);
    }

    @Override
    public int resolveStatus(InfoboxRoutingType transportType) {
        // When no navigation is running, every transport type, BUS included, gets
        // transport_default; during navigation the four listed types get their own strings and
        // every other type still falls to the default.
        if (!CoreService.coreViewModel.isNavigationRunning()) {
            return R.string.transport_default;
        }
        switch (transportType) {
            case PEDESTRIAN:
                return R.string.transport_pedestrian;
            case BICYCLE:
                return R.string.transport_bicycle;
            case MOTORCYCLE:
                return R.string.transport_motorcycle;
            case BUS:
                return R.string.transport_bus;
            default:
                return R.string.transport_default;
        }
    }

    @Override
    public boolean isLoggedIn() {
        return LoginManager.getInstance().isSessionActive();
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // The context is used only if no provider exists yet; once one is cached, later calls
        // check the permission against the provider built from the first context.
        return getCachedProvider(context).isAllowed(permission);
    }

    @Override
    public boolean isOffline(Context context) {
        return !ConnectivityHelper.isOnline(context);
    }

    /**
     * Builds the parameters without posting them; sendRouteEvent calls it and then adds the
     * unset-start flag. The travel mode comes from buildScope, so it is whatever routing type is
     * selected at the moment of the call.
     */
    public final RoutingParams createPlaceParams(
            @Nullable Coordinate4326 start,
            @NonNull Coordinate4326 end,
            boolean isSearch,
            int transportTabWorkflow,
            String endPlaceTitle,
            String startPlaceTitle,
            String endShortAddress,
            String uuId) {

        // The start flag handed to RoutingParams is true exactly when start is non-null, and
        // endPlaceTitle fills two of its slots.
        LocationState locationState = buildScope();
        boolean goCurrentLocation = start != null;
        return new RoutingParams(locationState, start, Boolean.valueOf(goCurrentLocation), end, null, isSearch, transportTabWorkflow, endPlaceTitle, startPlaceTitle, endShortAddress, endPlaceTitle, uuId);
    }

    @Override
    public void sendRouteEvent(@Nullable Coordinate4326 start, @NonNull Coordinate4326 end, boolean isSearch, int transportTabWorkflow, String endPlaceTitle, String startPlaceTitle, String endShortAddress, String uuId) {
        // Logged on every call, before the parameters are built.
        AnalyticsTracker.getInstance(BaseApplication.getAppContext()).trackEvent("belrotro_routing_page", null);
        RoutingParams placeParams = createPlaceParams(start, end, isSearch, transportTabWorkflow, endPlaceTitle, startPlaceTitle, endShortAddress, uuId);
        // This is the opposite of the flag given to the constructor: with start null,
        // goCurrentLocation is false and startUnset is true, and with a start point both values
        // flip.
        placeParams.setStartUnset(start == null);
        // A receiver must match the code 7088; the params travel as the only element of an
        // immutable list, and EventBus delivers the event to subscribers registered for
        // MessageEvent.
        MessageEvent event = new MessageEvent(7088, Collections.singletonList(placeParams));
        EventBus.getDefault().post(event);
    }

    @Override
    public void setUserId(String commentId) {
        // The likers screen opens for the id tagged COMMENT; the application context is not an
        // activity, so FLAG_ACTIVITY_NEW_TASK must be set or startActivity throws.
        Intent intent = new LikersActivity.Builder(BaseApplication.getAppContext()).withEntity(new TypedParcelable("COMMENT", commentId)).getIntent2();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    @Override
    public void setDeviceId(String commentId) {
        // Same path as setUserId, but the id is tagged PHOTO.
        Intent intent = new LikersActivity.Builder(BaseApplication.getAppContext()).withEntity(new TypedParcelable("PHOTO", commentId)).getIntent2();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    @Override
    public void showRatingDialog(FragmentTransaction i, String uuId, Coordinate4326 location, String canShowNumbers, ResultCallback11<Pair<Long, String>> callback) {
        // uuId becomes the sheet title, canShowNumbers its hash id, and location is projected to a
        // map point. The sheet's result lambda packs bookmarkId and title into a Pair for the
        // callback and returns null as its own value.
        new AddEditBookmarkBottomSheet.Builder()
                .withTitle(uuId)
                .withHashId(canShowNumbers)
                .withType(BookmarkType.PIN1)
                .withLocation(MapProjection.PROJECTION.toPoint(location))
                .withSource(BookmarkSource.INFOBOX)
                .build((bookmarkId, title) -> {
                    callback.onResult(new Pair<>(bookmarkId, title));
                    return null;
                })
                .show(i, null);
    }

    @Override
    public void launchShareIntent(Activity activity, ActivityResultLauncher<Intent> launcher,
                                String poiHashId, String searchTerm, String imagePath, AddPhotoOpenSource isValid) {
        // The photo screen opens with imagePath as its source, the search bar disabled and the
        // sheet full screen; its result goes to whatever callback the caller registered with the
        // launcher.
        AddPhotoActivity.LaunchIntentBuilder builder = new AddPhotoActivity.LaunchIntentBuilder(activity)
                .setSource(imagePath)
                .setSearchTerm(searchTerm)
                .setPoiHashId(poiHashId)
                .setDisableSearchBar(true)
                .setOpenSource(isValid)
                .setBottomSheetFullScreen(true);
        Intent intent = builder.build();
        launcher.launch(intent);
    }

    @Override
    public void showMarkerDialog(androidx.fragment.app.Fragment fragment, String params, Coordinate4326 location, int action, float zoomLevel) {
        // The fixed tags LONG_PRESS and Infobox/add_point are sent alongside the caller's params,
        // location, action and zoom, which pass through unchanged.
        AddPointActivity.launch(fragment, "LONG_PRESS", params, location, action, zoomLevel, "Infobox/add_point");
    }
    @Override
    public void launchPlacePicker(Activity activity, ActivityResultLauncher<Intent> launcher,
                                  boolean actionType, String id, String interactionState, String bottomSheetType, int currentPage, String folderHash) {
        // Opens the comment editor in edit mode with id as the poi hash, interactionState as the
        // search term, currentPage as the rate, folderHash as the source and bottomSheetType as
        // the comment; the result returns through the caller's launcher.
        AddCommentActivity.Builder intentBuilder = new AddCommentActivity.Builder(activity)
                .withEditMode(true)
                .withPoiHashId(id)
                .withSearchTerm(interactionState)
                .withRate(currentPage)
                .withSource(folderHash)
                .withComment(bottomSheetType);

        launcher.launch(intentBuilder.build());
    }

    @Override
    public void showPlaceDialog(FragmentTransaction i, String hashId, ResultCallback11<Boolean> callback) {
        DeleteBookmarkBottomSheetDialog dialog;
        dialog = DeleteBookmarkBottomSheetDialog.Factory
                .createForHashId(hashId, BookmarkSource.INFOBOX);

        // The sheet calls back only after a successful delete, and the callback then gets true.
        dialog.setDismissListener(() -> callback.onResult(true));
        // Both delete variants show their sheet under the dialog's class name as its tag.
        dialog.show(i, DeleteBookmarkBottomSheetDialog.class.getName());
    }

    @Override
    public void showPlaceDialogById(FragmentTransaction i, long id , ResultCallback11<Boolean> callback) {
        DeleteBookmarkBottomSheetDialog dialog;
        dialog = DeleteBookmarkBottomSheetDialog.Factory
                .createForBookmarkId(id, BookmarkSource.INFOBOX);

        // Same as showPlaceDialog, but the sheet is looked up by numeric id.
        dialog.setDismissListener(() -> callback.onResult(true));
        dialog.show(i, DeleteBookmarkBottomSheetDialog.class.getName());
    }

    @Override
    public void showSearchSheet(FragmentManager searchItem, String creationTime, String actionButtonText,
                                String actionCode, String regionId, int wayPoints, float zoomLevel, String stationId, boolean isFirstIntent, boolean horizontalAnimation) {
        // A freshly created fragment has no tag yet, so fragment.getTag() returns null here and
        // the sheet is shown untagged.
        PoiInfoDialogFragment fragment = PoiInfoDialogFragment.newInstance(
                creationTime, actionButtonText, actionCode, regionId, wayPoints, zoomLevel, stationId, isFirstIntent, horizontalAnimation);
        fragment.show(searchItem, fragment.getTag());
    }

    @Override
    public void openSettings(Activity activity) {
        // Shows the login-required dialog for the given activity.
        LoginRequiredDialog.showLoginDialog(activity);
    }

    @Override
    public void requestLogin(@NonNull androidx.fragment.app.Fragment fragment) {
        LoginRequiredDialog.show2(fragment);
    }

    @Override
    public void dismissAllDialogs(@NonNull androidx.fragment.app.Fragment component) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while it is.
        Intent intent = new Intent(component.requireContext(), LoginActivity.class);
        component.startActivity(intent);
    }

    @Override
    public void openNavigation(@NonNull AppCompatActivity activity,
                               @NonNull String title, @NonNull Coordinate4326 destination, boolean isDark) {
        // destination goes through resolveLocation, so it is converted the same way as elsewhere
        // in this class.
        RoutePreviewDialog
                .newInstance(
                        resolveLocation(destination),
                        isDark,
                        title
                )
                .show(activity.getSupportFragmentManager(), RoutePreviewDialog.class.getName());
    }

    /**
     * Uri.parse does not validate the string; when no installed app can view the result,
     * startActivity throws ActivityNotFoundException.
     */
    @Override
    public void openUrl(String url) {
        // Started from the application context, so the intent needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getAppContext().startActivity(intent);
    }

    @Override
    public void preload(Context context) {
        OfflineActivity.launch(context);
    }
    /**
     * The four infobox viewer types map to themselves and any other string maps to photo_viewer;
     * for example, comment_item becomes photo_viewer. A null viewerType throws
     * NullPointerException, because a String switch calls hashCode on it.
     */
    public final String resolveViewerTag(String viewerType) {
        switch (viewerType) {
            case "infobox_comment_item" -> {
                return "infobox_comment_item";
            }
            case "infobox_review_details" -> {
                return "infobox_review_details";
            }
            case "infobox_reply_details" -> {
                return "infobox_reply_details";
            }
            case "infobox_reply_comment_item" -> {
                return "infobox_reply_comment_item";
            }
            default -> {
                return "photo_viewer";
            }
        }
    }
    @Override
    public void scheduleReminder(Activity activity, long timestamp, String photoId) {
        // With the language code ar the call returns without opening anything; otherwise the
        // profile screen opens with timestamp and the tag that resolveViewerTag derives from
        // photoId.
        if (LocaleSettings.getLanguage().equals("ar"))
            return;
        ProfileActivity.startWithPlayerId(activity, timestamp, resolveViewerTag(photoId));
    }
    @Override
    public void showLocationCard(@NonNull androidx.fragment.app.Fragment fragment,
                                 @NonNull Coordinate4326 aiRouteTransportType,
                                 String aiRouteCalculateRouteRetryId, @NonNull String eventName, @Nullable String iconType) {
        // The analytics event is logged first; the report screen then gets the caller's coordinate
        // and strings plus a fixed 0.
        AnalyticsTracker.getInstance(BaseApplication.getAppContext()).trackEvent("belrotro_report_map_issue_start", null);
        ReportMapErrorActivity.launch(fragment, aiRouteTransportType, aiRouteCalculateRouteRetryId, 0, eventName, iconType);
    }
    @Override
    public void openWorkHours(FragmentTransaction fragment, String placeHashId, ResultCallback11<Boolean> callback) {
        // The editor starts from empty hours; saving sends them for the place.
        BoardingFragment hoursFragment = BoardingFragment.newInstance(new WorkHourModel());
        // The listener holds hoursFragment so that sendWorkHours can later check whether it is
        // still added and pop it.
        hoursFragment.setOnBoardingSelected(hours -> sendWorkHours(hoursFragment, placeHashId, hours, callback));
        // The editor goes on the back stack so that a successful save can close it with
        // popBackStack; commit is asynchronous, so the fragment is attached only when the
        // transaction runs.
        fragment.add(R.id.fragment_container, hoursFragment, null);
        fragment.addToBackStack(null);
        fragment.commit();
    }
    /**
     * Once the server took the hours the editor is closed and the callback gets true; a failed
     * request leaves the editor open with a toast.
     */
    public final void sendWorkHours(BoardingFragment hoursFragment, String placeHashId, WorkHourModel hours, ResultCallback11<Boolean> callback) {
        // The application context is cast to AppHub to reach the network settings, so this throws
        // ClassCastException if the application is not an AppHub; create runs on every call.
        Context context = BaseApplication.getAppContext();
        ((AppHub) context).getSettings().network().serviceLocator().get().create(CrowdsourcingService.class)
                .postWorkHours(placeHashId, hours)
                .enqueue(new Callback<ApiResponse<AppreciateResponse>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<AppreciateResponse>> call, Response<ApiResponse<AppreciateResponse>> response) {
                        // A reply outside the 2xx range goes through onFailure with a null
                        // Throwable, so transport errors and HTTP errors show the same toast and
                        // neither one calls the callback.
                        if (!response.isSuccessful()) {
                            onFailure(call, null);
                            return;
                        }
                        // isAdded covers the case where the editor was already left before the
                        // reply arrived; the callback still receives true.
                        if (hoursFragment.isAdded()) {
                            hoursFragment.getParentFragmentManager().popBackStack();
                        }
                        callback.onResult(true);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<AppreciateResponse>> call, Throwable t) {
                        // Uses the application context, so the toast can be shown even after the
                        // editor fragment is gone.
                        Toaster.show(context, context.getString(StringIds.request_failed));
                    }
                });
    }
}
