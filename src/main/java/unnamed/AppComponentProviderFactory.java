package unnamed;

/**
 * Builds AppComponentProvider from 25 injected providers, each wrapped by
 * DoubleCheckedProvider.lazy at get() time. The order of the fields, constructor parameters and
 * both create overloads is positional and must stay identical. Adding, removing or reordering a
 * dependency means editing all five lists: fields, constructor, both create methods and the get()
 * call.
 */
public final class AppComponentProviderFactory implements Provider5<AppComponentProvider> {
    /**
     * Each field keeps the provider exactly as passed in. Nothing is resolved when this factory is
     * constructed.
     */
    public final Provider2<TilePreferencesDataSource> tilePreferencesProvider;
    public final Provider2<Origin> originProvider;
    public final Provider2<km0> kmProvider;
    public final Provider2<tsd> tsdProvider;
    public final Provider2<TrackControl> trackControlProvider;
    public final Provider2<nf9> nfProvider;
    public final Provider2<sx0> sxProvider;
    public final Provider2<Toggleable3> toggleableProvider;
    public final Provider2<r7b> rbProvider;
    public final Provider2<yid> yidProvider;
    public final Provider2<hfa> hfaProvider;
    public final Provider2<jzd> jzdProvider;
    public final Provider2<otg> otgProvider;
    public final Provider2<bme> bmeProvider;
    public final Provider2<s7a> s7aProvider;
    public final Provider2<q3d> q3dProvider;
    public final Provider2<FlagStore> flagStoreProvider;
    public final Provider2<NavigationSettings> navigationSettingsProvider;
    public final Provider2<ProfileRepository> profileRepositoryProvider;
    public final Provider2<Object> objectProvider;
    public final Provider2<ManagedRecord> managedRecordProvider;
    public final Provider2<o5i> o5iProvider;
    public final Provider2<idn> idnProvider;
    public final Provider2<nuk> nukProvider;
    public final Provider2<BooleanSetting> booleanSettingProvider;

    /**
     * Stores every argument as given, without checks.
     */
    public AppComponentProviderFactory(Provider2<TilePreferencesDataSource> tilePreferencesProvider,
                             Provider2<Origin> originProvider,
                             Provider2<km0> kmProvider,
                             Provider2<tsd> tsdProvider,
                             Provider2<TrackControl> trackControlProvider,
                             Provider2<nf9> nfProvider,
                             Provider2<sx0> sxProvider,
                             Provider2<Toggleable3> toggleableProvider,
                             Provider2<r7b> rbProvider,
                             Provider2<yid> yidProvider,
                             Provider2<hfa> hfaProvider,
                             Provider2<jzd> jzdProvider,
                             Provider2<otg> otgProvider,
                             Provider2<bme> bmeProvider,
                             Provider2<s7a> s7aProvider,
                             Provider2<q3d> q3dProvider,
                             Provider2<FlagStore> flagStoreProvider,
                             Provider2<NavigationSettings> navigationSettingsProvider,
                             Provider2<ProfileRepository> profileRepositoryProvider,
                             Provider2<Object> objectProvider,
                             Provider2<ManagedRecord> managedRecordProvider,
                             Provider2<o5i> o5iProvider,
                             Provider2<idn> idnProvider,
                             Provider2<nuk> nukProvider,
                             Provider2<BooleanSetting> booleanSettingProvider) {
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
    public static AppComponentProviderFactory create(Provider2<TilePreferencesDataSource> tilePreferencesProvider,
                                         Provider2<Origin> originProvider,
                                         Provider2<km0> kmProvider,
                                         Provider2<tsd> tsdProvider,
                                         Provider2<TrackControl> trackControlProvider,
                                         Provider2<nf9> nfProvider,
                                         Provider2<sx0> sxProvider,
                                         Provider2<Toggleable3> toggleableProvider,
                                         Provider2<r7b> rbProvider,
                                         Provider2<yid> yidProvider,
                                         Provider2<hfa> hfaProvider,
                                         Provider2<jzd> jzdProvider,
                                         Provider2<otg> otgProvider,
                                         Provider2<bme> bmeProvider,
                                         Provider2<s7a> s7aProvider,
                                         Provider2<q3d> q3dProvider,
                                         Provider2<FlagStore> flagStoreProvider,
                                         Provider2<NavigationSettings> navigationSettingsProvider,
                                         Provider2<ProfileRepository> profileRepositoryProvider,
                                         Provider2<Object> objectProvider,
                                         Provider2<ManagedRecord> managedRecordProvider,
                                         Provider2<o5i> o5iProvider,
                                         Provider2<idn> idnProvider,
                                         Provider2<nuk> nukProvider,
                                         Provider2<BooleanSetting> booleanSettingProvider) {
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
