/*
 * Holds the map screen's state behind the MapScreenState2 interface. Settings such as zoom, camera
 * position and query are kept in plain fields, values the screen watches are kept in observable
 * subjects, and share image URIs go through a channel. Each observe method hands out a subject
 * that a matching setter writes, and the suspend-style methods forward to reader or dataSource.
 * The routes flow is taken from dataSource once, at construction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PlaybackRepository implements MapScreenState2 {

    public final AlertRepository dataSource;

    public final PlaybackReader reader;
    public final Context context;

    public final SearchHistoryStore settingsStore;
    public final PlaybackClock clock;
    public MapConfig mapConfig;
    public TrackInfo trackInfo;

    public List<NavigatorStep> items;

    public LocationState targetPosition = LocationState.CAR;

    public boolean isTracking;
    public double zoom;
    public final Observable2<Long> durationSubject = new Observable2<>(null, 1, null);
    public final StateFlow2<List<RouteStep>> routesFlow;
    public final Observable2<List<MarkerItem>> stopsSubject = new Observable2<>(CollectionsKt.emptyList());
    /**
     * This is the same object as stopsSubject, so its observers see every value from setRoutes;
     * fareMapState, elapsedState and messageState pair with their subjects the same way.
     */
    public final Observable2<List<MarkerItem>> stopsState = stopsSubject;
    public final Observable2<Map<Long, MarkerData>> fareMapSubject = new Observable2<>(EmptyMaps.emptyMap());
    public final Observable2<Map<Long, MarkerData>> fareMapState = fareMapSubject;
    /**
     * Keeps insertion order; setBookmarkMap adds or replaces the entry under the marker's id.
     */
    public Map<Long, Marker2> itemsById = new LinkedHashMap<>();

    public String authToken;
    public final Observable2<Long> elapsedSubject = new Observable2<>(null, 1, null);
    public final Observable2<Long> elapsedState = elapsedSubject;

    public final Observable2<String> messageSubject = new Observable2<>(null, 1, null);
    public final Observable2<String> messageState = messageSubject;
    public final Channel2<Uri> imageUriChannel = ChannelFactory.create(0, 1, null, 5, null);

    public PlaybackRepository(AlertRepository dataSource, PlaybackReader reader, Context context, SearchHistoryStore settingsStore, PlaybackClock clock) {

        this.dataSource = dataSource;
        this.reader = reader;
        this.context = context;
        this.settingsStore = settingsStore;
        this.clock = clock;

        this.routesFlow = dataSource.getRoutesFlow();
    }

    @Override
    public long getLastBookmarkId() {
        // Returns the clock's reading after updating it; the value given to setLastBookmarkId goes
        // to durationSubject and is not returned here.
        clock.update();
        return clock.now();
    }

    @Override
    public void emitImageUri(ImageSource imageSource) {
        // The settings state must hold a StoryFrame or the cast fails; its getUri maps the image
        // source id to a string that UriResolver turns into a Uri.
        StoryFrame skinInfo = (StoryFrame) settingsStore.observeState()
            .getValue();
        String uriStr = skinInfo.getUri(imageSource.getId());
        Uri uri = UriResolver.resolve(uriStr, context);

        // A URI that does not resolve is dropped without notifying anyone.
        if (uri == null) {
            return;
        }
        getShareUri().send(uri);
    }

    @Override
    public void setRoutes(List<MarkerItem> list) {
        stopsSubject.setValue(list);
    }

    @Override
    public MapConfig getMapMode() {
        return mapConfig;
    }

    @Override
    public void clearSelection() {
        clock.reset();
    }

    @Override
    public void setMapMode(MapConfig connectionResult) {
        this.mapConfig = connectionResult;
    }

    @Override
    public Observable2<Map<Long, MarkerData>> observeBookmarkMap() {
        return fareMapState;
    }

    /**
     * Backed by elapsedSubject, which setSelectedId writes.
     */
    @Override
    public Observable2<Long> observeBookmarkIds() {
        return elapsedState;
    }

    /**
     * Backed by durationSubject, which setLastBookmarkId writes.
     */
    @Override
    public Observable2<Long> observeSelectedIds() {
        return durationSubject;
    }

    @Override
    public Observable2<List<MarkerItem>> observeRoutes() {
        return stopsState;
    }

    @Override
    public Observable2<String> observeTitle() {
        return messageState;
    }

    @Override
    public StateFlow2<List<RouteStep>> observeMarkers() {
        return routesFlow;
    }

    @Override
    public Object loadDetails(DetailsRequest req, Continuation<? super Unit> cont) {
        Object r2 = reader.loadDetails(req, cont);
        // This follows the Kotlin coroutine convention: if the callee suspended, the marker is
        // passed up so the caller resumes later, and otherwise the call has finished and Unit is
        // returned. saveBookmark and fetchRoute follow the same rule.
        if (r2 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r2;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object saveBookmark(final Bookmark bookmark, Continuation<? super Unit> $completion) {
        Object result = reader.saveBookmark(bookmark, $completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object fetchRoute(final List<Coordinate4326> list, final LocationState locationState, Continuation<? super Unit> $completion) throws IOException {
        Object result = dataSource.fetchRoute(list, locationState, $completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public void setCameraPosition(LocationState locationState) {
        this.targetPosition = locationState;
    }

    @Override
    public void setQuery(String str) {
        authToken = str;
    }

    @Override
    public void setTitle(String str) {
        messageSubject.setValue(str);
    }

    @Override
    public void setLastBookmarkId(long j) {
        durationSubject.setValue(j);
    }

    @Override
    public void setSelectedId(long j) {
        elapsedSubject.setValue(j);
    }

    @Override
    public Map<Long, Marker2> getBookmarkMap() {
        return itemsById;
    }

    @Override
    public void setBookmarkMap(Marker2 marker) {
        itemsById.put(marker.getId(), marker);
    }

    @Override
    public Channel2<Uri> getShareUri() {
        return imageUriChannel;
    }

    @Override
    public synchronized void updateBookmarkMap(Function1<? super Map<Long, ? extends MarkerData>, ? extends Map<Long, ? extends MarkerData>> function1) {
        // Synchronized so that two calls of this method cannot interleave their read and write and
        // lose an update; a null current map leaves the state unchanged.
        Map<Long, MarkerData> value = fareMapSubject.getValue();
        if (value != null) {
            fareMapSubject.setValue((Map) function1.invoke(value));
        }
    }

    @Override
    public String getQuery() {
        return authToken;
    }

    @Override
    public void setLoading(boolean z) {
        this.isTracking = z;
    }

    @Override
    public void setPlaces(List<NavigatorStep> planetList) {
        // Stores a new mutable copy, so later changes to the caller's list do not show here.
        this.items = CollectionsKt.toMutableList((Collection) planetList);
    }

    @Override
    public boolean isTracking() {
        return this.isTracking;
    }

    @Override
    public void setMapType(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    @Override
    public void setZoom(double d) {
        this.zoom = d;
    }

    @Override
    public double getZoom() {
        return zoom;
    }

    @Override
    public TrackInfo getMapType() {
        return trackInfo;
    }

    @Override
    public LocationState getCameraPosition() {
        return targetPosition;
    }

    @Override
    public List<NavigatorStep> getPlaces() {
        return items;
    }
}
