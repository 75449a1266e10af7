package unnamed;

import org.belrotro.routing.model.Origin;
import org.zenvevex.profile.repository.ProfileRepository;

/**
 * Holds one provider per dependency and hands each out unchanged. Nothing is created here;
 * instances come from calling get() on a provider.
 */
public final class AppComponentProvider implements AppComponentSource {
    public final Provider6<TilePreferencesDataSource> tilePreferencesDataSourceProvider;
    public final Provider6<Origin> originProvider;
    public final Provider6<AccountStore> accountStoreProvider;
    public final Provider6<SearchStore> searchStoreProvider;
    public final Provider6<TrackControl> trackControlProvider;
    public final Provider6<NavigationStore> navigationStoreProvider;
    public final Provider6<SettingsStore> settingsStoreProvider;
    public final Provider6<Toggleable3> toggleableProvider;
    public final Provider6<MapStyleStore> mapStyleStoreProvider;
    public final Provider6<PoiStore> poiStoreProvider;
    public final Provider6<HistoryStore> historyStoreProvider;
    public final Provider6<RouteStore> routeStoreProvider;
    public final Provider6<SessionStore> sessionStoreProvider;
    public final Provider6<ReportStore> reportStoreProvider;
    public final Provider6<BookmarkStore> bookmarkStoreProvider;
    public final Provider6<NotificationStore> notificationStoreProvider;
    public final Provider6<FlagStore> flagStoreProvider;
    public final Provider6<TrafficStore> trafficStoreProvider;
    public final Provider6<ProfileRepository> profileRepositoryProvider;
    /**
     * objectProvider and booleanSettingProvider have no getter in this class and are reached only
     * through their public fields.
     */
    public final Provider6<Object> objectProvider;
    public final Provider6<ManagedRecord> managedRecordProvider;
    public final Provider6<LocationSource> locationSourceProvider;
    public final Provider6<VoiceStore> voiceStoreProvider;
    public final Provider6<UserStore> userStoreProvider;
    public final Provider6<BooleanSetting> booleanSettingProvider;

    /**
     * Arguments are positional and stored in the same order. Every type argument differs and Java
     * generics are invariant, so swapping two providers fails to compile.
     */
    public AppComponentProvider(Provider6<TilePreferencesDataSource> tilePreferencesDataSourceProvider,
                                Provider6<Origin> originProvider,
                                Provider6<AccountStore> accountStoreProvider,
                                Provider6<SearchStore> searchStoreProvider,
                                Provider6<TrackControl> trackControlProvider,
                                Provider6<NavigationStore> navigationStoreProvider,
                                Provider6<SettingsStore> settingsStoreProvider,
                                Provider6<Toggleable3> toggleableProvider,
                                Provider6<MapStyleStore> mapStyleStoreProvider,
                                Provider6<PoiStore> poiStoreProvider,
                                Provider6<HistoryStore> historyStoreProvider,
                                Provider6<RouteStore> routeStoreProvider,
                                Provider6<SessionStore> sessionStoreProvider,
                                Provider6<ReportStore> reportStoreProvider,
                                Provider6<BookmarkStore> bookmarkStoreProvider,
                                Provider6<NotificationStore> notificationStoreProvider,
                                Provider6<FlagStore> flagStoreProvider,
                                Provider6<TrafficStore> trafficStoreProvider,
                                Provider6<ProfileRepository> profileRepositoryProvider,
                                Provider6<Object> objectProvider,
                                Provider6<ManagedRecord> managedRecordProvider,
                                Provider6<LocationSource> locationSourceProvider,
                                Provider6<VoiceStore> voiceStoreProvider,
                                Provider6<UserStore> userStoreProvider,
                                Provider6<BooleanSetting> booleanSettingProvider) {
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
     * Getters return the stored provider itself, so all callers share it and every get() goes
     * through the same provider.
     */
    @Override
    public Provider6<HistoryStore> getHistoryStoreProvider() {
        return this.historyStoreProvider;
    }

    @Override
    public Provider6<FlagStore> getFlagStoreProvider() {
        return this.flagStoreProvider;
    }

    @Override
    public Provider6<ReportStore> getReportStoreProvider() {
        return this.reportStoreProvider;
    }

    @Override
    public Provider6<SessionStore> getSessionStoreProvider() {
        return this.sessionStoreProvider;
    }

    @Override
    public Provider6<AccountStore> getAccountStoreProvider() {
        return this.accountStoreProvider;
    }

    @Override
    public Provider6<BookmarkStore> getBookmarkStoreProvider() {
        return this.bookmarkStoreProvider;
    }

    @Override
    public Provider6<RouteStore> getRouteStoreProvider() {
        return this.routeStoreProvider;
    }

    @Override
    public Provider6<ManagedRecord> getManagedRecordProvider() {
        return this.managedRecordProvider;
    }

    @Override
    public Provider6<TilePreferencesDataSource> getTilePreferencesDataSourceProvider() {
        return this.tilePreferencesDataSourceProvider;
    }

    @Override
    public Provider6<SettingsStore> getSettingsStoreProvider() {
        return this.settingsStoreProvider;
    }

    @Override
    public Provider6<UserStore> getUserStoreProvider() {
        return this.userStoreProvider;
    }

    @Override
    public Provider6<PoiStore> getPoiStoreProvider() {
        return this.poiStoreProvider;
    }

    @Override
    public Provider6<NavigationStore> getNavigationStoreProvider() {
        return this.navigationStoreProvider;
    }

    @Override
    public Provider6<TrackControl> getTrackControlProvider() {
        return this.trackControlProvider;
    }

    @Override
    public Provider6<TrafficStore> getTrafficStoreProvider() {
        return this.trafficStoreProvider;
    }

    @Override
    public Provider6<Origin> getOriginProvider() {
        return this.originProvider;
    }

    @Override
    public Provider6<LocationSource> getLocationSourceProvider() {
        return this.locationSourceProvider;
    }

    @Override
    public Provider6<Toggleable3> getToggleableProvider() {
        return this.toggleableProvider;
    }

    @Override
    public Provider6<ProfileRepository> getProfileRepositoryProvider() {
        return this.profileRepositoryProvider;
    }

    @Override
    public Provider6<SearchStore> getSearchStoreProvider() {
        return this.searchStoreProvider;
    }

    @Override
    public Provider6<VoiceStore> getVoiceStoreProvider() {
        return this.voiceStoreProvider;
    }
}
