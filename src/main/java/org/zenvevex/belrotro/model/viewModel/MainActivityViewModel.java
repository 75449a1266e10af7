package org.zenvevex.belrotro.model.viewModel;

import al.e0_2;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.y_2;

import c40.AppComponentProvider;

import com.rallevia.core.MapPos;

import eo.GeoPoint;

import eo.LocationStatus;

import eo0.AdPinRepository;

import ey.BookmarkRepository;

import java.util.ArrayList;
import java.util.List;

import ls.SystemTime;

import ly.Bookmark;
import ly.HomeAndWorkBookmarks;

import nk0.DynamicShortcutsUpdater;

import org.belrotro.routing.state.base.model.RouteStateBundle;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.submodes.map.MapMainPageSubMode;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.utils.MapPosUtils;
import org.zenvevex.belrotro.utils.MapJobQueue;

import ss.AppDependencies;
import ss.ThemeRepository;

import vx.BookmarkType;

import wx.BookmarkRepositoryFactory;

import xk.a2_2;
import xk.n0_2;

import zd0.DynamicTile;
import zd0.OnlineConfigAdPins;
import zd0.OnlineConfigValue;

import wd0.OnlineConfigRepository;

import vj0.ShortcutRepository;

import vf0.PingRepository;

import xn0.PullMessageRepository;

import vn0.SyncIdsRepository;

import xt.ContributionRepository;

import pl0.SeenAdPinStateHolder;

import k70.SpoofState;

import ns0.Event;

import ts.ThemeState;

import rl0.AdPinsConfig;

import ol0.AdPinSeenInfo;

import wj.InvalidatedBookmarks;

import pi.a_2;

import nl0.AdPinsDataSource;

import q10.MapLayerPreferences;

public class MainActivityViewModel extends ViewModel {
    public static final boolean DEFAULT_HEAD_UP_MESSAGE_ENABLED = true;
    /**
     * Starts with a built UiMode, so getValue() is never null before the first setUiMode call; the
     * constructor relies on this.
     */
    private final MutableLiveData<UiMode> uiMode = new MutableLiveData<>(new UiMode.Factory(1, new MapMainPageSubMode()).build());
    private final MutableLiveData<RouteStateBundle> routeStateBundle = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mapSelectedItemIdLiveData = new MutableLiveData<>();
    private MutableLiveData<MapPos> mapCenter;
    private BookmarkRepository bookmarkRepository;
    private LiveData<HomeAndWorkBookmarks> mHomeAndWorkPointMutableLiveData;
    private MutableLiveData<Pair<Integer, Boolean>> dynamicTileVisibility;
    private MutableLiveData<ArrayList<Boolean>> dynamicTileVisibilityStates;
    private MutableLiveData<MapPos> currentMapPos;
    private MutableLiveData<MapPos> previousMapPos;
    private MutableLiveData<Float> mapRotation;
    private MutableLiveData<Float> mapZoom;
    private MutableLiveData<Pair<String, Boolean>> layersChangeState;
    private MutableLiveData<Event<Bookmark>> openInfoboxByBookmarkEvent = new MutableLiveData<>();
    private MapJobQueue mapJobsQueue;
    private MutableLiveData<ArrayList<DynamicTile>> dynamicTiles;
    private MutableLiveData<Boolean> headUpMessageEnable;
    private MutableLiveData<Boolean> satelliteVisibility;
    private boolean isSpoofBottomSheetShowed = false;
    private a2_2 syncBookmarkJob;

    private a2_2 loadLocalBookmarkJob;

    private final ShortcutRepository shortcutRepository;

    private final OnlineConfigRepository onlineConfigRepository;
    private final SendPingRunner sendPingRunner;

    private final CleanProcessedSyncsIdsUseCase cleanProcessedSyncsIdsUseCase;

    private final ProcessPullMessageUseCase processPullMessageUseCase;

    private final n0_2 viewModelScope;
    private final LiveData<LocationStatus> locationStatusMutableLiveData;
    private final ContributionRepository contributionRepository;
    private final SeenAdPinStateHolder seenAdPinStateHolder;
    private final SystemTime systemTime;

    public MainActivityViewModel(AppDependencies appDependencies, ShortcutRepository shortcutRepository, OnlineConfigRepository onlineConfigRepository,
                                 PingRepository pingRepository, PullMessageRepository pullMessageRepository,
                                 AdPinRepository adPinRepository, SyncIdsRepository syncIdsRepository,
                                 ContributionRepository contributionRepository, SystemTime systemTime,
                                 a_2<AdPinsDataSource> adPinsProvider
    ) {
        // One scope is shared by every use case and holder below, so all their work ends when this
        // view model is cleared.
        this.viewModelScope = ViewModelKt.getViewModelScope(this);
        this.locationStatusMutableLiveData = FlowLiveDataConversions.asLiveData(appDependencies.getLocationStatusFlow());
        this.shortcutRepository = shortcutRepository;
        this.onlineConfigRepository = onlineConfigRepository;
        this.sendPingRunner = new SendPingRunner(viewModelScope, pingRepository);
        this.cleanProcessedSyncsIdsUseCase = new CleanProcessedSyncsIdsUseCase(viewModelScope, syncIdsRepository);
        this.processPullMessageUseCase = new ProcessPullMessageUseCase(viewModelScope, pullMessageRepository, adPinRepository);
        this.contributionRepository = contributionRepository;
        this.systemTime = systemTime;
        this.seenAdPinStateHolder = new SeenAdPinStateHolder(viewModelScope, adPinsProvider);
        // Seeds the holder with the starting mode. After this, only setUiMode notifies it, so
        // writing this.uiMode directly would leave the holder stale.
        this.seenAdPinStateHolder.onUiModeChanged(uiMode.getValue());
    }

    public void setMapSelectedItem(String id) {
        // postValue can be called from any thread. Several posts made before the main thread runs
        // may collapse into the last one.
        mapSelectedItemIdLiveData.postValue(new Event<>(id));
    }


    public LiveData<Event<String>> getMapSelectedItemIdLiveData() {
        return mapSelectedItemIdLiveData;
    }

    public MutableLiveData<Event<Bookmark>> getOpenInfoboxByBookmarkEvent() {
        if (openInfoboxByBookmarkEvent == null) {
            openInfoboxByBookmarkEvent = new MutableLiveData<>();
        }
        return openInfoboxByBookmarkEvent;
    }

    public void pullMessage() {
        // Pull messages are processed first and processed sync ids cleaned second; keep this order
        // if either call changes.
        processPullMessageUseCase.invoke();
        cleanProcessedSyncsIdsUseCase.invoke();
    }

    public void sendPing(GeoPoint location) {
        sendPingRunner.invoke(location);
    }

    public void findBookmarkByCommandTriggered(String trackedWord) {
        // The callback gets null when no bookmark matches the word, and nothing is posted then. It
        // must return a value, so it returns null.
        getBookmarksRepository().findByCommand(trackedWord, (bookmark) -> {
            if (bookmark != null) {
                getOpenInfoboxByBookmarkEvent().postValue(new Event<>(bookmark));
            }
            return null;
        });
    }

    public void refreshDynamicShortcuts() {
        // A new updater is built on each call; nothing is kept between refreshes.
        new DynamicShortcutsUpdater(shortcutRepository, viewModelScope).refresh();
    }

    public LiveData<AdPinsConfig> getAdPinsConfig() {
        return seenAdPinStateHolder.getAdPinsConfig();
    }

    public void setSeenAdPinOnlineConfig(OnlineConfigAdPins adPins) {
        seenAdPinStateHolder.setOnlineConfig(adPins);
    }

    public LiveData<OnlineConfigValue> getOnlineConfig() {
        // Each call wraps the flow in a new LiveData, so two callers get two separate collections
        // of the flow.
        return FlowLiveDataConversions.asLiveData(onlineConfigRepository.getOnlineConfigFlow());
    }

    public void setUiMode(UiMode uiMode) {
        // setValue must run on the main thread. The value is stored before the holder is told, so
        // the holder sees the same mode as observers.
        this.uiMode.setValue(uiMode);
        seenAdPinStateHolder.onUiModeChanged(uiMode);
    }

    public void onAdPinsSeen(List<String> adPinIds, String layer, AdPinSeenInfo adPinSeenInfo) {
        // The time comes from the injected SystemTime, not the wall clock, so the timestamp can be
        // controlled.
        seenAdPinStateHolder.markAdPinsSeen(adPinIds, layer, adPinSeenInfo, systemTime.currentTimeMillis());
    }

    public void onTrafficLayerInitialized() {
        seenAdPinStateHolder.onTrafficLayerReady();
    }

    public LiveData<UiMode> getUiMode() {
        return uiMode;
    }

    public void setRouteStateBundle(RouteStateBundle routeStateBundle) {
        this.routeStateBundle.setValue(routeStateBundle);
    }

    public MutableLiveData<RouteStateBundle> getRouteStateBundle() {
        return routeStateBundle;
    }

    public MutableLiveData<MapPos> getMapCenter() {
        if (mapCenter == null) {
            mapCenter = new MutableLiveData<>();
        }
        return mapCenter;
    }

    public MutableLiveData<MapPos> getCurrentMapPos() {
        if (currentMapPos == null) {
            // Starts at the default position. getPreviousMapPos also creates this if it does not
            // exist yet.
            this.currentMapPos = new MutableLiveData<>(MapPosUtils.getDefaultPos());
        }
        return currentMapPos;
    }

    public MutableLiveData<MapPos> getPreviousMapPos() {
        if (previousMapPos == null) {
            // Copies the current position only at creation. Later changes to the current position
            // do not reach it.
            previousMapPos = new MutableLiveData<>(getCurrentMapPos().getValue());
        }
        return previousMapPos;
    }

    public MutableLiveData<Float> getMapRotation() {
        if (mapRotation == null) {
            // Defaults are rotation 0 and zoom 1.0 until a caller sets them.
            mapRotation = new MutableLiveData<>(0f);
        }
        return mapRotation;
    }

    public MutableLiveData<Float> getMapZoom() {
        if(mapZoom == null) {
            mapZoom = new MutableLiveData<>(1.0f);
        }
        return mapZoom;
    }

    public MutableLiveData<Pair<String, Boolean>> getLayersChangeState() {
        if (layersChangeState == null) {
            layersChangeState = new MutableLiveData<>();
        }
        return layersChangeState;
    }

    public void addCartoOperation(Runnable runnable, long throttlingDuration, String key) {
        getMapQueue().add(runnable, throttlingDuration, key);
    }

    public void cancelCartoOperations() {
        getMapQueue().cancelAll();
    }

    /**
     * Synchronized so that adds and cancels from different threads share a single lazily built
     * queue.
     */
    private synchronized MapJobQueue getMapQueue() {
        if (mapJobsQueue == null) {
            mapJobsQueue = new MapJobQueue();
        }
        return this.mapJobsQueue;
    }

    private MapLayerPreferences getMapLayerPreferencesDataSource() {
        Context context = BaseApplication.getContext().getApplicationContext();
        // The application context must implement AppComponentProvider, or this cast throws
        // ClassCastException.
        return ((AppComponentProvider) context).getComponent().getMapModule().getLayerModule().get();
    }

    private ThemeRepository getThemeRepository() {
        return BaseApplication.getInstance().getAppComponent().getThemeRepository();
    }

    private BookmarkRepository getBookmarksRepository() {
        if (bookmarkRepository == null) {
            // Built once, on first use, and reused by every bookmark call below.
            bookmarkRepository = BookmarkRepositoryFactory.DEFAULT.create(BaseApplication.getContext());
        }

        return bookmarkRepository;
    }

    public void refreshContributionUpdates() {
        contributionRepository.refresh();
    }

    public void syncBookmarks() {
        // The previous sync is cancelled before a new one starts, so at most one sync job is
        // tracked.
        cancelSyncBookmarks();
        syncBookmarkJob = getBookmarksRepository().sync();
    }

    public void loadLocalBookmark() {
        // Same rule as syncBookmarks: at most one local load job is tracked.
        cancelLoadLocalBookmark();
        loadLocalBookmarkJob = getBookmarksRepository().loadLocal();
    }

    public e0_2<List<Bookmark>> getInsertBookmarkEventFlow() {
        return getBookmarksRepository().getInsertEvents();
    }

    public e0_2<InvalidatedBookmarks> getInvalidateBookmarkEventFlow() {
        return getBookmarksRepository().getInvalidateEvents();
    }

    public e0_2<List<Bookmark>> getDeleteBookmarkEventFlow() {
        return getBookmarksRepository().getDeleteEvents();
    }

    public e0_2<List<Bookmark>> getUpdateBookmarkEventFlow() {
        return getBookmarksRepository().getUpdateEvents();
    }

    public LiveData<LocationStatus> getLocationStatusLiveData() {
        return locationStatusMutableLiveData;
    }

    public LiveData<Boolean> getHeadUpMessageEnable() {
        if(headUpMessageEnable == null) {
            // The getter and setter both create the LiveData with the default, so either can be
            // called first.
            headUpMessageEnable = new MutableLiveData<>(DEFAULT_HEAD_UP_MESSAGE_ENABLED);
        }
        return headUpMessageEnable;
    }

    public void setHeadUpMessageEnabled(boolean headUpMessageEnabled) {
        if(headUpMessageEnable == null) {
            headUpMessageEnable = new MutableLiveData<>(DEFAULT_HEAD_UP_MESSAGE_ENABLED);
        }
        headUpMessageEnable.setValue(headUpMessageEnabled);
    }

    public MutableLiveData<Boolean> getSatelliteVisibility() {
        if(satelliteVisibility == null){
            // The preference is read once, at first access. Later preference changes are not
            // reflected here.
            satelliteVisibility = new MutableLiveData<>(getMapLayerPreferencesDataSource().isSatelliteVisible());
        }
        return satelliteVisibility;
    }

    public MutableLiveData<Pair<Integer, Boolean>> getDynamicTileVisibility() {
        if (dynamicTileVisibility == null) {
            dynamicTileVisibility = new MutableLiveData<>();
        }
        return dynamicTileVisibility;
    }

    public MutableLiveData<ArrayList<Boolean>> getDynamicTileVisibilityStates() {
        if (dynamicTileVisibilityStates == null) {
            dynamicTileVisibilityStates = new MutableLiveData<>(new ArrayList<>());
        }
        return dynamicTileVisibilityStates;
    }

    public MutableLiveData<ArrayList<DynamicTile>> getDynamicTiles() {
        if (dynamicTiles == null) {
            dynamicTiles = new MutableLiveData<>(new ArrayList<>());
        }
        return dynamicTiles;
    }

    public LiveData<HomeAndWorkBookmarks> getHomeAndWorkPointMutableLiveData() {
        if (mHomeAndWorkPointMutableLiveData == null) {
            // Runs each time the bookmark list changes. It overwrites the titles of the HOME and
            // WORK bookmark objects in place. With several of one type, the last one wins. An
            // empty list leaves both home and work null.
            mHomeAndWorkPointMutableLiveData = Transformations.map(getBookmarksRepository().getAllBookmarks(), bookmarks -> {
                HomeAndWorkBookmarks homeAndWorkBookmarks = new HomeAndWorkBookmarks();

                for (Bookmark bookmark : bookmarks) {
                    if (bookmark.getType().equals(BookmarkType.HOME)) {
                        bookmark.setTitle(BaseApplication.getContext().getString(R.string.home));
                        homeAndWorkBookmarks.setHome(bookmark);
                    } else if (bookmark.getType().equals(BookmarkType.WORK)) {
                        bookmark.setTitle(BaseApplication.getContext().getString(R.string.workplace));
                        homeAndWorkBookmarks.setWork(bookmark);
                    }
                }

                return homeAndWorkBookmarks;
            });
        }

        return mHomeAndWorkPointMutableLiveData;
    }

    public Bookmark getHomeBookmark() {
        // A mapped LiveData only computes while it has an active observer, so this stays null
        // until someone observes it.
        HomeAndWorkBookmarks homeAndWorkBookmarks = getHomeAndWorkPointMutableLiveData().getValue();
        return homeAndWorkBookmarks != null ? homeAndWorkBookmarks.getHome() : null;
    }

    public Bookmark getWorkBookmark() {
        HomeAndWorkBookmarks homeAndWorkBookmarks = getHomeAndWorkPointMutableLiveData().getValue();
        return homeAndWorkBookmarks != null ? homeAndWorkBookmarks.getWork() : null;
    }

    public boolean isHomeBookmarked() {
        return getHomeBookmark() != null;
    }

    public boolean isWorkBookmarked() {
        return getWorkBookmark() != null;
    }

    public boolean isBookmarks(String nearbyPlaceId) {
        return getBookmarksRepository().isBookmark(nearbyPlaceId);
    }

    public boolean isNightValue() {
        // Assumes the theme state already holds a value; a null value throws here.
        return getThemeRepository().getThemeState().getValue().isNight();
    }

    public LiveData<ThemeState> appTheme() {
        return getThemeRepository().getAppTheme();
    }

    public void checkSpoofStateForShowingWarnings(SpoofState spoofState) {
        // Null or pending states are ignored, so no decision is made until the state resolves.
        if (spoofState != null && !spoofState.isPending()) {
            boolean isSpoofMain = isSpoofed(spoofState);
            checkShowingSpoofBottomSheet(isSpoofMain);
        }
    }

    private boolean isSpoofed(SpoofState spoofState) {
        // Counts as spoofed only when detection is enabled in the online config and the state
        // reports spoofing.
        return onlineConfigRepository.isSpoofDetectionEnabled() &&
                (spoofState != null && spoofState.isSpoofed());
    }

    private void checkShowingSpoofBottomSheet(boolean isSpoofMain) {
        // The sheet is shown at most once per view model. It is never shown during navigation or
        // driving. If those modes block it, a later call can still show it.
        if (!isSpoofBottomSheetShowed && isSpoofMain && isInRightPageToShowSpoofBottomSheet()) {
            isSpoofBottomSheetShowed = true;
            addSpoofTagToShowSpoofBottomSheet();

        }
    }

    private boolean isInRightPageToShowSpoofBottomSheet() {
        return getUiMode().getValue() != null && !getUiMode().getValue().isInNavigationMode()
                && !getUiMode().getValue().isInDrivingMode();
    }

    private void addSpoofTagToShowSpoofBottomSheet() {
        // Copies the current mode, adds the tag and goes through setUiMode, so the ad pin holder
        // is also notified.
        UiMode.Factory factory = new UiMode.Factory(getUiMode().getValue());
        factory.addTag("spoof_bottom_sheet");
        setUiMode(factory.build());
    }

    public void onHideSpoofBottomSheet() {
        // Does nothing when the tag is absent. It does not reset isSpoofBottomSheetShowed, so the
        // sheet will not be shown again.
        if (getUiMode().getValue() != null && getUiMode().getValue().hasTag("spoof_bottom_sheet")) {
            UiMode.Factory factory = new UiMode.Factory(getUiMode().getValue());
            factory.removeTag("spoof_bottom_sheet");
            setUiMode(factory.build());
        }
    }

    @Override
    public void onCleared() {
        cancelSyncBookmarks();
        cancelLoadLocalBookmark();
        // Reads the field directly so that clearing never creates a queue just to cancel it.
        if (mapJobsQueue != null) {
            mapJobsQueue.cancelAll();
        }
        super.onCleared();
    }

    private void cancelSyncBookmarks() {
        // Skipped when there is no job, when it is already cancelled, or when L() is true.
        if (syncBookmarkJob != null && !syncBookmarkJob.isCancelled() && !syncBookmarkJob.L()) {
            syncBookmarkJob.b(new y_2());
        }
    }

    private void cancelLoadLocalBookmark() {
        if (loadLocalBookmarkJob != null && !loadLocalBookmarkJob.isCancelled() && !loadLocalBookmarkJob.L()) {
            loadLocalBookmarkJob.b(new y_2());
        }
    }

    public static MainActivityViewModel provideMainViewModel(MainActivity mainActivity) {
        // Scoped to the activity, so the same instance comes back across configuration changes of
        // that activity.
        return new ViewModelProvider(mainActivity, MainViewModelFactory.INSTANCE).get(MainActivityViewModel.class);
    }
}
