/*
 * Persists leaderboard data in SharedPreferences. Names for each rank are stored as plain strings
 * under keys built by leaderBoardKey, and one whole LeaderBoard is stored as Gson JSON under
 * KEY_LEADER_BOARD_LIST. Writes use apply, which updates the in-memory preferences at once and
 * writes to disk in the background.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LeaderBoardStore implements LeaderBoardRepository {
    public static final Companion Companion = new Companion(null);
    public static final String KEY_LEADER_BOARD = "LEADER_BOARD_";
    public static final String KEY_LEADER_BOARD_LIST = "LEADER_BOARD_LIST";
    public final Gson gson;
    public final SharedPreferences preferences;

    public LeaderBoardStore(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void saveLeaderBoardName(String leaderBoardName, int rank) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(leaderBoardKey(rank), leaderBoardName);
        editor.apply();
    }

    @Override
    public String getLeaderBoardName(int rank) {
        // Returns an empty string, not null, when no name was saved for that rank.
        return this.preferences.getString(leaderBoardKey(rank), "");
    }

    @Override
    public void saveLeaderBoard(LeaderBoard leaderBoard) {
        String json = this.gson.toJson(leaderBoard);
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(KEY_LEADER_BOARD_LIST, json);
        editor.apply();
    }

    @Override
    public LeaderBoard loadLeaderBoard() {
        // Null when nothing was saved, and in that case the method returns null without parsing.
        String json = this.preferences.getString(KEY_LEADER_BOARD_LIST, null);
        if (json != null) {
            return this.gson.fromJson(json, LeaderBoard.class);
        }
        return null;
    }

    public final String leaderBoardKey(int rank) {
        // Rank 3 gives the key LEADER_BOARD_3; a negative rank keeps its minus sign, as in
        // LEADER_BOARD_-1.
        return KEY_LEADER_BOARD + rank;
    }
}
