/*
 * Dagger factory that builds an AppThemeManagerImpl from six providers. They supply a coroutine
 * context holder, a hint source, dark-mode settings state, the user location repository, a use
 * case that schedules dark-mode changes and a night-state checker. On every call, get() asks each
 * provider for a value, in constructor order, and passes the values to newInstance, so each call
 * yields a new manager. create wraps a set of providers into a factory. newInstance can also be
 * called directly with ready values, bypassing the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory4 implements Factory<AppThemeManagerImpl> {
    public final Provider<CoroutineContextHolder> coroutineContextHolderProvider;
    public final Provider<HintSource> hintSourceProvider;
    public final Provider<DarkModeSettingsState> settingsStateProvider;
    public final Provider<UserLocationRepository> userLocationRepositoryProvider;
    public final Provider<ScheduleDarkModeChangeUseCase> scheduleDarkModeChangeUseCaseProvider;
    public final Provider<NightStateChecker> nightStateCheckerProvider;

    @Override
    public AppThemeManagerImpl get() {
        CoroutineContextHolder coroutineContextHolder = (CoroutineContextHolder) this.coroutineContextHolderProvider.get();
        HintSource hintSource = (HintSource) this.hintSourceProvider.get();
        DarkModeSettingsState settingsState2 = (DarkModeSettingsState) this.settingsStateProvider.get();
        UserLocationRepository userLocationRepository = (UserLocationRepository) this.userLocationRepositoryProvider.get();
        ScheduleDarkModeChangeUseCase scheduleDarkModeChangeUseCase = (ScheduleDarkModeChangeUseCase) this.scheduleDarkModeChangeUseCaseProvider.get();
        NightStateChecker nightStateChecker = (NightStateChecker) this.nightStateCheckerProvider.get();
        return newInstance(coroutineContextHolder, hintSource, settingsState2, userLocationRepository, scheduleDarkModeChangeUseCase, nightStateChecker);
    }

    public ViewModelFactory4(Provider<CoroutineContextHolder> coroutineContextHolderProvider, Provider<HintSource> hintSourceProvider, Provider<DarkModeSettingsState> settingsStateProvider, Provider<UserLocationRepository> userLocationRepositoryProvider, Provider<ScheduleDarkModeChangeUseCase> scheduleDarkModeChangeUseCaseProvider, Provider<NightStateChecker> nightStateCheckerProvider) {
        super();
        this.coroutineContextHolderProvider = coroutineContextHolderProvider;
        this.hintSourceProvider = hintSourceProvider;
        this.settingsStateProvider = settingsStateProvider;
        this.userLocationRepositoryProvider = userLocationRepositoryProvider;
        this.scheduleDarkModeChangeUseCaseProvider = scheduleDarkModeChangeUseCaseProvider;
        this.nightStateCheckerProvider = nightStateCheckerProvider;
    }

    /**
     * Equivalent to calling the constructor; the providers are only stored, and nothing is queried
     * until get() runs.
     */
    public static ViewModelFactory4 create(Provider<CoroutineContextHolder> coroutineContextHolderProvider, Provider<HintSource> hintSourceProvider, Provider<DarkModeSettingsState> settingsStateProvider, Provider<UserLocationRepository> userLocationRepositoryProvider, Provider<ScheduleDarkModeChangeUseCase> scheduleDarkModeChangeUseCaseProvider, Provider<NightStateChecker> nightStateCheckerProvider) {
        ViewModelFactory4 viewModelFactory4 = new ViewModelFactory4(coroutineContextHolderProvider, hintSourceProvider, settingsStateProvider, userLocationRepositoryProvider, scheduleDarkModeChangeUseCaseProvider, nightStateCheckerProvider);
        return viewModelFactory4;
    }

    /**
     * Argument order matches the AppThemeManagerImpl constructor and has to stay in step with it
     * when that constructor changes.
     */
    public static AppThemeManagerImpl newInstance(CoroutineContextHolder coroutineContextHolder, HintSource hintSource, DarkModeSettingsState settingsState2, UserLocationRepository userLocationRepository, ScheduleDarkModeChangeUseCase scheduleDarkModeChangeUseCase, NightStateChecker nightStateChecker) {
        AppThemeManagerImpl appThemeManagerImpl = new AppThemeManagerImpl(coroutineContextHolder, hintSource, settingsState2, userLocationRepository, scheduleDarkModeChangeUseCase, nightStateChecker);
        return appThemeManagerImpl;
    }
}
