package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.Lazy;

/**
 * Process-wide instance that forwards player callbacks to one optional listener and stores the
 * saved items in config.
 */
public final class NavigationController implements PlayerView {
    public NavigationListener listener;
    public final NavConfig config;
    public final Lazy routeController;
    public final Lazy navigatorController;
    /**
     * Volatile, so the double-checked locking in Companion.getInstance sees a fully built
     * instance.
     */
    public static volatile NavigationController instance;
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;

    public NavigationController(Context context, NavConfig config) {
        this.config = config;
        // Both lazies resolve to the same RadioPresenter. getNavigator casts that object to
        // PlayerControls2, and it is built on first use.
        this.routeController = LazyKt.lazy(() -> buildRouteController(context, this));
        this.navigatorController = LazyKt.lazy(() -> getRouteControllerOf(this));
    }

    public NavigationController(Context context, NavConfig config, DefaultConstructorMarker marker) {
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

    public final void setListener(NavigationListener navigationListener) {
        listener = navigationListener;
    }

    public final void setSelectedIndex(int i) {
        config.setIndex(i);
    }

    public final void startNavigation() {
        getNavigator().resume();
    }

    public final void pauseNavigation() {
        getNavigator().suspendPlayback();
    }

    public final void stopNavigation() {
        getNavigator().stop();
    }

    public final void refreshRoute() {
        getRouteController().refresh();
    }

    /**
     * Every callback is dropped while no listener is set.
     */
    @Override
    public void onProgress(int i) {
        if (listener == null)
            return;
        listener.onProgress(i);
    }

    @Override
    public void onEvent(PlaybackError playbackError) {
        if (listener == null)
            return;
        listener.onEvent(playbackError);
    }

    @Override
    public void onItemSelected(Track track) {
        if (listener == null)
            return;
        listener.onItemSelected(track);
    }

    /**
     * A cleared item reaches the listener as onItemSelected(null), so the listener must accept
     * null.
     */
    @Override
    public void onItemCleared() {
        if (listener == null)
            return;
        listener.onItemSelected(null);
    }

    @Override
    public void onItemsChanged(List<? extends Track> list) {
        if (listener == null)
            return;
        listener.onItemsChanged((List<Track>) list);
    }

    @Override
    public void onStateChanged(PlayerListener playerListener) {
        if (listener == null)
            return;
        listener.onStateChanged(playerListener);
    }

    public final PlayerControls2 getNavigator() {
        return (PlayerControls2) navigatorController.getValue();
    }

    public final Track getCurrentItem() {
        return getNavigator().currentTrack();
    }

    public final int getSize() {
        return config.size();
    }

    public final PlayerListener getRouteState() {
        return getNavigator().getPlayerState();
    }

    public final RadioPresenter getRouteController() {
        return (RadioPresenter) routeController.getValue();
    }

    public List<Track> getRemainingItems() {
        return getNavigator().queueItems();
    }

    public final int getCurrentIndex() {
        return getNavigator().currentIndex();
    }

    public final PlaybackError getStatus() {
        return getNavigator().status();
    }

    /**
     * Returns a new empty list when config holds nothing.
     */
    public final List<Track> getItems() {
        List<StationPreference> preferences = config.loadItems();
        if (preferences != null) {
            return ModelMapper.toTrackList(preferences);
        }
        return new ArrayList();
    }

    public final void start() {
        getNavigator().begin();
    }

    public final void pause() {
        getNavigator().halt();
    }

    /**
     * The saved list is updated before the navigator queue.
     */
    public final void addRouteItem(Track track) {
        insertRouteItem(track);
        getNavigator().enqueue(track);
    }

    public final void prepareItem(Track track) {
        getNavigator().prepare(track);
    }

    public final void deleteItem(Track track) {
        removeRouteItem(track);
        getNavigator().remove(track);
    }


    /**
     * Removing then adding moves an equal track to the end, so the list never holds it twice. For
     * example, A, B, C plus B gives A, C, B.
     */
    public final void insertRouteItem(Track track) {
        List mutableList = new ArrayList((Collection) getItems());
        mutableList.remove(track);
        mutableList.add(track);
        List<StationPreference> preferences = ModelMapper.toStationPreferenceList(mutableList);
        config.saveItems(preferences);
    }

    /**
     * Removes only the first equal track.
     */
    public final void removeRouteItem(Track track) {
        List mutableList = new ArrayList((Collection) getItems());
        mutableList.remove(track);
        List<StationPreference> preferences = ModelMapper.toStationPreferenceList(mutableList);
        config.saveItems(preferences);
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
         * Double-checked locking, so only the first caller builds the instance. The config comes
         * from the application component. The passed context is kept by the lazy presenter
         * builder.
         */
        public final NavigationController getInstance(Context context) {
            if (NavigationController.getCurrentInstance() == null) {
                synchronized (NavigationController.class) {
                    if (NavigationController.getCurrentInstance() == null) {
                        NavigationController.setCurrentInstance(new NavigationController(context, (NavConfig) ((MainApplication) context.getApplicationContext()).getComponent().getConfigs().getConfig().get(), null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return NavigationController.getCurrentInstance();
        }
    }
}
