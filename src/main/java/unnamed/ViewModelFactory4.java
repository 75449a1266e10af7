package unnamed;

/**
 * Each call to get() resolves all six providers and builds a new AppThemeManagerImpl. Nothing is
 * cached here.
 */
public final class ViewModelFactory4 implements Provider5<AppThemeManagerImpl> {
    public final Provider2<CoroutineContextHolder> coroutineContextHolderProvider;
    public final Provider2<HintSource> hintSourceProvider;
    public final Provider2<SettingsState2> settingsStateProvider;
    public final Provider2<UserLocationRepository> userLocationRepositoryProvider;
    public final Provider2<ScheduleDarkModeChangeUseCase> scheduleDarkModeChangeUseCaseProvider;
    public final Provider2<NightStateChecker> nightStateCheckerProvider;

    @Override
    public AppThemeManagerImpl get() {
        // The providers are resolved in this fixed order, which sets the order in which any side
        // effects of their get() calls occur.
        CoroutineContextHolder coroutineContextHolder = (CoroutineContextHolder) this.coroutineContextHolderProvider.get();
        HintSource hintSource = (HintSource) this.hintSourceProvider.get();
        SettingsState2 settingsState2 = (SettingsState2) this.settingsStateProvider.get();
        UserLocationRepository userLocationRepository = (UserLocationRepository) this.userLocationRepositoryProvider.get();
        ScheduleDarkModeChangeUseCase scheduleDarkModeChangeUseCase = (ScheduleDarkModeChangeUseCase) this.scheduleDarkModeChangeUseCaseProvider.get();
        NightStateChecker nightStateChecker = (NightStateChecker) this.nightStateCheckerProvider.get();
        return newInstance(coroutineContextHolder, hintSource, settingsState2, userLocationRepository, scheduleDarkModeChangeUseCase, nightStateChecker);
    }

    public ViewModelFactory4(Provider2<CoroutineContextHolder> coroutineContextHolderProvider, Provider2<HintSource> hintSourceProvider, Provider2<SettingsState2> settingsStateProvider, Provider2<UserLocationRepository> userLocationRepositoryProvider, Provider2<ScheduleDarkModeChangeUseCase> scheduleDarkModeChangeUseCaseProvider, Provider2<NightStateChecker> nightStateCheckerProvider) {
        super();
        this.coroutineContextHolderProvider = coroutineContextHolderProvider;
        this.hintSourceProvider = hintSourceProvider;
        this.settingsStateProvider = settingsStateProvider;
        this.userLocationRepositoryProvider = userLocationRepositoryProvider;
        this.scheduleDarkModeChangeUseCaseProvider = scheduleDarkModeChangeUseCaseProvider;
        this.nightStateCheckerProvider = nightStateCheckerProvider;
    }

    /**
     * Static entry point; it is the same as calling the constructor.
     */
    public static ViewModelFactory4 create(Provider2<CoroutineContextHolder> coroutineContextHolderProvider, Provider2<HintSource> hintSourceProvider, Provider2<SettingsState2> settingsStateProvider, Provider2<UserLocationRepository> userLocationRepositoryProvider, Provider2<ScheduleDarkModeChangeUseCase> scheduleDarkModeChangeUseCaseProvider, Provider2<NightStateChecker> nightStateCheckerProvider) {
        ViewModelFactory4 viewModelFactory4 = new ViewModelFactory4(coroutineContextHolderProvider, hintSourceProvider, settingsStateProvider, userLocationRepositoryProvider, scheduleDarkModeChangeUseCaseProvider, nightStateCheckerProvider);
        return viewModelFactory4;
    }

    /**
     * Builds the manager from plain values, without going through providers.
     */
    public static AppThemeManagerImpl newInstance(CoroutineContextHolder coroutineContextHolder, HintSource hintSource, SettingsState2 settingsState2, UserLocationRepository userLocationRepository, ScheduleDarkModeChangeUseCase scheduleDarkModeChangeUseCase, NightStateChecker nightStateChecker) {
        AppThemeManagerImpl appThemeManagerImpl = new AppThemeManagerImpl(coroutineContextHolder, hintSource, settingsState2, userLocationRepository, scheduleDarkModeChangeUseCase, nightStateChecker);
        return appThemeManagerImpl;
    }
}
