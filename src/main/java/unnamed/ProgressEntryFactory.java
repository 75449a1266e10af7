/*
 * Builds a progress entry whose end time interpolates linearly within the current step.
 */
package unnamed;

public final class ProgressEntryFactory {
   public final ProgressEntry createEntry(String routeKey, double actualDistance, NavigatorStep navigatorStep, int index, double stepOffset) {
      // Example: offset 50 on a step of distance 200 and duration 40 gives 0.25 × 40 = 10, then
      // getTotalDuration is added; a zero distance gives infinity or NaN.
      double ratio = stepOffset / navigatorStep.getStep().getDistance();
      double endTime = ratio * navigatorStep.getStep().getDuration();
      return new ProgressEntry(routeKey, index, actualDistance, stepOffset, endTime + navigatorStep.getTotalDuration());
   }
}
