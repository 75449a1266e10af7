package unnamed;

/**
 * Builds a HintCalculator from five providers. Each call to get asks every provider again, so each
 * result is a new instance.
 */
public final class ScreenModelFactory implements Provider5<HintCalculator> {
   public final Provider2<Logger8> loggerProvider;
   public final Provider2<GuidanceData> guidanceDataProvider;
   public final Provider2<PositionTracker> positionTrackerProvider;
   public final Provider2<ClosestPointFinder> closestPointFinderProvider;
   public final Provider2<DistanceCalculator> distanceCalculatorProvider;

   /**
    * Parameter order matches newInstance and the HintCalculator constructor. Keep all three in
    * step when adding a dependency.
    */
   public ScreenModelFactory(Provider2<Logger8> loggerProvider, Provider2<GuidanceData> guidanceDataProvider, Provider2<PositionTracker> positionTrackerProvider, Provider2<ClosestPointFinder> closestPointFinderProvider, Provider2<DistanceCalculator> distanceCalculatorProvider) {
      this.loggerProvider = loggerProvider;
      this.guidanceDataProvider = guidanceDataProvider;
      this.positionTrackerProvider = positionTrackerProvider;
      this.closestPointFinderProvider = closestPointFinderProvider;
      this.distanceCalculatorProvider = distanceCalculatorProvider;
   }

   @Override
   public HintCalculator get() {
      return newInstance(this.loggerProvider.get(), this.guidanceDataProvider.get(), this.positionTrackerProvider.get(), this.closestPointFinderProvider.get(), this.distanceCalculatorProvider.get());
   }

   /**
    * The static create and newInstance let callers build either the factory or the calculator
    * without an existing factory.
    */
   public static ScreenModelFactory create(Provider2<Logger8> loggerProvider, Provider2<GuidanceData> guidanceDataProvider, Provider2<PositionTracker> positionTrackerProvider, Provider2<ClosestPointFinder> closestPointFinderProvider, Provider2<DistanceCalculator> distanceCalculatorProvider) {
      return new ScreenModelFactory(loggerProvider, guidanceDataProvider, positionTrackerProvider, closestPointFinderProvider, distanceCalculatorProvider);
   }

   public static HintCalculator newInstance(Logger8 logger, GuidanceData guidanceData, PositionTracker positionTracker, ClosestPointFinder closestPointFinder, DistanceCalculator distanceCalculator) {
      return new HintCalculator(logger, guidanceData, positionTracker, closestPointFinder, distanceCalculator);
   }
}
