/*
 * Picks a coordinate along a route by sampling candidate points and scoring them.
 * findBestCoordinate starts 120 past the sample at lastNodeIndex and interpolates candidates at
 * regular distances up to the route end. It measures each candidate's distance to the main route
 * nodes and checks the bounds, then returns the lowest-scoring candidate not within 25 of an
 * existing end, or the last sample's coordinate. Samples must be sorted by distance from start for
 * the binary search.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RouteMatcher {
    public static final Companion Companion = new Companion(null);

    public static int compareDistance(double distanceFromStart, RouteSample sample) {
        // The arguments are ordered so the binary search compares each sample's distance against
        // the target; the result is negative when the sample lies before it.
        return Double.compare(sample.getDistanceFromStart(), distanceFromStart);
    }

    /**
     * When mask bit 4 is set, d is replaced by the default stop threshold of 30; the last argument
     * is ignored.
     */
    public static double minDistanceToRoute$default(RouteMatcher routeMatcher, LatLng latLng, List list, double d, int i, Object obj) {
        if ((i & 4) != 0) {
            d = 30.0d;
        }
        return routeMatcher.minDistanceToRoute(latLng, list, d);
    }

    public final double candidateScore(CandidateInfo candidate, double targetDistance, List<LatLng> occupied) {
        // Lower is better: distance error, plus 10000 for lying within 30 of the main route, a
        // crowding penalty near occupied points, and 2000 when out of bounds. Example: error 50,
        // in bounds and far from everything, scores 50.
        return candidateDistanceError(candidate.getCandidate(), targetDistance) + nearRoutePenalty(candidate.getDistanceToMainRoute()) + proximityPenalty(candidate.getCandidate().getCoordinate(), occupied) + inBoundsPenalty(candidate.isInBounds());
    }

    public final double candidateDistanceError(Candidate candidate, double targetDistance) {
        return Math.abs(candidate.getDistanceFromStart() - targetDistance);
    }

    public final double proximityPenalty(LatLng coordinate, List<LatLng> occupied) {
        double penalty = 0.0d;
        for (LatLng latLng : occupied) {
            double distance = coordinate.equirectangularDistance(latLng);
            // Each occupied point closer than 40 adds 8000 times the squared closeness: 2000 at
            // distance 20 (8000*0.25), 8000 at 0, and nothing at 40 or more.
            penalty += distance < 40.0d ? 8000.0d * ((40.0d - distance) / 40.0d) * ((40.0d - distance) / 40.0d) : 0.0d;
        }
        return penalty;
    }

    public final double nearRoutePenalty(double distanceToMainRoute) {
        if (distanceToMainRoute < 30.0d) {
            return 10000.0d;
        }
        return 0.0d;
    }

    public final double inBoundsPenalty(boolean inBounds) {
        if (!inBounds) {
            return 2000.0d;
        }
        return 0.0d;
    }

    /**
     * Target distance for scoring: the midpoint of the first and last candidates, in list order,
     * that are in bounds and at least 30 from the main route. Example: valid candidates at 300 and
     * 700 give 500; with none valid, the midpoint of the fallback range is used.
     */
    public final double averageBoundary(List<CandidateInfo> candidates, double fallbackStart, double fallbackEnd) {
        List<CandidateInfo> validCandidates = new ArrayList<>();
        for (CandidateInfo candidate : candidates) {
            if (candidate.isInBounds() && candidate.getDistanceToMainRoute() >= 30.0d) {
                validCandidates.add(candidate);
            }
        }
        if (validCandidates.isEmpty()) {
            return (fallbackStart + fallbackEnd) / 2.0d;
        }
        return (((CandidateInfo) ListAccess.first(validCandidates)).getCandidate().getDistanceFromStart() + ((CandidateInfo) ListAccess.last(validCandidates)).getCandidate().getDistanceFromStart()) / 2.0d;
    }

    public final double searchRadius(List<RouteSample> samples, int lastNodeIndex) {
        // When no sample is found at lastNodeIndex, the search starts at 0 + 120 = 120.
        RouteSample routeSample = (RouteSample) ListAccess.getOrNull(samples, lastNodeIndex);
        return (routeSample != null ? routeSample.getDistanceFromStart() : 0.0d) + 120.0d;
    }

    public final double distanceToSegment(LatLng point, LatLng segmentStart, LatLng segmentEnd) {
        // Projects the three points onto a flat plane in metres, using 111000 m per degree of
        // latitude and shrinking longitude by the cosine of the point's latitude.
        double metersPerDegreeLng = Math.cos(Math.toRadians(point.getLat())) * 111000.0d;
        double lngMeters = point.getLng() * metersPerDegreeLng;
        double latMeters = point.getLat() * 111000.0d;
        double segmentStartLngMeters = segmentStart.getLng() * metersPerDegreeLng;
        double segmentStartLatMeters = segmentStart.getLat() * 111000.0d;
        double segmentEndLngMeters = segmentEnd.getLng() * metersPerDegreeLng;
        double segmentEndLatMeters = segmentEnd.getLat() * 111000.0d;
        double deltaX = segmentEndLngMeters - segmentStartLngMeters;
        double deltaY = segmentEndLatMeters - segmentStartLatMeters;
        double lengthSquared = (deltaX * deltaX) + (deltaY * deltaY);
        // A zero-length segment reduces to the distance to its start point.
        if (lengthSquared == 0.0d) {
            return Math.hypot(lngMeters - segmentStartLngMeters, latMeters - segmentStartLatMeters);
        }
        // t is the point's projection onto the segment as a fraction of its length, clamped to
        // 0..1 so points beyond an end measure to that end.
        double t = MathUtils2.clamp((((lngMeters - segmentStartLngMeters) * deltaX) + ((latMeters - segmentStartLatMeters) * deltaY)) / lengthSquared, 0.0d, 1.0d);
        return Math.hypot(lngMeters - (segmentStartLngMeters + (deltaX * t)), latMeters - (segmentStartLatMeters + (t * deltaY)));
    }

    public final double minDistanceToRoute(LatLng coordinate, List<RouteSample> samples, double stopWithinMeters) {
        // Fewer than two samples form no segment, so MAX_VALUE means no distance.
        if (samples.size() < 2) {
            return Double.MAX_VALUE;
        }
        // Long routes are walked in blocks of three segments.
        int sampleStep = samples.size() > 1000 ? 3 : 1;
        double minDistance = Double.MAX_VALUE;
        int lastIndex = samples.size() - 1;
        int startIndex = 0;
        while (startIndex < lastIndex) {
            // Every segment from startIndex up to startIndex+sampleStep is measured.
            int endIndex = MathUtils2.atMost(startIndex + sampleStep, lastIndex);
            for (int segmentIndex = startIndex; segmentIndex < endIndex; segmentIndex++) {
                double distance = distanceToSegment(coordinate, samples.get(segmentIndex).getNode().getCoordinate(), samples.get(segmentIndex + 1).getNode().getCoordinate());
                if (distance < minDistance) {
                    // Returns as soon as a segment is closer than stopWithinMeters, so below that
                    // threshold the value need not be the true minimum.
                    if (distance < stopWithinMeters) {
                        return distance;
                    }
                    minDistance = distance;
                }
            }
            startIndex += sampleStep;
        }
        return minDistance;
    }

    public final LatLng interpolateCoordinate(List<RouteSample> samples, double distanceFromStart) {
        // With fewer than two samples there is nothing to interpolate: the single sample's
        // coordinate is returned, or null for an empty list.
        if (samples.size() < 2) {
            RouteSample routeSample = (RouteSample) ListAccess.firstOrNull(samples);
            if (routeSample != null) {
                RouteNode node = routeSample.getNode();
                if (node != null) {
                    return node.getCoordinate();
                }
            }
            return null;
        }
        // Binary search over the whole list by distance from start; an exact hit returns that
        // sample's coordinate directly.
        int insertionIndex = CollectionsKt.binarySearch(samples, 0, 0, (Mapper<RouteSample, Integer>) routeSample2 -> compareDistance(distanceFromStart, routeSample2), 3, null);
        if (insertionIndex >= 0) {
            return samples.get(insertionIndex).getNode().getCoordinate();
        }
        // A miss encodes the insertion point as -(index)-1; index 0 lies before the first sample
        // and index size past the last, and both give null.
        int endIndex = (-insertionIndex) - 1;
        if (endIndex == 0 || endIndex >= samples.size()) {
            return null;
        }
        RouteSample start = samples.get(endIndex - 1);
        RouteSample end = samples.get(endIndex);
        double distanceSpan = end.getDistanceFromStart() - start.getDistanceFromStart();
        // Two samples at the same distance give the earlier one's coordinate, avoiding division by
        // zero.
        if (distanceSpan == 0.0d) {
            return start.getNode().getCoordinate();
        }
        // Linear interpolation in degrees; for example, samples at 100 and 200 with target 150
        // give ratio 0.5, the midpoint of their coordinates.
        double ratio = (distanceFromStart - start.getDistanceFromStart()) / distanceSpan;
        return new LatLng(start.getNode().getCoordinate().getLat() + ((end.getNode().getCoordinate().getLat() - start.getNode().getCoordinate().getLat()) * ratio), start.getNode().getCoordinate().getLng() + ((end.getNode().getCoordinate().getLng() - start.getNode().getCoordinate().getLng()) * ratio));
    }

    public final List<Candidate> buildCandidates(List<RouteSample> samples, double startDistance) {
        double endDistance = ListAccess.last(samples).getDistanceFromStart();
        double distanceSpan = endDistance - startDistance;
        // A start at or beyond the route end yields no candidates, and findBestCoordinate then
        // falls back to the last sample.
        if (distanceSpan <= 0.0d) {
            return CollectionsKt.emptyList();
        }
        // The step is the larger of 80 and a twenty-fifth of the span, giving at most about 26
        // candidates; span 1000 uses step 80, span 5000 uses step 200.
        double step = Math.max(80.0d, distanceSpan / 25.0d);
        List candidates = ListBuilderFactory.newBuilder();
        double distance = startDistance;
        while (distance <= endDistance) {
            LatLng coordinate = interpolateCoordinate(samples, distance);
            // Points that interpolate to null are skipped, so there can be fewer candidates than
            // steps taken.
            if (coordinate != null) {
                candidates.add(new Candidate(distance, coordinate));
            }
            distance += step;
        }
        return ListBuilderFactory.build(candidates);
    }

    public final boolean isNearAny(LatLng coordinate, List<LatLng> occupied) {
        Iterable iterable = occupied;
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (LatLng latLng : (Iterable<LatLng>) iterable) {
            // 25 is below the crowding radius of 40, so points between 25 and 40 from an occupied
            // point stay eligible but are penalised.
            if (coordinate.equirectangularDistance(latLng) < 25.0d) {
                return true;
            }
        }
        return false;
    }

    public final CandidateInfo createCandidateInfo(Candidate candidate, List<RouteSample> mainSamples, GeoBounds bounds) {
        // Uses the default stop threshold of 30 (mask 4); the early exit still leaves the value
        // below 30 whenever it truly is, which is all the 30 cutoffs in scoring test.
        return new CandidateInfo(candidate, minDistanceToRoute$default(this, candidate.getCoordinate(), mainSamples, 0.0d, 4, null), BoundsChecker.isInBounds(bounds, candidate.getCoordinate()));
    }

    public final LatLng selectBest(List<CandidateInfo> candidates, double targetDistance, List<LatLng> occupied) {
        LatLng best = null;
        double bestScore = Double.MAX_VALUE;
        for (CandidateInfo info : candidates) {
            // Candidates within 25 of an occupied point are excluded entirely; ties keep the
            // earlier candidate because only a strictly lower score wins.
            if (!isNearAny(info.getCandidate().getCoordinate(), occupied)) {
                double score = candidateScore(info, targetDistance, occupied);
                if (score < bestScore) {
                    best = info.getCandidate().getCoordinate();
                    bestScore = score;
                }
            }
        }
        return best;
    }

    public final LatLng findBestCoordinate(List<RouteSample> mainSamples, List<RouteSample> mainNodes, int lastNodeIndex, GeoBounds bounds, List<LatLng> existingEnds) {
        if (mainSamples.isEmpty()) {
            return null;
        }
        double startDistance = searchRadius(mainSamples, lastNodeIndex);
        List<Candidate> candidates = buildCandidates(mainSamples, startDistance);
        if (candidates.isEmpty()) {
            return ((RouteSample) ListAccess.last(mainSamples)).getNode().getCoordinate();
        }
        List<CandidateInfo> candidateInfos = new ArrayList<>(CollectionSizes.sizeOrDefault(candidates, 10));
        for (Candidate candidate : candidates) {
            // Distance to the route is measured against mainNodes, not mainSamples.
            candidateInfos.add(createCandidateInfo(candidate, mainNodes, bounds));
        }
        // Scores against the midpoint of the valid candidates, or the middle of the search range
        // when there are none.
        LatLng selected = selectBest(candidateInfos, averageBoundary(candidateInfos, startDistance, ((RouteSample) ListAccess.last(mainSamples)).getDistanceFromStart()), existingEnds);
        if (selected == null) {
            selected = ((RouteSample) ListAccess.last(mainSamples)).getNode().getCoordinate();
        }
        return selected;
    }

    /**
     * Pairs a sampled distance along the route with its interpolated coordinate; equality compares
     * both.
     */
    public static final class Candidate {
        public final LatLng coordinate;
        public final double distanceFromStart;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Candidate)) {
                return false;
            }
            Candidate candidate = (Candidate) other;
            if (Double.compare(this.distanceFromStart, candidate.distanceFromStart) != 0) {
                return false;
            }
            return Intrinsics.areEqual(this.coordinate, candidate.coordinate);
        }

        public int hashCode() {
            return (Double.hashCode(this.distanceFromStart) * 31) + this.coordinate.hashCode();
        }

        public String toString() {
            return "Candidate(distanceFromStart=" + this.distanceFromStart + ", coordinate=" + this.coordinate + ")";
        }

        public Candidate(double distanceFromStart, LatLng coordinate) {
            this.distanceFromStart = distanceFromStart;
            this.coordinate = coordinate;
        }

        public final LatLng getCoordinate() {
            return this.coordinate;
        }

        public final double getDistanceFromStart() {
            return this.distanceFromStart;
        }
    }

    /**
     * A candidate plus the measurements that scoring reads: distance to the main route and the
     * bounds test.
     */
    public static final class CandidateInfo {
        public final Candidate candidate;
        public final double distanceToMainRoute;
        public final boolean isInBounds;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CandidateInfo)) {
                return false;
            }
            CandidateInfo candidateInfo = (CandidateInfo) other;
            if (!Intrinsics.areEqual(this.candidate, candidateInfo.candidate)) {
                return false;
            }
            if (Double.compare(this.distanceToMainRoute, candidateInfo.distanceToMainRoute) != 0) {
                return false;
            }
            return this.isInBounds == candidateInfo.isInBounds;
        }

        public int hashCode() {
            return (((this.candidate.hashCode() * 31) + Double.hashCode(this.distanceToMainRoute)) * 31) + Boolean.hashCode(this.isInBounds);
        }

        public String toString() {
            return "CandidateInfo(candidate=" + this.candidate + ", distanceToMainRoute=" + this.distanceToMainRoute + ", isInBounds=" + this.isInBounds + ")";
        }

        public CandidateInfo(Candidate candidate, double distanceToMainRoute, boolean isInBounds) {
            this.candidate = candidate;
            this.distanceToMainRoute = distanceToMainRoute;
            this.isInBounds = isInBounds;
        }

        public final Candidate getCandidate() {
            return this.candidate;
        }

        public final double getDistanceToMainRoute() {
            return this.distanceToMainRoute;
        }

        public final boolean isInBounds() {
            return this.isInBounds;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
