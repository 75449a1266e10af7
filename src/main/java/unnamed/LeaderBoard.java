package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The leaderboard titles answer: the tabs to show. Read from the server with Gson and cached
 * as the same JSON by LeaderBoardStore.
 */
public class LeaderBoard {
    public final List<UserTab> tabs;

    public LeaderBoard(List<UserTab> tabs) {
        this.tabs = tabs;
    }

    /**
     * Never null: an answer without tabs gives an empty list.
     */
    public List<UserTab> getTabs() {
        return tabs != null ? tabs : new ArrayList<>();
    }
}
