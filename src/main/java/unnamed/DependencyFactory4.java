/*
 * Dagger factory for CandidateManager that holds providers for its three constructor arguments. On
 * each get it pulls a value from every provider and builds a new manager, so this factory caches
 * no instance. The static create and newInstance methods build the factory or the manager
 * directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyFactory4 implements Factory<CandidateManager> {
    public final Provider<CandidateSelector> selectorProvider;
    public final Provider<CandidateSettings> settingsProvider;
    public final Provider<FeatureLogger> loggerProvider;

    public DependencyFactory4(Provider<CandidateSelector> selectorProvider, Provider<CandidateSettings> settingsProvider, Provider<FeatureLogger> loggerProvider) {
        this.selectorProvider = selectorProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static DependencyFactory4 create(Provider<CandidateSelector> selectorProvider, Provider<CandidateSettings> settingsProvider, Provider<FeatureLogger> loggerProvider) {
        return new DependencyFactory4(selectorProvider, settingsProvider, loggerProvider);
    }

    public static CandidateManager newInstance(CandidateSelector candidateSelector, CandidateSettings candidateSettings, FeatureLogger logger8) {
        return new CandidateManager(candidateSelector, candidateSettings, logger8);
    }

    @Override
    public CandidateManager get() {
        // Providers are queried in constructor argument order: selector, then settings, then
        // logger.
        return newInstance(this.selectorProvider.get(), this.settingsProvider.get(), this.loggerProvider.get());
    }
}
