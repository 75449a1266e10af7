package unnamed;

/**
 * Offline copy of the leaderboard: the tab list and, per leaderboard type, the JSON of its first
 * page.
 */
public interface LeaderBoardRepository {
    void saveLeaderBoardName(String leaderBoardName, int rank);

    String getLeaderBoardName(int rank);

    void saveLeaderBoard(LeaderBoard leaderBoard);

    LeaderBoard loadLeaderBoard();
}
