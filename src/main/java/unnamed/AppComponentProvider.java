/*
 * Holds one dagger Lazy handle for each of twenty-five app-wide dependencies, such as stores,
 * settings, location and the routing origin, and hands them to callers through the
 * AppComponentSource getters. The constructor takes every handle by position and stores it in a
 * public final field of the same name, and each getter returns its field unchanged. A dagger Lazy
 * creates its value on the first get() and returns that same value afterwards. Building this
 * object or calling a getter therefore creates nothing; the cost moves to the first get() made by
 * whoever uses the handle.
 */
package unnamed;

import dagger.Lazy;
import org.belrotro.routing.model.Origin;
import org.zenvevex.profile.repository.ProfileRepository;

public final class AppComponentProvider implements AppComponentSource {
    /**
     * Each parameter has its own Lazy type argument, and Java generics are invariant, so passing a
     * handle in the wrong constructor slot fails to compile instead of mixing dependencies.
     */
    public final Lazy<TilePreferencesDataSource> tilePreferencesDataSourceProvider;
    public final Lazy<Origin> originProvider;
    public final Lazy<AccountStore> accountStoreProvider;
    public final Lazy<SearchStore> searchStoreProvider;
    public final Lazy<TrackControl> trackControlProvider;
    public final Lazy<NavigationStore> navigationStoreProvider;
    public final Lazy<SettingsStore> settingsStoreProvider;
    /**
     * The field and its getter are named toggleableProvider although the handle is typed
     * DriverModePrefs, so callers reach it through getToggleableProvider.
     */
    public final Lazy<DriverModePrefs> toggleableProvider;
    public final Lazy<MapStyleStore> mapStyleStoreProvider;
    public final Lazy<PoiStore> poiStoreProvider;
    public final Lazy<HistoryStore> historyStoreProvider;
    public final Lazy<RouteStore> routeStoreProvider;
    public final Lazy<SessionStore> sessionStoreProvider;
    public final Lazy<ReportStore> reportStoreProvider;
    public final Lazy<BookmarkStore> bookmarkStoreProvider;
    public final Lazy<NotificationStore> notificationStoreProvider;
    public final Lazy<FlagStore> flagStoreProvider;
    public final Lazy<TrafficStore> trafficStoreProvider;
    public final Lazy<ProfileRepository> profileRepositoryProvider;
    /**
     * Typed Lazy<Object>, so get() on this handle yields a plain Object that the caller must cast
     * before use.
     */
    public final Lazy<Object> objectProvider;
    public final Lazy<ManagedRecord> managedRecordProvider;
    public final Lazy<LocationSource> locationSourceProvider;
    public final Lazy<VoiceStore> voiceStoreProvider;
    public final Lazy<UserStore> userStoreProvider;
    public final Lazy<BooleanSetting> booleanSettingProvider;

    /**
     * No handle is checked for null or resolved here; a null argument only surfaces when someone
     * calls get() on what the matching getter returns.
     */
    public AppComponentProvider(Lazy<TilePreferencesDataSource> tilePreferencesDataSourceProvider,
                                Lazy<Origin> originProvider,
                                Lazy<AccountStore> accountStoreProvider,
                                Lazy<SearchStore> searchStoreProvider,
                                Lazy<TrackControl> trackControlProvider,
                                Lazy<NavigationStore> navigationStoreProvider,
                                Lazy<SettingsStore> settingsStoreProvider,
                                Lazy<DriverModePrefs> toggleableProvider,
                                Lazy<MapStyleStore> mapStyleStoreProvider,
                                Lazy<PoiStore> poiStoreProvider,
                                Lazy<HistoryStore> historyStoreProvider,
                                Lazy<RouteStore> routeStoreProvider,
                                Lazy<SessionStore> sessionStoreProvider,
                                Lazy<ReportStore> reportStoreProvider,
                                Lazy<BookmarkStore> bookmarkStoreProvider,
                                Lazy<NotificationStore> notificationStoreProvider,
                                Lazy<FlagStore> flagStoreProvider,
                                Lazy<TrafficStore> trafficStoreProvider,
                                Lazy<ProfileRepository> profileRepositoryProvider,
                                Lazy<Object> objectProvider,
                                Lazy<ManagedRecord> managedRecordProvider,
                                Lazy<LocationSource> locationSourceProvider,
                                Lazy<VoiceStore> voiceStoreProvider,
                                Lazy<UserStore> userStoreProvider,
                                Lazy<BooleanSetting> booleanSettingProvider) {
        // Because every field is final, these assignments are their only writes, and each handle
        // stays the same for the whole life of the object.
        this.tilePreferencesDataSourceProvider = tilePreferencesDataSourceProvider;
        this.originProvider = originProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.searchStoreProvider = searchStoreProvider;
        this.trackControlProvider = trackControlProvider;
        this.navigationStoreProvider = navigationStoreProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.toggleableProvider = toggleableProvider;
        this.mapStyleStoreProvider = mapStyleStoreProvider;
        this.poiStoreProvider = poiStoreProvider;
        this.historyStoreProvider = historyStoreProvider;
        this.routeStoreProvider = routeStoreProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.reportStoreProvider = reportStoreProvider;
        this.bookmarkStoreProvider = bookmarkStoreProvider;
        this.notificationStoreProvider = notificationStoreProvider;
        this.flagStoreProvider = flagStoreProvider;
        this.trafficStoreProvider = trafficStoreProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.objectProvider = objectProvider;
        this.managedRecordProvider = managedRecordProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.voiceStoreProvider = voiceStoreProvider;
        this.userStoreProvider = userStoreProvider;
        this.booleanSettingProvider = booleanSettingProvider;
    }

    /**
     * Each getter returns the stored handle itself, never a copy, so repeated calls share one Lazy
     * and, after its first get(), one instance.
     */
    @Override
    public Lazy<HistoryStore> getHistoryStoreProvider() {
        return this.historyStoreProvider;
    }

    @Override
    public Lazy<FlagStore> getFlagStoreProvider() {
        return this.flagStoreProvider;
    }

    @Override
    public Lazy<ReportStore> getReportStoreProvider() {
        return this.reportStoreProvider;
    }

    @Override
    public Lazy<SessionStore> getSessionStoreProvider() {
        return this.sessionStoreProvider;
    }

    @Override
    public Lazy<AccountStore> getAccountStoreProvider() {
        return this.accountStoreProvider;
    }

    @Override
    public Lazy<BookmarkStore> getBookmarkStoreProvider() {
        return this.bookmarkStoreProvider;
    }

    @Override
    public Lazy<RouteStore> getRouteStoreProvider() {
        return this.routeStoreProvider;
    }

    @Override
    public Lazy<ManagedRecord> getManagedRecordProvider() {
        return this.managedRecordProvider;
    }

    @Override
    public Lazy<TilePreferencesDataSource> getTilePreferencesDataSourceProvider() {
        return this.tilePreferencesDataSourceProvider;
    }

    @Override
    public Lazy<SettingsStore> getSettingsStoreProvider() {
        return this.settingsStoreProvider;
    }

    @Override
    public Lazy<UserStore> getUserStoreProvider() {
        return this.userStoreProvider;
    }

    @Override
    public Lazy<PoiStore> getPoiStoreProvider() {
        return this.poiStoreProvider;
    }

    @Override
    public Lazy<NavigationStore> getNavigationStoreProvider() {
        return this.navigationStoreProvider;
    }

    @Override
    public Lazy<TrackControl> getTrackControlProvider() {
        return this.trackControlProvider;
    }

    @Override
    public Lazy<TrafficStore> getTrafficStoreProvider() {
        return this.trafficStoreProvider;
    }

    /**
     * The origin handle comes from the routing model library, not this package, but it is stored
     * and returned the same way as the store handles.
     */
    @Override
    public Lazy<Origin> getOriginProvider() {
        return this.originProvider;
    }

    @Override
    public Lazy<LocationSource> getLocationSourceProvider() {
        return this.locationSourceProvider;
    }

    @Override
    public Lazy<DriverModePrefs> getToggleableProvider() {
        return this.toggleableProvider;
    }

    /**
     * The profile repository handle is typed by the profile library's own class; like the other
     * getters, this one does no work beyond returning its field.
     */
    @Override
    public Lazy<ProfileRepository> getProfileRepositoryProvider() {
        return this.profileRepositoryProvider;
    }

    @Override
    public Lazy<SearchStore> getSearchStoreProvider() {
        return this.searchStoreProvider;
    }

    @Override
    public Lazy<VoiceStore> getVoiceStoreProvider() {
        return this.voiceStoreProvider;
    }
}
