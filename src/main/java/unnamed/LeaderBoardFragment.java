/*
 * Shows one leaderboard as a paged list, requesting 20 rows at a time from the leaderboard API and
 * appending each page as LeaderBoardCallback delivers it. Online, the first page is requested when
 * the view is created, and a scroll listener asks for the next page whenever the last row is
 * visible and no request is pending. Offline, the first-page JSON stored in the activity's
 * repository is shown instead. currentPage, firstLoad and loading are the shared paging state:
 * appendEntries advances the page, refresh resets it, and the callback caches a response only
 * while firstLoad is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.model.SimpleProfile;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.api.LeaderBoardApi;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;
import org.zenvevex.belrotro.ui.activity.LeaderBoardActivity;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import androidx.fragment.app.Fragment;
import okhttp3.ResponseBody;
import retrofit2.Call;
import org.belrotro.utils.FontUtils;

public class LeaderBoardFragment extends Fragment {
    public LeaderBoardAdapter adapter;
    public ImageView avatarImage;
    public LinearLayout contentLayout;
    /**
     * Zero-based page index sent with the next request. It advances only when a non-empty page is
     * appended.
     */
    public int currentPage;
    public LinearLayout emptyStateLayout;
    /**
     * True until the first page after creation or refresh has been cached.
     */
    public boolean firstLoad;
    public FrameLayout myRankLayout;
    public TextView scoreText;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int leaderBoardType;
    public LeaderBoardApi leaderBoardApi;
    /**
     * Set while a request is in flight. The scroll listener checks it so one request is not
     * started twice.
     */
    public boolean loading = false;
    public TextView rankText;
    public TextView usernameText;
    /**
     * Taken from the first page's data and -1 until then. A row click on this id opens the
     * own-profile screen instead of that player's profile.
     */
    public long currentPlayerId;

    public LeaderBoardFragment() {
        currentPage = 0;
        firstLoad = true;
        currentPlayerId = -1L;
    }

    /**
     * These static helpers let LeaderBoardCallback read and change the fragment's state and call
     * its private methods.
     */
    public static boolean isFirstLoad(LeaderBoardFragment fragment) {
        return fragment.firstLoad;
    }

    public static boolean isLoading(LeaderBoardFragment fragment) {
        return fragment.loading;
    }

    public static ProgressBar getProgressBar(LeaderBoardFragment fragment) {
        return fragment.progressBar;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(LeaderBoardFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static void setFirstLoad(LeaderBoardFragment fragment, boolean firstLoad) {
        fragment.firstLoad = firstLoad;
    }

    public static void setLoading(LeaderBoardFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static void requestPage(LeaderBoardFragment fragment) {
        fragment.loadPage();
    }

    public static ArrayList parse(LeaderBoardFragment fragment, JSONObject response) {
        return fragment.parseEntries(response);
    }

    public static void saveResponse(LeaderBoardFragment fragment, String json) {
        fragment.storeResponse(json);
    }

    public static void showEmptyState(LeaderBoardFragment fragment, boolean empty) {
        fragment.updateEmptyState(empty);
    }

    public static void addEntries(LeaderBoardFragment fragment, ArrayList entries) {
        fragment.appendEntries(entries);
    }

    public final View bindViews(View view) {
        ListView listView = view.findViewById(ViewIds.leaderBoardList);
        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout);
        progressBar = view.findViewById(ViewIds.progressBar);
        myRankLayout = view.findViewById(ViewIds.myRankLayout);
        avatarImage = view.findViewById(ViewIds.avatarImage);
        rankText = view.findViewById(ViewIds.rankText);
        usernameText = view.findViewById(ViewIds.usernameText);
        scoreText = view.findViewById(ViewIds.scoreText);
        contentLayout = view.findViewById(ViewIds.contentLayout);
        emptyStateLayout = view.findViewById(ViewIds.emptyStateLayout);

        // Pull to refresh discards the shown rows and reloads from page 0.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            refresh();
        });
        adapter = new LeaderBoardAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // When the language setting is "ar", row clicks do nothing.
            if (!LocaleSettings.getLanguage().equals("ar")) {
                LeaderBoardAdapter.Entry leaderBoardEntry = (LeaderBoardAdapter.Entry) adapter.getItem(position);
                long playerId = leaderBoardEntry.playerId;
                if (playerId == currentPlayerId) {
                    ProfileActivity.startFromSource(requireActivity(), "leader_board_item");
                } else {
                    ProfileActivity.startWithPlayerId(requireActivity(), playerId, "leader_board_item");
                }
            }
        });

        // Offline, only the cached first page is shown and no scroll listener is set, so no
        // further pages are requested.
        if (!NetworkUtils.isConnected(requireContext())) {
            loadFromCache();
        } else {
            loadPage();
            // Loads the next page once the end of the list is reached
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScroll(AbsListView view1, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // With 20 rows loaded and 8 visible starting at index 12, 12 + 8 == 20
                    // triggers the next page. An empty list never triggers a request here.
                    if (firstVisibleItem + visibleItemCount == totalItemCount
                            && totalItemCount != 0
                            && !loading) {
                        loadPage();
                    }
                }

                public void onScrollStateChanged(AbsListView view1, int scrollState) {
                }
            });
        }
        FontUtils.setViewsFont(getActivity(), (ViewGroup) view);
        return view;
    }

    /**
     * loading is set before the call is enqueued so scroll events during the request do not start
     * another. The callback clears it and hides the progress bar.
     */
    private void loadPage() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // Requests page currentPage with a page size of 20.
        Call<ResponseBody> call = leaderBoardApi.getLeaderBoard(leaderBoardType, currentPage, 20);
        call.enqueue(new LeaderBoardCallback(this));
    }

    private LeaderBoardRepository getLeaderBoardRepository() {
        // The host activity must be a LeaderBoardActivity, otherwise this cast throws.
        return ((LeaderBoardActivity) requireActivity()).getRepository();
    }

    private void updateEmptyState(boolean empty) {
        if (empty) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception from missing or unparseable cached data is logged and leaves the list
     * unchanged. loading is cleared only when the cache parses.
     */
    public final void loadFromCache() {
        swipeRefreshLayout.setRefreshing(false);
        try {
            String cached = getCachedJson();
            JSONObject response = new JSONObject(cached);
            ArrayList<LeaderBoardAdapter.Entry> entries = parseEntries(response);
            adapter.addAll(entries);
            adapter.notifyDataSetChanged();
            loading = false;
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Returns the rows of one response and, as a side effect, fills the player's own rank bar. It
     * returns an empty list when the fragment is detached or the items array is empty. On a
     * missing key the error is logged and the rows parsed before it are returned.
     */
    public final ArrayList<LeaderBoardAdapter.Entry> parseEntries(JSONObject response) {
        ArrayList<LeaderBoardAdapter.Entry> entries = new ArrayList<>();
        if (!isAdded() || getActivity() == null) {
            return entries;
        }

        try {
            JSONObject data = response.getJSONObject("data");
            JSONArray items = data.getJSONArray("items");
            int currentPosition = data.getInt("currentPosition");

            // The own-rank bar is hidden when no session is active or currentPosition is -1.
            if (!LoginManager.getInstance().isSessionActive() || currentPosition == -1) {
                myRankLayout.setVisibility(View.GONE);
            } else {
                myRankLayout.setVisibility(View.VISIBLE);
                // Rank, score, avatar and currentPlayerId are taken only while currentPage is 0,
                // so later pages do not rewrite them. The offline cache path also runs at page 0.
                if (currentPage == 0) {
                    int score = data.getInt("currentScore");
                    currentPlayerId = data.getLong("currentPlayerId");
                    String displayRank = data.getString("displayCurrentPosition");

                    SimpleProfile userInfo = SimpleProfile.getCachedProfile(requireContext());
                    if (userInfo != null && StringUtils.hasText(userInfo.userAvatar)) {
                        ImageLoader.get()
                                .setUrl(userInfo.userAvatar)
                                .setPlaceholder(DrawableIds.avatarPlaceholder)
                                .loadInto(avatarImage.getContext(), avatarImage);
                    }

                    rankText.setText(displayRank);
                    // The username comes from the fragment arguments under "username", not from
                    // the response.
                    usernameText.setText(getArguments().getString("username"));
                    scoreText.setText("" + score);
                }
            }

            if (items != null && items.length() != 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    long playerId = item.getLong("playerId");
                    String score = item.getString("value");
                    String name = item.getString("name");
                    String rank = item.getString("rank");
                    String title = item.getString("playerLevelTitle");
                    String pic = item.getString("pic");
                    entries.add(new LeaderBoardAdapter.Entry(playerId, score, name, rank, title, pic));
                }
                return entries;
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            Logger.logError(e);
            // Rows added before the failing item are still returned to the caller.
            return entries;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry an int "type". It selects both the leaderboard requested from the
        // API and the cache slot used in the repository.
        leaderBoardType = getArguments().getInt("type");
        leaderBoardApi = ApiClient.getLeaderBoardApi();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentLeaderBoard, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view lookup, listeners and the first load happen in bindViews, after the layout is
        // inflated.
        bindViews(view);
    }

    /**
     * Returns "" when detached, which makes the JSON parse in loadFromCache throw and be logged.
     */
    public final String getCachedJson() {
        if (isAdded() && getActivity() != null) {
            return getLeaderBoardRepository().getLeaderBoardName(leaderBoardType);
        } else {
            return "";
        }
    }

    /**
     * Resetting firstLoad makes the callback cache the first page of the new load.
     */
    public final void refresh() {
        currentPage = 0;
        firstLoad = true;
        adapter.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    /**
     * Skipped when detached, so a response that arrives after the fragment has left is not cached.
     */
    public final void storeResponse(String json) {
        if (isAdded() && getActivity() != null) {
            getLeaderBoardRepository().saveLeaderBoardName(json, leaderBoardType);
        }
    }

    /**
     * Called only for non-empty pages. Advancing currentPage here makes the next loadPage request
     * the following page, and clearing loading lets scrolling fetch it.
     */
    public final void appendEntries(ArrayList<LeaderBoardAdapter.Entry> entries) {
        currentPage++;
        adapter.addAll(entries);
        adapter.notifyDataSetChanged();
        loading = false;
    }
}
