/*
 * Sorts a reading into MATCH, NEAR_MATCH or NO_MATCH, each with a reason, using limits fetched
 * from the clock.
 */
package unnamed;

public final class MatchClassifier {

    public final DegreeDistanceChecker checker;

    public final Clock6 clock;

    public MatchClassifier(DegreeDistanceChecker checker, Clock6 clock) {
        this.checker = checker;
        this.clock = clock;
    }

    public final MenuSetting classify(String id, float heading, float distance, double deviation) {
        // Limits are read on every call, so a change made through the clock applies to the next
        // classification.
        MatchThresholds thresholds = clock.getMatchThresholds();
        float matchLimit = thresholds.getMatchLimit();
        float nearMatchLimit = thresholds.getNearMatchLimit();
        // The checker's veto wins first; otherwise limits are inclusive. With limits 5 and 10,
        // deviation 5 gives MATCH, 7 NEAR_MATCH, and 12 NO_MATCH by distance.
        return this.checker.isMismatch(id, deviation, heading, distance) ? new MenuSetting(MatchState.NO_MATCH, MismatchReason.NO_MATCH_BY_DEGREE_AND_DISTANCE) : (deviation <= matchLimit ? new MenuSetting(MatchState.MATCH, MismatchReason.NONE) : (deviation <= nearMatchLimit ? new MenuSetting(MatchState.NEAR_MATCH, MismatchReason.NONE) : new MenuSetting(MatchState.NO_MATCH, MismatchReason.NO_MATCH_BY_DISTANCE)));
    }
}
