/*
 * Contract for map screen state. It offers flows that callers collect for bookmarks, markers,
 * routes, selected ids, the title and the share link, plus getters and setters for the camera,
 * zoom, query, map type and mode. The methods that take a Continuation and return Object are
 * Kotlin suspend functions as seen from Java; they save a bookmark, load place details and fetch a
 * route.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface MapScreenState2 {
    Flow<Map<Long, MarkerData>> observeBookmarkMap();

    Flow<List<RouteStep>> observeMarkers();

    Flow<List<MarkerItem>> observeRoutes();

    Flow<Uri> getShareUri();

    UpdateChannel getMapType();

    void setMapType(UpdateChannel mapConfig);

    List<NavigatorStep> getPlaces();

    void setPlaces(List<NavigatorStep> navigatorStepList);

    boolean isTracking();

    MapConfig getMapMode();

    void setMapMode(MapConfig mapConfig);

    void clearSelection();

    long getLastBookmarkId();

    void setLastBookmarkId(long id);

    void setZoom(double zoom);

    double getZoom();

    void setCameraPosition(LocationState latLng);

    LocationState getCameraPosition();

    String getQuery();

    void setQuery(String query);

    void setTitle(String title);

    void setSelectedId(long id);

    Flow<Long> observeSelectedIds();

    Object saveBookmark(BookmarkDraft bookmarkEntity, Continuation<? super Unit> continuation);

    Object loadDetails(PlaceQuery geometry, Continuation<? super Unit> continuation);

    void setRoutes(List<MarkerItem> attempt);

    void setViewport(MapViewport viewport);

    /**
     * May throw IOException while building the route from the given coordinates.
     */
    Object fetchRoute(
            List<Coordinate4326> coords,
            LocationState cameraPosition,
            Continuation<? super Unit> continuation) throws IOException;

    void setLoading(boolean value);

    Flow<Long> observeBookmarkIds();

    Flow<String> observeTitle();

    Map<Long, Marker2> getBookmarkMap();

    void setBookmarkMap(Marker2 markerIcons);

    /**
     * Takes a function from the current bookmark map to its replacement, so each update is
     * expressed against the existing value.
     */
    void updateBookmarkMap(Function1<? super Map<Long, ? extends MarkerData>, ? extends Map<Long, ? extends MarkerData>> next);
}
