/*
 * Holds the main activity's shared screen state as lazily created LiveData holders and connects it
 * to bookmark, online-config, sync, ping, ad-pin and contribution services. The UI mode is the
 * central piece: setUiMode updates its LiveData and feeds the seen-ad-pin holder, and the spoof
 * warning adds and removes a bottom-sheet tag through that same path. Bookmark sync and local
 * loading run as tracked Jobs. Each Job is cancelled before it is restarted and when the ViewModel
 * is cleared, and queued map operations are cancelled on clear as well. Most getters create their
 * holder on the first call, so every caller shares one instance per ViewModel.
 */
package org.zenvevex.belrotro.model.viewModel;

import android.util.Pair;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.rallevia.core.MapPos;

import unnamed.Coordinate4326;

import unnamed.LocationStatus;

import unnamed.SyncMessageProcessor;

import org.zenvevex.belrotro.bookmark.data.repositories.BookmarkRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharedFlow;

import org.zenvevex.belrotro.core.SystemTime;

import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity;
import org.zenvevex.belrotro.bookmark.views.entities.HomeAndWorkBookmarks;

import shortcuts.DynamicShortcutsUpdater;

import org.belrotro.routing.state.base.model.RouteStateBundle;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.submodes.map.MapMainPageSubMode;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.utils.MapPosUtils;
import org.zenvevex.belrotro.utils.MapJobQueue;

import unnamed.AppDependencies;
import org.zenvevex.core.domain.repository.ThemeRepository;
import org.zenvevex.core.domain.repository.entity.AppTheme;

import unnamed.BookmarkType;

import wx.BookmarkRepositoryFactory;


import org.zenvevex.belrotro.onlineconfig.model.DynamicTile;
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigAdPins;
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import org.zenvevex.belrotro.onlineconfig.data.OnlineConfigRepository;

import shortcuts.ShortcutRepository;

import unnamed.SendPingUseCase;

import unnamed.PullMessageUseCase;

import unnamed.ProcessedSyncMessageIdsRepository;

import org.zenvevex.gamification.contribution.repositories.ContributionRepository;

import unnamed.SeenAdPinStateHolder;

import spoofstate.SpoofState;

import org.zenvevex.belrotro.utils.events.SingleEvent;

import unnamed.SeenAdPinConfig;

import unnamed.AdPinSeenInfo;

import unnamed.SaveSeenAdPinsUseCase;

import unnamed.MapLayerPreferences;

/**
 * Has no no-argument constructor, so the default ViewModelProvider factory cannot build it;
 * provideMainViewModel goes through MainViewModelFactory, which gathers the constructor's
 * arguments.
 */
public class MainActivityViewModel extends ViewModel {
    /**
     * Initial value of the head-up message holder, used by both its getter and its setter,
     * whichever runs first.
     */
    public static final boolean DEFAULT_HEAD_UP_MESSAGE_ENABLED = true;
    /**
     * Starts in the main map page mode; field initializers run before the constructor body, so
     * this value is already set when the constructor passes it to the ad-pin holder.
     */
    private final MutableLiveData<UiMode> uiMode = new MutableLiveData<>(new UiMode.Factory(1, new MapMainPageSubMode()).build());
    private final MutableLiveData<RouteStateBundle> routeStateBundle = new MutableLiveData<>();
    private final MutableLiveData<SingleEvent<String>> mapSelectedItemIdLiveData = new MutableLiveData<>();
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
    private MutableLiveData<SingleEvent<BookmarkViewEntity>> openInfoboxByBookmarkEvent = new MutableLiveData<>();
    private MapJobQueue mapJobsQueue;
    private MutableLiveData<ArrayList<DynamicTile>> dynamicTiles;
    private MutableLiveData<Boolean> headUpMessageEnable;
    private MutableLiveData<Boolean> satelliteVisibility;
    /**
     * Set once the spoof bottom sheet has been requested and never cleared, so the sheet is
     * requested at most once per ViewModel.
     */
    private boolean isSpoofBottomSheetShowed = false;
    private MutableLiveData<MapPos> lastKnownLocation;
    private MutableLiveData<Float> lastKnownAccuracy;
    private MutableLiveData<MapPos> longPressedMapPos;
    private MutableLiveData<String> longPressedTitle;
    private MutableLiveData<Integer> longPressedZoom;
    private MutableLiveData<com.google.protobuf.ByteString> poi;
    private MutableLiveData<String> location;
    private MutableLiveData<String> locationStatus;
    private MutableLiveData<String> distance;
    private MutableLiveData<String> duration;
    private MutableLiveData<String> destination;
    private MutableLiveData<java.util.List<org.zenvevex.belrotro.navigator.data.RoadDetailModel>> routeDetails;
    private MutableLiveData<String> routingSessionId;
    private MutableLiveData<Integer> speed;
    private MutableLiveData<Float> degree;
    private MutableLiveData<MapPos> lastMapCenter;
    private MutableLiveData<Boolean> track;
    private MutableLiveData<Boolean> follow;
    private MutableLiveData<Boolean> longPressMoving;
    private MutableLiveData<Boolean> requestAddress;
    private MutableLiveData<Boolean> showingPromotion;
    /**
     * Handle of the running sync, kept so the next syncBookmarks call and onCleared can cancel it.
     */
    private Job syncBookmarkJob;

    private Job loadLocalBookmarkJob;

    private final ShortcutRepository shortcutRepository;

    private final OnlineConfigRepository onlineConfigRepository;
    private final SendPingRunner sendPingRunner;

    private final CleanProcessedSyncsIdsUseCase cleanProcessedSyncsIdsUseCase;

    private final ProcessPullMessageUseCase processPullMessageUseCase;

    /**
     * The ViewModel's own scope, which the lifecycle library cancels when the ViewModel is
     * cleared; every helper built in the constructor receives it, so their coroutines stop with
     * this object.
     */
    private final CoroutineScope viewModelScope;
    /**
     * Converted from a Flow with asLiveData, which collects the flow only while the LiveData has
     * active observers.
     */
    private final LiveData<LocationStatus> locationStatusMutableLiveData;
    private final ContributionRepository contributionRepository;
    private final SeenAdPinStateHolder seenAdPinStateHolder;
    private final SystemTime systemTime;

    public MainActivityViewModel(AppDependencies appDependencies, ShortcutRepository shortcutRepository, OnlineConfigRepository onlineConfigRepository,
                                 SendPingUseCase pingRepository, PullMessageUseCase pullMessageUseCase,
                                 SyncMessageProcessor syncMessageProcessor, ProcessedSyncMessageIdsRepository processedSyncMessageIdsRepository,
                                 ContributionRepository contributionRepository, SystemTime systemTime,
                                 Provider<SaveSeenAdPinsUseCase> adPinsProvider
    ) {
        // The scope is read first because the ping runner, both sync use cases and the ad-pin
        // holder created below all take it.
        this.viewModelScope = ViewModelKt.getViewModelScope(this);
        this.locationStatusMutableLiveData = FlowLiveDataConversions.asLiveData(appDependencies.getLocationStatusFlow());
        this.shortcutRepository = shortcutRepository;
        this.onlineConfigRepository = onlineConfigRepository;
        this.sendPingRunner = new SendPingRunner(viewModelScope, pingRepository);
        this.cleanProcessedSyncsIdsUseCase = new CleanProcessedSyncsIdsUseCase(viewModelScope, processedSyncMessageIdsRepository, Dispatchers.getIO());
        this.processPullMessageUseCase = new ProcessPullMessageUseCase(viewModelScope, pullMessageUseCase, syncMessageProcessor, Dispatchers.getIO());
        this.contributionRepository = contributionRepository;
        this.systemTime = systemTime;
        this.seenAdPinStateHolder = new SeenAdPinStateHolder(viewModelScope, adPinsProvider);
        // Seeds the ad-pin holder with the initial main-page mode, because setUiMode, the only
        // other caller, is not called during construction.
        this.seenAdPinStateHolder.onUiModeChanged(uiMode.getValue());
    }

    public void setMapSelectedItem(String id) {
        // postValue can be called from any thread, but the value arrives later on the main thread,
        // and of several posts made before it arrives only the last is delivered.
        mapSelectedItemIdLiveData.postValue(new SingleEvent<>(id));
    }


    public LiveData<SingleEvent<String>> getMapSelectedItemIdLiveData() {
        return mapSelectedItemIdLiveData;
    }

    public MutableLiveData<SingleEvent<BookmarkViewEntity>> getOpenInfoboxByBookmarkEvent() {
        // Also rebuilds the holder if the field has been set to null, so callers always receive a
        // usable instance.
        if (openInfoboxByBookmarkEvent == null) {
            openInfoboxByBookmarkEvent = new MutableLiveData<>();
        }
        return openInfoboxByBookmarkEvent;
    }

    public void pullMessage() {
        // Both use cases were built with this ViewModel's scope and the IO dispatcher; processing
        // is started before cleanup of processed sync ids.
        processPullMessageUseCase.invoke();
        cleanProcessedSyncsIdsUseCase.invoke();
    }

    public void sendPing(Coordinate4326 location) {
        sendPingRunner.invoke(location);
    }

    public void findBookmarkByCommandTriggered(String trackedWord) {
        // The result comes back through a callback; a null bookmark posts nothing, so observers of
        // the infobox event see only found bookmarks.
        getBookmarksRepository().findBookmarkByCommandTriggeredCoroutineScope(trackedWord, (bookmark) -> {
            if (bookmark != null) {
                getOpenInfoboxByBookmarkEvent().postValue(new SingleEvent<>(bookmark));
            }
            // The callback has Kotlin's Unit return type, so the Java lambda must return
            // something, and null is returned.
            return null;
        });
    }

    public void refreshDynamicShortcuts() {
        // Builds a new updater on each call, tied to the ViewModel scope; it keeps no state
        // between refreshes.
        new DynamicShortcutsUpdater(shortcutRepository, viewModelScope).refresh();
    }

    public LiveData<SeenAdPinConfig> getAdPinsConfig() {
        return seenAdPinStateHolder.getAdPinsConfig();
    }

    public void setSeenAdPinOnlineConfig(OnlineConfigAdPins adPins) {
        seenAdPinStateHolder.setOnlineConfig(adPins);
    }

    public LiveData<OnlineConfigValue> getOnlineConfig() {
        // Wraps the repository's flow again on every call, so each caller gets its own LiveData;
        // keep the returned object rather than calling this again for each observer.
        return FlowLiveDataConversions.asLiveData(onlineConfigRepository.getOnlineConfigFlow());
    }

    public void setUiMode(UiMode uiMode) {
        // setValue must run on the main thread, so this method and the spoof tag methods that call
        // it are main-thread only.
        this.uiMode.setValue(uiMode);
        // Called after the LiveData is updated, so the holder sees the same mode that observers
        // now hold.
        seenAdPinStateHolder.onUiModeChanged(uiMode);
    }

    public void onAdPinsSeen(List<String> adPinIds, String layer, AdPinSeenInfo adPinSeenInfo) {
        // The time comes from the injected SystemTime rather than the system clock, so the seen
        // timestamp can be controlled where that clock is replaced.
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
            // The first value is the default position from MapPosUtils; later positions are set by
            // callers.
            this.currentMapPos = new MutableLiveData<>(MapPosUtils.getDefaultPos());
        }
        return currentMapPos;
    }

    public MutableLiveData<MapPos> getPreviousMapPos() {
        if (previousMapPos == null) {
            // The first value is copied from the current position, creating that holder if needed;
            // on a fresh ViewModel, both therefore start at MapPosUtils.getDefaultPos().
            previousMapPos = new MutableLiveData<>(getCurrentMapPos().getValue());
        }
        return previousMapPos;
    }

    public MutableLiveData<Float> getMapRotation() {
        if (mapRotation == null) {
            // Starts at 0 until a caller sets a rotation.
            mapRotation = new MutableLiveData<>(0f);
        }
        return mapRotation;
    }

    public MutableLiveData<Float> getMapZoom() {
        if(mapZoom == null) {
            // Starts at 1.0 until a caller sets a zoom.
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
        // Key and throttling duration go to the shared queue unchanged; the queue is created on
        // first use.
        getMapQueue().add(runnable, throttlingDuration, key);
    }

    public void cancelCartoOperations() {
        getMapQueue().cancelAll();
    }

    /**
     * Synchronized so that callers on different threads still create only one queue.
     */
    private synchronized MapJobQueue getMapQueue() {
        if (mapJobsQueue == null) {
            mapJobsQueue = new MapJobQueue();
        }
        return this.mapJobsQueue;
    }

    private MapLayerPreferences getMapLayerPreferencesDataSource() {
        // Read from the application graph on each call rather than kept in a field.
        return BaseApplication.getAppGraph().getMapLayerPreferences();
    }

    private ThemeRepository getThemeRepository() {
        return BaseApplication.getAppGraph().getThemeRepository();
    }

    private BookmarkRepository getBookmarksRepository() {
        if (bookmarkRepository == null) {
            // Created once, on first use, from the application context and then reused by every
            // bookmark method here.
            bookmarkRepository = BookmarkRepositoryFactory.DEFAULT.create(BaseApplication.getAppContext());
        }

        return bookmarkRepository;
    }

    public void refreshContributionUpdates() {
        contributionRepository.refresh();
    }

    public void syncBookmarks() {
        // Cancelling first means only one sync is tracked; the previous Job is cancelled before
        // its handle is overwritten.
        cancelSyncBookmarks();
        syncBookmarkJob = getBookmarksRepository().syncBookmarksAsync();
    }

    public void loadLocalBookmark() {
        // Same rule as syncBookmarks: the previous local load is cancelled before a new one is
        // started.
        cancelLoadLocalBookmark();
        loadLocalBookmarkJob = getBookmarksRepository().loadLocalBookmarksAsync();
    }

    public SharedFlow<List<BookmarkViewEntity>> getInsertBookmarkEventFlow() {
        return getBookmarksRepository().getInsertBookmarkEventFlow();
    }

    public SharedFlow<Unit> getInvalidateBookmarkEventFlow() {
        return getBookmarksRepository().getInvalidateBookmarkFlow();
    }

    public SharedFlow<List<BookmarkViewEntity>> getDeleteBookmarkEventFlow() {
        return getBookmarksRepository().getDeleteBookmarkEventFlow();
    }

    public SharedFlow<List<BookmarkViewEntity>> getUpdateBookmarkEventFlow() {
        return getBookmarksRepository().getUpdateBookmarkEventFlow();
    }

    public LiveData<LocationStatus> getLocationStatusLiveData() {
        return locationStatusMutableLiveData;
    }

    public LiveData<Boolean> getHeadUpMessageEnable() {
        if(headUpMessageEnable == null) {
            // Created with the default true if nothing has set it yet.
            headUpMessageEnable = new MutableLiveData<>(DEFAULT_HEAD_UP_MESSAGE_ENABLED);
        }
        return headUpMessageEnable;
    }

    public void setHeadUpMessageEnabled(boolean headUpMessageEnabled) {
        // Creates the holder the same way as the getter, so the setter is valid even if it is
        // called first; for example, calling it with false on a fresh ViewModel leaves the holder
        // holding false.
        if(headUpMessageEnable == null) {
            headUpMessageEnable = new MutableLiveData<>(DEFAULT_HEAD_UP_MESSAGE_ENABLED);
        }
        headUpMessageEnable.setValue(headUpMessageEnabled);
    }

    public MutableLiveData<Boolean> getSatelliteVisibility() {
        if(satelliteVisibility == null){
            // The stored layer preference is read only when the holder is created; later changes
            // to the preference do not reach this holder unless a caller sets the value.
            satelliteVisibility = new MutableLiveData<>(getMapLayerPreferencesDataSource().isSatelliteLayer());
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
            // Starts as an empty list rather than null, so observers can iterate it at once.
            dynamicTileVisibilityStates = new MutableLiveData<>(new ArrayList<>());
        }
        return dynamicTileVisibilityStates;
    }

    public MutableLiveData<ArrayList<DynamicTile>> getDynamicTiles() {
        if (dynamicTiles == null) {
            // Starts as an empty list, like the visibility states.
            dynamicTiles = new MutableLiveData<>(new ArrayList<>());
        }
        return dynamicTiles;
    }

    public LiveData<HomeAndWorkBookmarks> getHomeAndWorkPointMutableLiveData() {
        if (mHomeAndWorkPointMutableLiveData == null) {
            // Transformations.map reruns this lambda each time the repository's list changes, but
            // only while the result is observed.
            mHomeAndWorkPointMutableLiveData = Transformations.map(getBookmarksRepository().getHomeAndWorkBookmarks(), bookmarks -> {
                HomeAndWorkBookmarks homeAndWorkBookmarks = new HomeAndWorkBookmarks();

                // Only HOME and WORK entries are kept; if two share a type, the later one replaces
                // the earlier, and an empty list yields an object on which neither setter was
                // called.
                for (BookmarkViewEntity bookmark : bookmarks) {
                    if (bookmark.getType().equals(BookmarkType.HOME)) {
                        // The stored entity's title is changed in place to the localized home
                        // string before it is stored.
                        bookmark.setTitle(BaseApplication.getAppContext().getString(R.string.home));
                        homeAndWorkBookmarks.setHome(bookmark);
                    } else if (bookmark.getType().equals(BookmarkType.WORK)) {
                        bookmark.setTitle(BaseApplication.getAppContext().getString(R.string.workplace));
                        homeAndWorkBookmarks.setWork(bookmark);
                    }
                }

                return homeAndWorkBookmarks;
            });
        }

        return mHomeAndWorkPointMutableLiveData;
    }

    public BookmarkViewEntity getHomeBookmark() {
        // The mapped LiveData holds a value only after it has been observed and the repository has
        // emitted, so without an active observer this returns null.
        HomeAndWorkBookmarks homeAndWorkBookmarks = getHomeAndWorkPointMutableLiveData().getValue();
        return homeAndWorkBookmarks != null ? homeAndWorkBookmarks.getHome() : null;
    }

    public BookmarkViewEntity getWorkBookmark() {
        HomeAndWorkBookmarks homeAndWorkBookmarks = getHomeAndWorkPointMutableLiveData().getValue();
        return homeAndWorkBookmarks != null ? homeAndWorkBookmarks.getWork() : null;
    }

    public boolean isHomeBookmarked() {
        // True only once the mapped LiveData holds a home entry; see getHomeBookmark.
        return getHomeBookmark() != null;
    }

    public boolean isWorkBookmarked() {
        return getWorkBookmark() != null;
    }

    public boolean isBookmarks(String nearbyPlaceId) {
        return getBookmarksRepository().isBookmark(nearbyPlaceId);
    }

    public boolean isNightValue() {
        // Requires the theme LiveData to already hold a value, because the value is read directly
        // with no null check.
        return getThemeRepository().getAppThemeLiveData().getValue().isDark();
    }

    public LiveData<AppTheme> appTheme() {
        return getThemeRepository().getAppThemeLiveData();
    }

    public void checkSpoofStateForShowingWarnings(SpoofState spoofState) {
        // Null or pending states are ignored, so no decision is made until detection has finished.
        if (spoofState != null && !spoofState.isPending()) {
            boolean isSpoofMain = isSpoofed(spoofState);
            checkShowingSpoofBottomSheet(isSpoofMain);
        }
    }

    private boolean isSpoofed(SpoofState spoofState) {
        // Detection must be enabled in the online config as well; if it is disabled, a spoofed
        // state still yields false.
        return onlineConfigRepository.isSpoofDetectionEnabled() &&
                (spoofState != null && spoofState.isSpoofed());
    }

    private void checkShowingSpoofBottomSheet(boolean isSpoofMain) {
        // If the user is navigating or driving, the flag stays false, so a later check outside
        // those modes can still show the sheet.
        if (!isSpoofBottomSheetShowed && isSpoofMain && isInRightPageToShowSpoofBottomSheet()) {
            // The flag is set before the tag is added, so the UI-mode change that follows cannot
            // cause a second request.
            isSpoofBottomSheetShowed = true;
            addSpoofTagToShowSpoofBottomSheet();

        }
    }

    private boolean isInRightPageToShowSpoofBottomSheet() {
        // A null UI mode counts as the wrong page.
        return getUiMode().getValue() != null && !getUiMode().getValue().isInNavigationMode()
                && !getUiMode().getValue().isInDrivingMode();
    }

    private void addSpoofTagToShowSpoofBottomSheet() {
        // Copies the current mode, including its tags, and passes the result through setUiMode so
        // the ad-pin holder also sees the change.
        UiMode.Factory factory = new UiMode.Factory(getUiMode().getValue());
        factory.addTag("spoof_bottom_sheet");
        setUiMode(factory.build());
    }

    public void onHideSpoofBottomSheet() {
        // Rebuilds the mode only when the tag is present, so hiding twice triggers no extra
        // UI-mode change; the shown flag is not reset, so the sheet does not come back.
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
        // The field is checked directly instead of calling getMapQueue, so clearing never creates
        // a queue just to cancel it.
        if (mapJobsQueue != null) {
            mapJobsQueue.cancelAll();
        }
        super.onCleared();
    }

    private void cancelSyncBookmarks() {
        // Skipped when there is no job, or when it is already cancelled or completed.
        if (syncBookmarkJob != null && !syncBookmarkJob.isCancelled() && !syncBookmarkJob.isCompleted()) {
            // The cast selects Job's CancellationException overload, which Java could not
            // otherwise choose for a null argument; null cancels without a custom cause.
            syncBookmarkJob.cancel((CancellationException) null);
        }
    }

    private void cancelLoadLocalBookmark() {
        // Same guard as cancelSyncBookmarks: no Job, or one that has already finished or been
        // cancelled, is left alone.
        if (loadLocalBookmarkJob != null && !loadLocalBookmarkJob.isCancelled() && !loadLocalBookmarkJob.isCompleted()) {
            loadLocalBookmarkJob.cancel((CancellationException) null);
        }
    }

    /**
     * The map screen's the user's last fix, in map projection; null until the first one.
     */
    public MutableLiveData<MapPos> getLastKnownLocation() {
        // Like the getters below, it starts with no value, so getValue() returns null until a
        // caller sets one.
        if (lastKnownLocation == null) {
            lastKnownLocation = new MutableLiveData<>();
        }
        return lastKnownLocation;
    }

    /**
     * The map screen's accuracy of that fix in metres.
     */
    public MutableLiveData<Float> getLastKnownAccuracy() {
        if (lastKnownAccuracy == null) {
            lastKnownAccuracy = new MutableLiveData<>();
        }
        return lastKnownAccuracy;
    }

    /**
     * The map screen's the point selected by a long press, a search result or a shortcut; null while none is.
     */
    public MutableLiveData<MapPos> getLongPressedMapPos() {
        if (longPressedMapPos == null) {
            longPressedMapPos = new MutableLiveData<>();
        }
        return longPressedMapPos;
    }

    /**
     * The map screen's title given with the selected point, or null to show its address.
     */
    public MutableLiveData<String> getLongPressedTitle() {
        if (longPressedTitle == null) {
            longPressedTitle = new MutableLiveData<>();
        }
        return longPressedTitle;
    }

    /**
     * The map screen's zoom given with the selected point; 0 keeps the map's zoom.
     */
    public MutableLiveData<Integer> getLongPressedZoom() {
        if (longPressedZoom == null) {
            longPressedZoom = new MutableLiveData<>();
        }
        return longPressedZoom;
    }

    /**
     * The map screen's the reverse-geocoded POI of the selected point, as protobuf bytes; null when it has none.
     */
    public MutableLiveData<com.google.protobuf.ByteString> getPoi() {
        if (poi == null) {
            poi = new MutableLiveData<>();
        }
        return poi;
    }

    /**
     * The map screen's address or title shown for the selected point.
     */
    public MutableLiveData<String> getLocation() {
        if (location == null) {
            location = new MutableLiveData<>();
        }
        return location;
    }

    /**
     * The map screen's zone notice for the selected point; empty when none.
     */
    public MutableLiveData<String> getLocationStatus() {
        if (locationStatus == null) {
            locationStatus = new MutableLiveData<>();
        }
        return locationStatus;
    }

    /**
     * The map screen's route distance text to the selected point; empty while unknown.
     */
    public MutableLiveData<String> getDistance() {
        if (distance == null) {
            distance = new MutableLiveData<>();
        }
        return distance;
    }

    /**
     * The map screen's route duration text to the selected point; empty while unknown.
     */
    public MutableLiveData<String> getDuration() {
        if (duration == null) {
            duration = new MutableLiveData<>();
        }
        return duration;
    }

    /**
     * The map screen's geocoded address of the route's destination.
     */
    public MutableLiveData<String> getDestination() {
        if (destination == null) {
            destination = new MutableLiveData<>();
        }
        return destination;
    }

    /**
     * The map screen's steps of the route to the selected point; null while none is known.
     */
    public MutableLiveData<java.util.List<org.zenvevex.belrotro.navigator.data.RoadDetailModel>> getRouteDetails() {
        if (routeDetails == null) {
            routeDetails = new MutableLiveData<>();
        }
        return routeDetails;
    }

    /**
     * The map screen's id of the routing session, new for each route started.
     */
    public MutableLiveData<String> getRoutingSessionId() {
        if (routingSessionId == null) {
            routingSessionId = new MutableLiveData<>();
        }
        return routingSessionId;
    }

    /**
     * The map screen's speed in km/h reported with crowd reports.
     */
    public MutableLiveData<Integer> getSpeed() {
        if (speed == null) {
            speed = new MutableLiveData<>();
        }
        return speed;
    }

    /**
     * The map screen's heading in degrees reported with crowd reports.
     */
    public MutableLiveData<Float> getDegree() {
        if (degree == null) {
            degree = new MutableLiveData<>();
        }
        return degree;
    }

    /**
     * The map screen's map centre of the last long press while navigating.
     */
    public MutableLiveData<MapPos> getLastMapCenter() {
        if (lastMapCenter == null) {
            lastMapCenter = new MutableLiveData<>();
        }
        return lastMapCenter;
    }

    /**
     * The map screen's whether the camera follows the user's location on the map screen; null counts as true.
     */
    public MutableLiveData<Boolean> getTrack() {
        // Starts unset, which the existing rule treats as true.
        if (track == null) {
            track = new MutableLiveData<>();
        }
        return track;
    }

    /**
     * The map screen's whether the navigator's camera follows the user.
     */
    public MutableLiveData<Boolean> isFollow() {
        if (follow == null) {
            follow = new MutableLiveData<>();
        }
        return follow;
    }

    /**
     * The map screen's true while the map still centres on a long-pressed point.
     */
    public MutableLiveData<Boolean> isLongPressMoving() {
        if (longPressMoving == null) {
            longPressMoving = new MutableLiveData<>();
        }
        return longPressMoving;
    }

    /**
     * The map screen's true while the selected point's address is still to be looked up.
     */
    public MutableLiveData<Boolean> shouldRequestAddress() {
        if (requestAddress == null) {
            requestAddress = new MutableLiveData<>();
        }
        return requestAddress;
    }

    /**
     * The map screen's whether the promotion banner is shown.
     */
    public MutableLiveData<Boolean> isShowingPromotion() {
        if (showingPromotion == null) {
            showingPromotion = new MutableLiveData<>();
        }
        return showingPromotion;
    }

    public static MainActivityViewModel provideMainViewModel(MainActivity mainActivity) {
        // The provider is scoped to the activity, so every call made with the same activity
        // returns the same instance, and that instance survives configuration changes.
        return new ViewModelProvider(mainActivity, MainViewModelFactory.INSTANCE).get(MainActivityViewModel.class);
    }
}
