/*
 * Handles the leaderboard titles response. A 204 shows the empty layout. Any other success shows
 * the content, parses the body with Gson into a LeaderBoard, saves it and shows its tabs when
 * there are any. An unsuccessful status, a body read error or a transport failure falls back to
 * the cached board, and shows the load error only if the cache has nothing. Every effect goes
 * through LeaderBoardActivity's static helpers.
 */
package org.zenvevex.belrotro.ui.activity;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import unnamed.LeaderBoard;
import org.zenvevex.belrotro.logger.Logger;
import retrofit2.Response;
import okhttp3.ResponseBody;
import unnamed.StringIds;

public class LeaderBoardCallback implements Callback<ResponseBody> {
    public final LeaderBoardActivity activity;

    public LeaderBoardCallback(LeaderBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                // 204 counts as successful but carries no body, so it is treated as an empty
                // board.
                if (response.code() == 204) {
                    LeaderBoardActivity.setLoading(activity, true);
                    return;
                }
                LeaderBoardActivity.setLoading(activity, false);
                final ResponseBody responseBody = response.body();
                // A null body leaves the content layout visible with nothing loaded, and no error
                // is shown.
                if (responseBody != null) {
                    try {
                        // string() reads the whole body at once. A read failure lands in the
                        // IOException branch.
                        final LeaderBoard leaderBoardResponse = new Gson().fromJson(responseBody.string(), LeaderBoard.class);
                        // The result is cached even when it has no tabs, though loadFromCache
                        // later treats an empty board as a miss.
                        LeaderBoardActivity.saveResult(activity, leaderBoardResponse);
                        activity.runOnUiThread(() -> {
                            if (!leaderBoardResponse.getTabs().isEmpty()) {
                                LeaderBoardActivity.showTabs(activity, leaderBoardResponse.getTabs());
                            }
                        });
                    } catch (IOException e) {
                        Logger.logError(e);
                        showErrorIfNoCache();
                    }
                }
            } else {
                LeaderBoardActivity.setLoading(activity, false);
                showErrorIfNoCache();
            }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        LeaderBoardActivity.setLoading(activity, false);
        showErrorIfNoCache();
    }

    /**
     * Cache first, error dialog second. loadFromCache returns false for a missing or empty board.
     */
    public final void showErrorIfNoCache() {
        if (!LeaderBoardActivity.tryLoadCache(activity)) {
            LeaderBoardActivity.showErrorMessage(activity, activity.getString(StringIds.loadError));
        }
    }
}
