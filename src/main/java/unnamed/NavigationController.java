/*
 * Process-wide controller that drives a lazily built RadioPresenter and keeps a saved list of
 * tracks in a StationStore. Commands go to that presenter, seen through RadioPlayerControls. Its
 * PlayerView callbacks are forwarded to one optional RouteUpdateListener, or dropped when none is
 * set. Adding or deleting a track first rewrites the saved list and then updates the presenter.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.gson.Gson;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

public final class NavigationController implements PlayerView {
    /**
     * Receives forwarded callbacks; while it is null, events are ignored.
     */
    public RouteUpdateListener listener;
    public final StationStore config;
    public final Lazy routeController;
    public final Lazy navigatorController;
    /**
     * volatile so that a thread seeing a non-null instance in getInstance also sees it fully
     * built.
     */
    public static volatile NavigationController instance;
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;

    public NavigationController(Context context, StationStore config) {
        this.config = config;
        // Both lazies resolve to the same RadioPresenter. getNavigator casts that object to
        // RadioPlayerControls, and it is built on first use.
        this.routeController = LazyKt.lazy(() -> buildRouteController(context, this));
        this.navigatorController = LazyKt.lazy(() -> getRouteControllerOf(this));
    }

    /**
     * The marker argument is ignored.
     */
    public NavigationController(Context context, StationStore config, DefaultConstructorMarker marker) {
        this(context, config);
    }

    public static final NavigationController getCurrentInstance() {
        return instance;
    }

    public static final void setCurrentInstance(NavigationController instance) {
        NavigationController.instance = instance;
    }

    public static final NavigationController getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final void setListener(RouteUpdateListener navigationListener) {
        listener = navigationListener;
    }

    public final void setSelectedIndex(int i) {
        // Persists the index in config; getSize reads it back.
        config.setLastPlayedIndex(i);
    }

    public final void startNavigation() {
        getNavigator().playNext();
    }

    public final void pauseNavigation() {
        getNavigator().playPrevious();
    }

    public final void stopNavigation() {
        getNavigator().stop();
    }

    public final void refreshRoute() {
        getRouteController().unbindFromService();
    }

    @Override
    public void onProgress(int i) {
        // Each callback below returns early when no listener is set.
        if (listener == null)
            return;
        listener.onProgressChanged(i);
    }

    @Override
    public void onEvent(PlayerError playbackError) {
        if (listener == null)
            return;
        // Playback errors are reported to the listener as traffic changes.
        listener.onTrafficChanged(playbackError);
    }

    @Override
    public void onItemSelected(Track track) {
        if (listener == null)
            return;
        listener.onSelectedRouteChanged(track);
    }

    @Override
    public void onItemCleared() {
        if (listener == null)
            return;
        // Clearing is reported as a selection change to null.
        listener.onSelectedRouteChanged(null);
    }

    @Override
    public void onItemsChanged(List<? extends Track> list) {
        if (listener == null)
            return;
        // The list is passed on as List<Track> through an unchecked cast.
        listener.onRoutesChanged((List<Track>) list);
    }

    @Override
    public void onStateChanged(PlayerListener playerListener) {
        if (listener == null)
            return;
        // The presenter's PlayerListener is forwarded as the summary.
        listener.onSummaryChanged(playerListener);
    }

    public final RadioPlayerControls getNavigator() {
        return (RadioPlayerControls) navigatorController.getValue();
    }

    public final Track getCurrentItem() {
        return getNavigator().getCurrentTrack();
    }

    public final int getSize() {
        // Returns the last-played index saved in config, the same value setSelectedIndex writes.
        return config.getLastPlayedIndex();
    }

    public final PlayerListener getRouteState() {
        return getNavigator().getListener();
    }

    public final RadioPresenter getRouteController() {
        return (RadioPresenter) routeController.getValue();
    }

    public List<Track> getRemainingItems() {
        return getNavigator().getPlaylist();
    }

    public final int getCurrentIndex() {
        // Reports the navigator's repeat mode as the current index.
        return getNavigator().getRepeatMode();
    }

    public final PlayerError getStatus() {
        return getNavigator().getPlaybackState();
    }

    public final List<Track> getItems() {
        List<StationPreference> preferences = config.getStations();
        if (preferences != null) {
            // Saved preferences are mapped to tracks; a null list from the store gives a new empty
            // list.
            return StationMapper.toTrackList(preferences);
        }
        return new ArrayList();
    }

    public final void start() {
        getNavigator().pause();
    }

    public final void pause() {
        getNavigator().playCurrent();
    }

    public final void addRouteItem(Track track) {
        // The saved list is updated before the navigator receives the track.
        insertRouteItem(track);
        getNavigator().addTrack(track);
    }

    public final void prepareItem(Track track) {
        getNavigator().playTrack(track);
    }

    public final void deleteItem(Track track) {
        removeRouteItem(track);
        getNavigator().removeTrack(track);
    }


    public final void insertRouteItem(Track track) {
        // Removing before appending moves an existing track, matched by equals, to the end: saving
        // B into [A, B, C] gives [A, C, B], while a new D gives [A, B, C, D].
        List mutableList = new ArrayList((Collection) getItems());
        mutableList.remove(track);
        mutableList.add(track);
        List<StationPreference> preferences = StationMapper.toStationPreferenceList(mutableList);
        config.saveStations(preferences);
    }

    public final void removeRouteItem(Track track) {
        List mutableList = new ArrayList((Collection) getItems());
        // Only the first entry equal to track is removed; an absent track leaves the list
        // unchanged, but the list is still saved.
        mutableList.remove(track);
        List<StationPreference> preferences = StationMapper.toStationPreferenceList(mutableList);
        config.saveStations(preferences);
    }

    public static RadioPresenter getRouteControllerOf(final NavigationController RouteControllerOf) {
        return RouteControllerOf.getRouteController();
    }

    public static RadioPresenter buildRouteController(Context context, NavigationController controller) {
        return new RadioPresenter(context, controller);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Double-checked locking, so only the first caller builds the instance. The stations are
         * kept in the app's main preferences file. The application context is kept by the lazy presenter
         * builder.
         */
        public final NavigationController getInstance(Context context) {
            if (NavigationController.getCurrentInstance() == null) {
                synchronized (NavigationController.class) {
                    if (NavigationController.getCurrentInstance() == null) {
                        NavigationController.setCurrentInstance(new NavigationController(context.getApplicationContext(), new StationPreferences(context.getApplicationContext().getSharedPreferences(PrefsName.BELROTRO.getName(), Context.MODE_PRIVATE), new Gson()), null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return NavigationController.getCurrentInstance();
        }
    }
}
