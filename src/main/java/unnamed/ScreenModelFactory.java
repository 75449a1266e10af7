/*
 * Dagger factory for HintCalculator. It holds five providers and, on each get, takes one value
 * from each in constructor order and passes them to newInstance. create and newInstance are static
 * entry points, with and without providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenModelFactory implements Factory<HintCalculator> {
   public final Provider<FeatureLogger> loggerProvider;
   public final Provider<GuidanceData> guidanceDataProvider;
   public final Provider<PositionTracker> positionTrackerProvider;
   public final Provider<ClosestPointFinder> closestPointFinderProvider;
   public final Provider<DistanceCalculator> distanceCalculatorProvider;

   public ScreenModelFactory(Provider<FeatureLogger> loggerProvider, Provider<GuidanceData> guidanceDataProvider, Provider<PositionTracker> positionTrackerProvider, Provider<ClosestPointFinder> closestPointFinderProvider, Provider<DistanceCalculator> distanceCalculatorProvider) {
      this.loggerProvider = loggerProvider;
      this.guidanceDataProvider = guidanceDataProvider;
      this.positionTrackerProvider = positionTrackerProvider;
      this.closestPointFinderProvider = closestPointFinderProvider;
      this.distanceCalculatorProvider = distanceCalculatorProvider;
   }

   @Override
   public HintCalculator get() {
      // Builds a new HintCalculator on every call; this factory keeps no cache.
      return newInstance(this.loggerProvider.get(), this.guidanceDataProvider.get(), this.positionTrackerProvider.get(), this.closestPointFinderProvider.get(), this.distanceCalculatorProvider.get());
   }

   public static ScreenModelFactory create(Provider<FeatureLogger> loggerProvider, Provider<GuidanceData> guidanceDataProvider, Provider<PositionTracker> positionTrackerProvider, Provider<ClosestPointFinder> closestPointFinderProvider, Provider<DistanceCalculator> distanceCalculatorProvider) {
      return new ScreenModelFactory(loggerProvider, guidanceDataProvider, positionTrackerProvider, closestPointFinderProvider, distanceCalculatorProvider);
   }

   /**
    * Builds the object directly from ready values, without going through providers.
    */
   public static HintCalculator newInstance(FeatureLogger logger, GuidanceData guidanceData, PositionTracker positionTracker, ClosestPointFinder closestPointFinder, DistanceCalculator distanceCalculator) {
      return new HintCalculator(logger, guidanceData, positionTracker, closestPointFinder, distanceCalculator);
   }
}
