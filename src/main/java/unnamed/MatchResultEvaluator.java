/*
 * Turns four matcher verdicts into a MenuSetting holding an action and an alert type. Every
 * matcher is called on each evaluation, and the first true result in a fixed order decides the
 * outcome.
 */
package unnamed;

public final class MatchResultEvaluator {

    public final DistanceMatcher distanceMatcher;

    public final DegreeSpeedMatcher degreeSpeedMatcher;

    public final DegreeDistanceMatcher degreeDistanceMatcher;

    public final NameMatcher nameMatcher;

    public MatchResultEvaluator(DistanceMatcher distanceMatcher, DegreeSpeedMatcher degreeSpeedMatcher, DegreeDistanceMatcher degreeDistanceMatcher, NameMatcher nameMatcher) {
        this.distanceMatcher = distanceMatcher;
        this.degreeSpeedMatcher = degreeSpeedMatcher;
        this.degreeDistanceMatcher = degreeDistanceMatcher;
        this.nameMatcher = nameMatcher;
    }

    public final MenuSetting evaluate(String str, float f, double d, float f2, float f3, float f4) {
        // str goes to every matcher; f and d feed the distance checks, while f2, f3 and f4 feed
        // the degree checks.
        boolean byDistance = this.distanceMatcher.matches(str, f, d);
        boolean byDegreeAndSpeed = this.degreeSpeedMatcher.matches(str, f2, f3, f4);
        boolean byDegreeAndDistance = this.degreeDistanceMatcher.matches(str, f, d, f2, f3);
        boolean nearMatch = this.nameMatcher.matches(str);
        // The order is distance, then degree and speed, then degree and distance, then name. For
        // example, distance false, degree-and-speed true and name true gives NO_MATCH with
        // NO_MATCH_BY_DEGREE_AND_SPEED. NEAR_MATCH comes only when the name matcher alone is true,
        // and MATCH when none is.
        return byDistance ? new MenuSetting(RejectedAction.NO_MATCH, RejectedAlertType.NO_MATCH_BY_DISTANCE) : byDegreeAndSpeed ? new MenuSetting(RejectedAction.NO_MATCH, RejectedAlertType.NO_MATCH_BY_DEGREE_AND_SPEED) : byDegreeAndDistance ? new MenuSetting(RejectedAction.NO_MATCH, RejectedAlertType.NO_MATCH_BY_DEGREE_AND_DISTANCE) : nearMatch ? new MenuSetting(RejectedAction.NEAR_MATCH, RejectedAlertType.NONE) : new MenuSetting(RejectedAction.MATCH, RejectedAlertType.NONE);
    }
}
