/*
 * Decides whether a reroute must be refused. It checks five conditions against the takeover
 * repository, the navigation session and the given menu setting, and adds one RerouteBlockReason
 * per failed check. The decision refuses exactly when at least one reason was collected. It keeps
 * all reasons in the order they were checked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RerouteReasonCollector {

    public final TakeoverRepository stateProvider;
    public final NavigationSession sessionState;

    public RerouteReasonCollector(TakeoverRepository stateProvider,
                                  NavigationSession sessionState) {
        this.stateProvider = stateProvider;
        this.sessionState = sessionState;
    }

    public final RerouteDecision collectReasons(MenuSetting menuSetting) {
        MapConfig2 cursorMode = stateProvider.getCursorMode();
        List<RerouteBlockReason> reasons = new ArrayList<>();

        if (stateProvider.isRerouting()) {
            reasons.add(RerouteBlockReason.REROUTING);
        }
        // A null cursor mode adds no reason; only a known mode that is not arrow blocks.
        if (cursorMode != null && !CursorModes.isArrow(cursorMode)) {
            reasons.add(RerouteBlockReason.CURSOR_MODE_IS_NOT_ARROW);
        }
        boolean reroutePossible = menuSetting.getRerouteState().isPossible();
        if (!reroutePossible) {
            reasons.add(RerouteBlockReason.REROUTE_POSSIBILITY);
        }

        boolean isSessionStarted = sessionState.isStarted();
        if (!isSessionStarted) {
            reasons.add(RerouteBlockReason.SESSION_NOT_START);
        }

        Map<Integer, CandidateItem> candidates = stateProvider.getCandidates();
        // A null candidates map counts the same as an empty one.
        if (candidates == null || candidates.isEmpty()) {
            reasons.add(RerouteBlockReason.NOT_ANY_ITEM);
        }

        // Example: session not started and no candidates, with all other checks passing, gives
        // refuse true with [SESSION_NOT_START, NOT_ANY_ITEM].
        boolean shouldRefuse = !reasons.isEmpty();
        return new RerouteDecision(shouldRefuse, reasons);
    }
}
