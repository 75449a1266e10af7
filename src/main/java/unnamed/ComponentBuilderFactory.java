/*
 * Dagger factory that builds a new CartoDrivingSnapper.Factory from four injected dependencies.
 * The constructor only stores the four providers. get resolves each provider in turn and passes
 * the results to provideBuilder, which calls the constructor. Callers that already hold the four
 * instances can call provideBuilder directly and skip the providers.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ComponentBuilderFactory implements Factory<CartoDrivingSnapper.Factory> {
   public final Provider<GeometryUtils> GeometryUtilsProvider;
   public final Provider<FrameDelayCalculator> FrameDelayCalculatorProvider;
   public final Provider<HubOsSingleton> hubOsSingletonProvider;
   public final Provider<CoroutineScope> coroutineScopeProvider;

   public ComponentBuilderFactory(
      Provider<GeometryUtils> GeometryUtilsProvider,
      Provider<FrameDelayCalculator> FrameDelayCalculatorProvider,
      Provider<HubOsSingleton> hubOsSingletonProvider,
      Provider<CoroutineScope> coroutineScopeProvider
   ) {
      this.GeometryUtilsProvider = GeometryUtilsProvider;
      this.FrameDelayCalculatorProvider = FrameDelayCalculatorProvider;
      this.hubOsSingletonProvider = hubOsSingletonProvider;
      this.coroutineScopeProvider = coroutineScopeProvider;
   }

   public static ComponentBuilderFactory create(
      Provider<GeometryUtils> GeometryUtilsProvider,
      Provider<FrameDelayCalculator> FrameDelayCalculatorProvider,
      Provider<HubOsSingleton> hubOsSingletonProvider,
      Provider<CoroutineScope> coroutineScopeProvider
   ) {
      return new ComponentBuilderFactory(
         GeometryUtilsProvider, FrameDelayCalculatorProvider, hubOsSingletonProvider, coroutineScopeProvider
      );
   }

   /**
    * Static, so no factory instance is needed. The arguments go straight to the constructor with
    * no null check here.
    */
   public static CartoDrivingSnapper.Factory provideBuilder(
      GeometryUtils GeometryUtils,
      FrameDelayCalculator FrameDelayCalculator,
      HubOsSingleton hubOsSingleton,
      CoroutineScope coroutineScope
   ) {
      return new CartoDrivingSnapper.Factory(GeometryUtils, FrameDelayCalculator, hubOsSingleton, coroutineScope);
   }

   @Override
   public CartoDrivingSnapper.Factory get() {
      return provideBuilder(
         this.GeometryUtilsProvider.get(),
         this.FrameDelayCalculatorProvider.get(),
         this.hubOsSingletonProvider.get(),
         this.coroutineScopeProvider.get()
      );
   }
}
