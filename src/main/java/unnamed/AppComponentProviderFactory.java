package unnamed;

import org.belrotro.routing.model.Origin;
import org.zenvevex.profile.repository.ProfileRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds AppComponentProvider from 25 injected providers, each wrapped by
 * DoubleCheckedProvider.lazy at get() time. The order of the fields, constructor parameters and
 * both create overloads is positional and must stay identical. Adding, removing or reordering a
 * dependency means editing all five lists: fields, constructor, both create methods and the get()
 * call.
 */
public final class AppComponentProviderFactory implements Factory<AppComponentProvider> {
    /**
     * Each field keeps the provider exactly as passed in. Nothing is resolved when this factory is
     * constructed.
     */
    public final Provider<TilePreferencesDataSource> tilePreferencesProvider;
    public final Provider<Origin> originProvider;
    public final Provider<km0> kmProvider;
    public final Provider<tsd> tsdProvider;
    public final Provider<TrackControl> trackControlProvider;
    public final Provider<nf9> nfProvider;
    public final Provider<sx0> sxProvider;
    public final Provider<Toggleable3> toggleableProvider;
    public final Provider<r7b> rbProvider;
    public final Provider<yid> yidProvider;
    public final Provider<hfa> hfaProvider;
    public final Provider<jzd> jzdProvider;
    public final Provider<otg> otgProvider;
    public final Provider<bme> bmeProvider;
    public final Provider<s7a> s7aProvider;
    public final Provider<q3d> q3dProvider;
    public final Provider<FlagStore> flagStoreProvider;
    public final Provider<NavigationSettings> navigationSettingsProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<Object> objectProvider;
    public final Provider<ManagedRecord> managedRecordProvider;
    public final Provider<o5i> o5iProvider;
    public final Provider<idn> idnProvider;
    public final Provider<nuk> nukProvider;
    public final Provider<BooleanSetting> booleanSettingProvider;

    /**
     * Stores every argument as given, without checks.
     */
    public AppComponentProviderFactory(Provider<TilePreferencesDataSource> tilePreferencesProvider,
                             Provider<Origin> originProvider,
                             Provider<km0> kmProvider,
                             Provider<tsd> tsdProvider,
                             Provider<TrackControl> trackControlProvider,
                             Provider<nf9> nfProvider,
                             Provider<sx0> sxProvider,
                             Provider<Toggleable3> toggleableProvider,
                             Provider<r7b> rbProvider,
                             Provider<yid> yidProvider,
                             Provider<hfa> hfaProvider,
                             Provider<jzd> jzdProvider,
                             Provider<otg> otgProvider,
                             Provider<bme> bmeProvider,
                             Provider<s7a> s7aProvider,
                             Provider<q3d> q3dProvider,
                             Provider<FlagStore> flagStoreProvider,
                             Provider<NavigationSettings> navigationSettingsProvider,
                             Provider<ProfileRepository> profileRepositoryProvider,
                             Provider<Object> objectProvider,
                             Provider<ManagedRecord> managedRecordProvider,
                             Provider<o5i> o5iProvider,
                             Provider<idn> idnProvider,
                             Provider<nuk> nukProvider,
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
     * A static counterpart of the constructor. It returns this factory type, not the provider it
     * builds.
     */
    public static AppComponentProviderFactory create(Provider<TilePreferencesDataSource> tilePreferencesProvider,
                                         Provider<Origin> originProvider,
                                         Provider<km0> kmProvider,
                                         Provider<tsd> tsdProvider,
                                         Provider<TrackControl> trackControlProvider,
                                         Provider<nf9> nfProvider,
                                         Provider<sx0> sxProvider,
                                         Provider<Toggleable3> toggleableProvider,
                                         Provider<r7b> rbProvider,
                                         Provider<yid> yidProvider,
                                         Provider<hfa> hfaProvider,
                                         Provider<jzd> jzdProvider,
                                         Provider<otg> otgProvider,
                                         Provider<bme> bmeProvider,
                                         Provider<s7a> s7aProvider,
                                         Provider<q3d> q3dProvider,
                                         Provider<FlagStore> flagStoreProvider,
                                         Provider<NavigationSettings> navigationSettingsProvider,
                                         Provider<ProfileRepository> profileRepositoryProvider,
                                         Provider<Object> objectProvider,
                                         Provider<ManagedRecord> managedRecordProvider,
                                         Provider<o5i> o5iProvider,
                                         Provider<idn> idnProvider,
                                         Provider<nuk> nukProvider,
                                         Provider<BooleanSetting> booleanSettingProvider) {
        return new AppComponentProviderFactory(tilePreferencesProvider, originProvider, kmProvider, tsdProvider, trackControlProvider,
                nfProvider, sxProvider, toggleableProvider, rbProvider, yidProvider,
                hfaProvider, jzdProvider, otgProvider, bmeProvider, s7aProvider,
                q3dProvider, flagStoreProvider, navigationSettingsProvider, profileRepositoryProvider, objectProvider,
                managedRecordProvider, o5iProvider, idnProvider, nukProvider, booleanSettingProvider);
    }

    /**
     * This overload shares the name create but takes Provider6 arguments and returns the built
     * AppComponentProvider. Java picks between the two overloads by parameter types, so passing
     * the raw Provider2 fields here would select the other overload instead.
     */
    public static AppComponentProvider create(Provider6<TilePreferencesDataSource> tilePreferencesProvider,
                                            Provider6<Origin> originProvider,
                                            Provider6<km0> kmProvider,
                                            Provider6<tsd> tsdProvider,
                                            Provider6<TrackControl> trackControlProvider,
                                            Provider6<nf9> nfProvider,
                                            Provider6<sx0> sxProvider,
                                            Provider6<Toggleable3> toggleableProvider,
                                            Provider6<r7b> rbProvider,
                                            Provider6<yid> yidProvider,
                                            Provider6<hfa> hfaProvider,
                                            Provider6<jzd> jzdProvider,
                                            Provider6<otg> otgProvider,
                                            Provider6<bme> bmeProvider,
                                            Provider6<s7a> s7aProvider,
                                            Provider6<q3d> q3dProvider,
                                            Provider6<FlagStore> flagStoreProvider,
                                            Provider6<NavigationSettings> navigationSettingsProvider,
                                            Provider6<ProfileRepository> profileRepositoryProvider,
                                            Provider6<Object> objectProvider,
                                            Provider6<ManagedRecord> managedRecordProvider,
                                            Provider6<o5i> o5iProvider,
                                            Provider6<idn> idnProvider,
                                            Provider6<nuk> nukProvider,
                                            Provider6<BooleanSetting> booleanSettingProvider) {
        return new AppComponentProvider(tilePreferencesProvider, originProvider, kmProvider, tsdProvider, trackControlProvider,
                nfProvider, sxProvider, toggleableProvider, rbProvider, yidProvider,
                hfaProvider, jzdProvider, otgProvider, bmeProvider, s7aProvider,
                q3dProvider, flagStoreProvider, navigationSettingsProvider, profileRepositoryProvider, objectProvider,
                managedRecordProvider, o5iProvider, idnProvider, nukProvider, booleanSettingProvider);
    }

    /**
     * Every call builds a new AppComponentProvider; this factory holds no instance of it between
     * calls.
     */
    @Override
    public AppComponentProvider get() {
        // The arguments are wrapped in declaration order. The AppComponentProvider constructor
        // reads them by position, so this order must match it.
        return create(
                DoubleCheckedProvider.lazy(tilePreferencesProvider),
                DoubleCheckedProvider.lazy(originProvider),
                DoubleCheckedProvider.lazy(kmProvider),
                DoubleCheckedProvider.lazy(tsdProvider),
                DoubleCheckedProvider.lazy(trackControlProvider),
                DoubleCheckedProvider.lazy(nfProvider),
                DoubleCheckedProvider.lazy(sxProvider),
                DoubleCheckedProvider.lazy(toggleableProvider),
                DoubleCheckedProvider.lazy(rbProvider),
                DoubleCheckedProvider.lazy(yidProvider),
                DoubleCheckedProvider.lazy(hfaProvider),
                DoubleCheckedProvider.lazy(jzdProvider),
                DoubleCheckedProvider.lazy(otgProvider),
                DoubleCheckedProvider.lazy(bmeProvider),
                DoubleCheckedProvider.lazy(s7aProvider),
                DoubleCheckedProvider.lazy(q3dProvider),
                DoubleCheckedProvider.lazy(flagStoreProvider),
                DoubleCheckedProvider.lazy(navigationSettingsProvider),
                DoubleCheckedProvider.lazy(profileRepositoryProvider),
                DoubleCheckedProvider.lazy(objectProvider),
                DoubleCheckedProvider.lazy(managedRecordProvider),
                DoubleCheckedProvider.lazy(o5iProvider),
                DoubleCheckedProvider.lazy(idnProvider),
                DoubleCheckedProvider.lazy(nukProvider),
                DoubleCheckedProvider.lazy(booleanSettingProvider));
    }
}
