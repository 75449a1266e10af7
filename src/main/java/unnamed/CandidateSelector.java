/*
 * Picks one route from the given routes for the current navigator state. It asks candidateSource
 * for candidate ids near the anchor chainage and keeps the routes with those ids, in id order. It
 * then runs the matcher on each and keeps the route whose match passes distanceMetric's range
 * check, first against the reference and then against the current best. It returns null when an
 * input is missing or empty, when the channel is not allowed, or when no route qualifies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CandidateSelector {
  public final CandidateSource candidateSource;
  public final RouteMatcher matcher;
  public final DistanceMetric distanceMetric;

  public CandidateSelector(CandidateSource source, RouteMatcher matcher, DistanceMetric metric) {
    this.candidateSource = source;
    this.matcher = matcher;
    this.distanceMetric = metric;
  }
  
  public final Route selectBestCandidate(NavigatorLocation xState, 
                                   UpdateChannel activeChannel,  
                                   Double anchorChainage, 
                                   double referenceChainage,
                                   MenuSetting activeSetting, 
                                   float bearing, 
                                   List<Route> routes, 
                                   List<Alternative> alternatives, 
                                   SelectionParams params
    ) {
    Route best = null;
    // A null anchor or a null or empty list returns null before the channel check or any candidate
    // lookup.
    if (anchorChainage != null && alternatives != null && !alternatives.isEmpty() && routes != null && !routes.isEmpty()) {
      if (!ChannelChecks.isAllowed(activeChannel)) {
        return null;
      } else {
        Iterable<String> ids = this.candidateSource.findCandidateIds(anchorChainage, alternatives, params.getRadiusMeters(), params.getMaxCandidates());

        // Routes whose id was returned, in the order of the ids
        List<Route> candidates = new ArrayList<>();
        // Each id is matched by a linear search. Ids with no matching route are dropped, and when
        // ids repeat, the same route is added again.
        for (String itemId : ids) {
          Route found = null;
          for (Route route : routes) {
            if (Intrinsics.areEqual(route.getId(), itemId)) {
              found = route;
              break;
            }
          }
          if (found != null) {
            candidates.add(found);
          }
        }

        if (candidates.isEmpty()) {
          return null;
        } else {
          // bestDistance starts at referenceChainage and bestSetting at null. A null setting falls
          // back to activeSetting in the second range check.
          double bestDistance = referenceChainage;
          MenuSetting bestSetting = null;

          for (Route route : candidates) {
            RouteMatcher.MatchResult candidateResult = this.matcher.match(xState, activeChannel, bearing, route);
            // Routes for which the matcher returns null are skipped.
            if (candidateResult != null) {
              double candidateDistance = candidateResult.getDistance();
              MenuSetting candidateSetting = candidateResult.getSetting();
              // A route must pass the range check against referenceChainage and activeSetting.
              // Once a best exists, it must also pass against the best's distance and setting. So
              // with candidates A then B both passing, B replaces A and is returned.
              if (this.distanceMetric.isWithinRange(candidateDistance, candidateSetting, referenceChainage, activeSetting, params.getTolerance()) && (best == null || this.distanceMetric.isWithinRange(candidateDistance, candidateSetting, bestDistance, bestSetting == null ? activeSetting : bestSetting, params.getTolerance()))) {
                bestDistance = candidateDistance;
                bestSetting = candidateSetting;
                best = route;
              }
            }
          }

          return best;
        }
      }
    } else {
      return null;
    }
  }
}
