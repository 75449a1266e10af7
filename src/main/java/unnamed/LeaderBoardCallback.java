/*
 * Handles the reply to one leaderboard page request by reaching back into LeaderBoardFragment
 * through its static helpers. A 204 reply shows the empty state. Any other successful reply is
 * read as JSON; then, on the UI thread, it is cached if it is the first page, parsed, and any rows
 * are appended. Whatever the outcome, the loading flag is cleared and the refresh spinner and
 * progress bar are hidden, so scrolling can trigger the next page.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.logger.Logger;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardCallback implements Callback<ResponseBody> {
    public final LeaderBoardFragment fragment;

    /**
     * Creates a callback that delegates leaderboard response handling to the fragment.
     *
     * @param fragment the leaderboard fragment that owns response handling
     */
    public LeaderBoardCallback(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            if (response.code() == 204) {
                LeaderBoardFragment.showEmptyState(fragment, true);
            } else {
                LeaderBoardFragment.showEmptyState(fragment, false);
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // body.string() reads the whole body at once. A read or JSON error is
                        // logged and drops this page, leaving the list as it was.
                        String responseJson = body.string();
                        JSONObject jsonObject = new JSONObject(responseJson);

                        // If the fragment is detached, getActivity() is null and the parsed page
                        // is neither cached nor shown.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                // Only the first page is cached
                                if (LeaderBoardFragment.isFirstLoad(fragment)) {
                                    String jsonString = jsonObject.toString();
                                    LeaderBoardFragment.saveResponse(fragment, jsonString);
                                    LeaderBoardFragment.setFirstLoad(fragment, false);
                                }

                                ArrayList<LeaderBoardAdapter.Entry> entries = LeaderBoardFragment.parse(fragment, jsonObject);
                                // An empty page is not appended, so currentPage does not advance
                                // and the next scroll to the end asks for the same page again.
                                if (entries.size() > 0) {
                                    LeaderBoardFragment.addEntries(fragment, entries);
                                }
                            });
                        }
                    } catch (IOException | JSONException exception) {
                        Logger.logError(exception);
                    }
                }
            }
        }

        // This runs after every response, including error codes and 204, so the fragment is not
        // left marked as loading.
        LeaderBoardFragment.setLoading(fragment, false);
        LeaderBoardFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
        LeaderBoardFragment.getProgressBar(fragment).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // A network failure hides the empty state and shows the content area, keeping whatever
        // rows were already loaded.
        LeaderBoardFragment.showEmptyState(fragment, false);
        LeaderBoardFragment.getSwipeRefreshLayout(fragment).setRefreshing(false);
        LeaderBoardFragment.getProgressBar(fragment).setVisibility(View.INVISIBLE);
        LeaderBoardFragment.setLoading(fragment, false);
    }
}
