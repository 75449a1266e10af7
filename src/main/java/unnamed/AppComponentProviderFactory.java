/*
 * Supplies a new AppComponentProvider on each get() call, built from 25 dependency providers
 * handed in once at construction. The Provider-based create only forwards to the constructor,
 * which stores each provider in a final field. get() wraps every stored provider in a Lazy through
 * DoubleCheck.lazy and passes all 25 to the Lazy-based create, which calls the
 * AppComponentProvider constructor. The factory itself never calls get() on any provider: each
 * value is requested through its Lazy, and DoubleCheck keeps the first value a Lazy returns so
 * later reads through the same Lazy reuse it.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import org.belrotro.routing.model.Origin;
import org.zenvevex.profile.repository.ProfileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds AppComponentProvider from 25 injected providers, each wrapped by
 * DoubleCheck.lazy at get() time. The order of the fields, constructor parameters and
 * both create overloads is positional and must stay identical. Adding, removing or reordering a
 * dependency means editing all five lists: fields, constructor, both create methods and the get()
 * call.
 */
public final class AppComponentProviderFactory implements Factory<AppComponentProvider> {
    /**
     * All 25 fields are assigned only in the constructor and never reassigned. get() reads every
     * one of them on each call. The constructor does no null check of its own, so a null argument
     * is stored as is and is first touched when get() hands it to DoubleCheck.lazy.
     */
    public final Provider<TilePreferencesDataSource> tilePreferencesProvider;
    public final Provider<Origin> originProvider;
    public final Provider<AccountStore> kmProvider;
    public final Provider<SearchStore> tsdProvider;
    public final Provider<TrackControl> trackControlProvider;
    public final Provider<NavigationStore> nfProvider;
    public final Provider<SettingsStore> sxProvider;
    public final Provider<DriverModePrefs> toggleableProvider;
    public final Provider<MapStyleStore> rbProvider;
    public final Provider<PoiStore> yidProvider;
    public final Provider<HistoryStore> hfaProvider;
    public final Provider<RouteStore> jzdProvider;
    public final Provider<SessionStore> otgProvider;
    public final Provider<ReportStore> bmeProvider;
    public final Provider<BookmarkStore> s7aProvider;
    public final Provider<NotificationStore> q3dProvider;
    public final Provider<FlagStore> flagStoreProvider;
    public final Provider<NavigationSettings> navigationSettingsProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    /**
     * This is typed Provider<Object>, so nothing at compile time ties what it yields to a narrower
     * type. The Lazy<Object> made from it in get() is the 20th argument to AppComponentProvider.
     */
    public final Provider<Object> objectProvider;
    public final Provider<ManagedRecord> managedRecordProvider;
    public final Provider<LocationSource> o5iProvider;
    public final Provider<VoiceStore> idnProvider;
    public final Provider<UserStore> nukProvider;
    public final Provider<BooleanSetting> booleanSettingProvider;

    /**
     * Every parameter has a distinct type argument, and Provider<T> is invariant, so passing two
     * arguments in swapped places fails to compile rather than wiring the wrong dependency. A new
     * dependency that reuses an existing type argument would lose that protection, because two
     * parameters of the same type can be swapped silently.
     */
    public AppComponentProviderFactory(Provider<TilePreferencesDataSource> tilePreferencesProvider,
                             Provider<Origin> originProvider,
                             Provider<AccountStore> kmProvider,
                             Provider<SearchStore> tsdProvider,
                             Provider<TrackControl> trackControlProvider,
                             Provider<NavigationStore> nfProvider,
                             Provider<SettingsStore> sxProvider,
                             Provider<DriverModePrefs> toggleableProvider,
                             Provider<MapStyleStore> rbProvider,
                             Provider<PoiStore> yidProvider,
                             Provider<HistoryStore> hfaProvider,
                             Provider<RouteStore> jzdProvider,
                             Provider<SessionStore> otgProvider,
                             Provider<ReportStore> bmeProvider,
                             Provider<BookmarkStore> s7aProvider,
                             Provider<NotificationStore> q3dProvider,
                             Provider<FlagStore> flagStoreProvider,
                             Provider<NavigationSettings> navigationSettingsProvider,
                             Provider<ProfileRepository> profileRepositoryProvider,
                             Provider<Object> objectProvider,
                             Provider<ManagedRecord> managedRecordProvider,
                             Provider<LocationSource> o5iProvider,
                             Provider<VoiceStore> idnProvider,
                             Provider<UserStore> nukProvider,
                             Provider<BooleanSetting> booleanSettingProvider) {
        this.tilePreferencesProvider = tilePreferencesProvider;
        this.originProvider = originProvider;
        this.kmProvider = kmProvider;
        this.tsdProvider = tsdProvider;
        this.trackControlProvider = trackControlProvider;
        this.nfProvider = nfProvider;
        this.sxProvider = sxProvider;
        this.toggleableProvider = toggleableProvider;
        this.rbProvider = rbProvider;
        this.yidProvider = yidProvider;
        this.hfaProvider = hfaProvider;
        this.jzdProvider = jzdProvider;
        this.otgProvider = otgProvider;
        this.bmeProvider = bmeProvider;
        this.s7aProvider = s7aProvider;
        this.q3dProvider = q3dProvider;
        this.flagStoreProvider = flagStoreProvider;
        this.navigationSettingsProvider = navigationSettingsProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.objectProvider = objectProvider;
        this.managedRecordProvider = managedRecordProvider;
        this.o5iProvider = o5iProvider;
        this.idnProvider = idnProvider;
        this.nukProvider = nukProvider;
        this.booleanSettingProvider = booleanSettingProvider;
    }

    /**
     * Returns a new factory on every call and caches nothing. Two create calls with the same
     * providers give two separate factories that share those providers.
     */
    public static AppComponentProviderFactory create(Provider<TilePreferencesDataSource> tilePreferencesProvider,
                                         Provider<Origin> originProvider,
                                         Provider<AccountStore> kmProvider,
                                         Provider<SearchStore> tsdProvider,
                                         Provider<TrackControl> trackControlProvider,
                                         Provider<NavigationStore> nfProvider,
                                         Provider<SettingsStore> sxProvider,
                                         Provider<DriverModePrefs> toggleableProvider,
                                         Provider<MapStyleStore> rbProvider,
                                         Provider<PoiStore> yidProvider,
                                         Provider<HistoryStore> hfaProvider,
                                         Provider<RouteStore> jzdProvider,
                                         Provider<SessionStore> otgProvider,
                                         Provider<ReportStore> bmeProvider,
                                         Provider<BookmarkStore> s7aProvider,
                                         Provider<NotificationStore> q3dProvider,
                                         Provider<FlagStore> flagStoreProvider,
                                         Provider<NavigationSettings> navigationSettingsProvider,
                                         Provider<ProfileRepository> profileRepositoryProvider,
                                         Provider<Object> objectProvider,
                                         Provider<ManagedRecord> managedRecordProvider,
                                         Provider<LocationSource> o5iProvider,
                                         Provider<VoiceStore> idnProvider,
                                         Provider<UserStore> nukProvider,
                                         Provider<BooleanSetting> booleanSettingProvider) {
        // Arguments go through in declaration order, one to one with the constructor parameters,
        // with no wrapping or checking.
        return new AppComponentProviderFactory(tilePreferencesProvider, originProvider, kmProvider, tsdProvider, trackControlProvider,
                nfProvider, sxProvider, toggleableProvider, rbProvider, yidProvider,
                hfaProvider, jzdProvider, otgProvider, bmeProvider, s7aProvider,
                q3dProvider, flagStoreProvider, navigationSettingsProvider, profileRepositoryProvider, objectProvider,
                managedRecordProvider, o5iProvider, idnProvider, nukProvider, booleanSettingProvider);
    }

    /**
     * This overload shares the name create but takes Lazy arguments and returns the built
     * AppComponentProvider. Java picks between the two overloads by parameter types, so passing
     * the raw Provider2 fields here would select the other overload instead.
     */
    public static AppComponentProvider create(Lazy<TilePreferencesDataSource> tilePreferencesProvider,
                                            Lazy<Origin> originProvider,
                                            Lazy<AccountStore> kmProvider,
                                            Lazy<SearchStore> tsdProvider,
                                            Lazy<TrackControl> trackControlProvider,
                                            Lazy<NavigationStore> nfProvider,
                                            Lazy<SettingsStore> sxProvider,
                                            Lazy<DriverModePrefs> toggleableProvider,
                                            Lazy<MapStyleStore> rbProvider,
                                            Lazy<PoiStore> yidProvider,
                                            Lazy<HistoryStore> hfaProvider,
                                            Lazy<RouteStore> jzdProvider,
                                            Lazy<SessionStore> otgProvider,
                                            Lazy<ReportStore> bmeProvider,
                                            Lazy<BookmarkStore> s7aProvider,
                                            Lazy<NotificationStore> q3dProvider,
                                            Lazy<FlagStore> flagStoreProvider,
                                            Lazy<NavigationSettings> navigationSettingsProvider,
                                            Lazy<ProfileRepository> profileRepositoryProvider,
                                            Lazy<Object> objectProvider,
                                            Lazy<ManagedRecord> managedRecordProvider,
                                            Lazy<LocationSource> o5iProvider,
                                            Lazy<VoiceStore> idnProvider,
                                            Lazy<UserStore> nukProvider,
                                            Lazy<BooleanSetting> booleanSettingProvider) {
        // Builds a new AppComponentProvider on every call and keeps no state of its own. It can
        // also be called directly with Lazy values that get() did not make, for example ones
        // created with DoubleCheck.lazy elsewhere.
        return new AppComponentProvider(tilePreferencesProvider, originProvider, kmProvider, tsdProvider, trackControlProvider,
                nfProvider, sxProvider, toggleableProvider, rbProvider, yidProvider,
                hfaProvider, jzdProvider, otgProvider, bmeProvider, s7aProvider,
                q3dProvider, flagStoreProvider, navigationSettingsProvider, profileRepositoryProvider, objectProvider,
                managedRecordProvider, o5iProvider, idnProvider, nukProvider, booleanSettingProvider);
    }

    /**
     * Never returns a cached object: each call builds a fresh AppComponentProvider. For a plain
     * provider, DoubleCheck.lazy makes a new wrapper each time, so values cached behind one built
     * object are not shared with the next. A provider that already implements Lazy is returned by
     * DoubleCheck.lazy as is, so its cached value is shared across every object this method
     * builds.
     */
    @Override
    public AppComponentProvider get() {
        // The Lazy-based create is selected because every argument here is a Lazy. A DoubleCheck
        // wrapper calls its provider's get() on the first Lazy.get() only and returns that same
        // value afterwards, with locking so concurrent first reads still produce one value.
        // Example: if the built object reads the kmProvider Lazy three times, the AccountStore
        // provider is asked once and the same AccountStore comes back each time.
        return create(
                DoubleCheck.lazy(tilePreferencesProvider),
                DoubleCheck.lazy(originProvider),
                DoubleCheck.lazy(kmProvider),
                DoubleCheck.lazy(tsdProvider),
                DoubleCheck.lazy(trackControlProvider),
                DoubleCheck.lazy(nfProvider),
                DoubleCheck.lazy(sxProvider),
                DoubleCheck.lazy(toggleableProvider),
                DoubleCheck.lazy(rbProvider),
                DoubleCheck.lazy(yidProvider),
                DoubleCheck.lazy(hfaProvider),
                DoubleCheck.lazy(jzdProvider),
                DoubleCheck.lazy(otgProvider),
                DoubleCheck.lazy(bmeProvider),
                DoubleCheck.lazy(s7aProvider),
                DoubleCheck.lazy(q3dProvider),
                DoubleCheck.lazy(flagStoreProvider),
                DoubleCheck.lazy(navigationSettingsProvider),
                DoubleCheck.lazy(profileRepositoryProvider),
                DoubleCheck.lazy(objectProvider),
                DoubleCheck.lazy(managedRecordProvider),
                DoubleCheck.lazy(o5iProvider),
                DoubleCheck.lazy(idnProvider),
                DoubleCheck.lazy(nukProvider),
                DoubleCheck.lazy(booleanSettingProvider));
    }
}
