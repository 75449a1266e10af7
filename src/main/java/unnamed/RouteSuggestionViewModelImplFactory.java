/*
 * Dagger factory that builds a RouteSuggestionViewModelImpl from five providers. get pulls one
 * value from each provider and passes them to provideInstance, which calls the constructor
 * directly. Nothing is cached, so each get yields a new view model.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteSuggestionViewModelImplFactory implements Factory<RouteSuggestionViewModelImpl> {
   public final Provider<AuthApi2> authBoundaryProvider;
   public final Provider<HintSource> clockProvider;
   public final Provider<Clock2> routeSuggestionEventLoggerProvider;
   public final Provider<RouteSuggestionEventLogger> routeSuggestionUseCaseProvider;
   public final Provider<RouteSuggestionUseCase> storeProvider;

   public RouteSuggestionViewModelImplFactory(Provider<HintSource> hintSource, Provider<AuthApi2> authApi, Provider<RouteSuggestionUseCase> useCase, Provider<RouteSuggestionEventLogger> eventLogger, Provider<Clock2> clock) {
      // Each field holds the provider of its declared type rather than what its name says:
      // clockProvider keeps the HintSource provider, storeProvider the use case,
      // routeSuggestionUseCaseProvider the event logger and routeSuggestionEventLoggerProvider the
      // clock.
      this.clockProvider = hintSource;
      this.authBoundaryProvider = authApi;
      this.storeProvider = useCase;
      this.routeSuggestionUseCaseProvider = eventLogger;
      this.routeSuggestionEventLoggerProvider = clock;
   }

   public static RouteSuggestionViewModelImplFactory create(Provider<HintSource> hintSource, Provider<AuthApi2> authApi, Provider<RouteSuggestionUseCase> useCase, Provider<RouteSuggestionEventLogger> eventLogger, Provider<Clock2> clock) {
      return new RouteSuggestionViewModelImplFactory(hintSource, authApi, useCase, eventLogger, clock);
   }

   public static RouteSuggestionViewModelImpl provideInstance(HintSource hintSource, AuthApi2 authApi, RouteSuggestionUseCase useCase, RouteSuggestionEventLogger eventLogger, Clock2 clock) {
      return new RouteSuggestionViewModelImpl(hintSource, authApi, useCase, eventLogger, clock);
   }

   public RouteSuggestionViewModelImpl get() {
      // Arguments follow the constructor order: hint source, auth API, use case, event logger,
      // clock.
      return provideInstance(this.clockProvider.get(), this.authBoundaryProvider.get(), this.storeProvider.get(), this.routeSuggestionUseCaseProvider.get(), this.routeSuggestionEventLoggerProvider.get());
   }
}
