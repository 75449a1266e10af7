/*
 * Shows the user's action history in a list, loaded from the server when online and from a saved
 * copy when offline. initViews builds the toolbar, list, spinners and pull-to-refresh. It then
 * checks the connection once at creation and either loads the cached JSON or installs a scroll
 * listener for paging. Online, reaching the last row starts fetchHistory on a new thread; its
 * success callback caches the first response after each reset, builds rows through parseActions
 * and createActionItem, and appends them to the adapter. isFirstLoad and isLoadingMore are the
 * shared state that resetList rewinds on pull-to-refresh.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.request.JsonRequest;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.adapter.ActionsAdapter;

import unnamed.NetworkUtils;

public class MyActionsActivity extends AppCompatActivity {

    private ListView listView;
    private ProgressBar progressBar, centerProgressBar;
    private ActionsAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * isFirstLoad marks the next successful response as the first since creation or a reset, so
     * that response replaces the cache. isLoadingMore blocks further scroll-triggered fetches and
     * is cleared only by resetList.
     */
    private boolean isFirstLoad = true;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and acts like the back button; any other
     * item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Must run from onCreate before anything touches the fields, since every view, the adapter and
     * both listeners are created here.
     */
    private void initViews() {
        setContentView(R.layout.activity_my_actions);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("فعالیت های من");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Resize the toolbar title through its private title view
        try {
            // Runs after setTitle, which is when the toolbar creates its title view. If the field
            // is absent, the exception is logged and the title keeps its default size.
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView barTitleView = (TextView) titleField.get(toolbar);
            barTitleView.setTextSize(getResources().getInteger(R.integer.action_title));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listView = (ListView) findViewById(R.id.listView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        centerProgressBar = (ProgressBar) findViewById(R.id.progressBarCenter);
        // The connection is checked only once, here. A later change in connectivity does not move
        // the screen between cached and online mode until the activity is created again.
        final boolean isOffline = !NetworkUtils.isConnected(getApplicationContext());
        // A pull-to-refresh hides the center spinner. Online, it also empties the list and resets
        // both paging flags; offline, it only stops the refresh spinner and keeps the cached list.
        swipeRefresh.setOnRefreshListener(() -> {
            centerProgressBar.setVisibility(View.INVISIBLE);
            if (isOffline) {
                swipeRefresh.setRefreshing(false);
                return;
            }
            resetList();
        });
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright);
        adapter = new ActionsAdapter(this);
        listView.setAdapter(adapter);

        // Offline, no scroll listener is set, so only the cached response is shown. If nothing was
        // saved or the saved text can't be parsed, the exception is caught and the list stays
        // empty.
        if (isOffline) {
            progressBar.setVisibility(View.INVISIBLE);
            centerProgressBar.setVisibility(View.INVISIBLE);
            try {
                JSONObject response = new JSONObject(getCachedHistory());
                adapter.addAll(parseActions(response));
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // Matches when the last visible row is the adapter's last item. With an empty
                    // adapter the target index is -1, which equals the last visible position of a
                    // list showing no rows, so an empty list also starts a fetch. isLoadingMore is
                    // set before the thread starts, so later scroll callbacks do not send a second
                    // request.
                    if (listView.getLastVisiblePosition() == adapter.getCount() - 1 && !isLoadingMore) {
                        isLoadingMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        new Thread(() -> {
                            fetchHistory();
                        }).start();
                    }
                }
            });
        }
        FontUtils.setViewsFont(this);
    }

    /**
     * Rewinds the paging state so the next response is treated as the first again and re-saved to
     * the cache. It also empties the adapter and shows the bottom spinner, so the next scroll
     * check can request data anew.
     */
    private void resetList() {
        isFirstLoad = true;
        isLoadingMore = false;
        adapter.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sends one historyLog request. On success, the first response after creation or a reset is
     * saved raw to the cache before parsing, an empty page adds nothing, and all three spinners
     * stop. On error the spinners stop and the list stays as it was. isLoadingMore stays true in
     * both cases.
     */
    private void fetchHistory() {
        JsonRequest.send(this, buildRequestParams(), response -> {
            if (isFirstLoad) {
                saveHistoryCache(response.toString());
                isFirstLoad = false;
            }
            ArrayList<ActionsAdapter.ActionItem> items = parseActions(response);
            if (items.size() > 0)
                addActions(items);
            progressBar.setVisibility(View.INVISIBLE);
            centerProgressBar.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(false);
        }, error -> {
            progressBar.setVisibility(View.INVISIBLE);
            centerProgressBar.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(false);
        });
    }

    /**
     * Reads res.data from the response and turns each element into an ActionItem. If res or data
     * is missing, the outer catch returns an empty list. An element missing any of action,
     * creationdatetime, data.title, score, historyDesc or url is logged and skipped, so one bad
     * row does not drop the rest.
     */
    private ArrayList<ActionsAdapter.ActionItem> parseActions(JSONObject response) {
        ArrayList<ActionsAdapter.ActionItem> actionItems = new ArrayList<>();
        try {
            JSONArray data = response.getJSONObject("res").getJSONArray("data");
            if (data == null || data.length() == 0)
                actionItems = new ArrayList<>();
            else
                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject action = data.getJSONObject(i);
                        String type = action.getString("action");
                        long time = action.getLong("creationdatetime");
                        String placeName = action.getJSONObject("data").getString("title");
                        String actionName = action.getString("score");
                        String historyDesc = action.getString("historyDesc");
                        String image = action.getString("url");
                        // Argument order matters here: title goes into createActionItem's
                        // actionName parameter and score goes into star.
                        actionItems.add(createActionItem(type, time, placeName, actionName, historyDesc, image));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actionItems;
    }

    private void addActions(ArrayList<ActionsAdapter.ActionItem> actionItems) {
        adapter.addAll(actionItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Every request sends the same fixed parameters, with page set to 1. resName holds res, the
     * same key parseActions reads the data from.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("module", "ZurichMobileV7");
        requestParams.put("method", "historyLog");
        requestParams.put("page", "1");
        requestParams.put("resName", "res");
        requestParams.put("uuid", "YOUR_API_UUID");
        return requestParams;
    }

    /**
     * Keeps one raw JSON string under HISTORY_LOG in the private CACHE preferences and replaces
     * any earlier copy. apply writes it in the background.
     */
    private void saveHistoryCache(String response) {
        SharedPreferences privateSharedPrefs = getSharedPreferences("CACHE", MODE_PRIVATE);
        SharedPreferences.Editor prefEdit = privateSharedPrefs.edit();
        prefEdit.putString("HISTORY_LOG", response);
        prefEdit.apply();
    }

    /**
     * Returns the saved response, or an empty string if nothing has been stored yet.
     */
    private String getCachedHistory() {
        SharedPreferences privateSharedPrefs = getSharedPreferences("CACHE", MODE_PRIVATE);
        return privateSharedPrefs.getString("HISTORY_LOG", "");
    }

    /**
     * Picks the row text by action type. AddBadge uses historyDesc unchanged with the fixed star
     * value -13, and UserRegistered uses historyDesc with the given star. Any other type fills
     * historyDesc's format placeholder with actionName: historyDesc "Reported at %s" with
     * actionName "Azadi" gives "Reported at Azadi".
     */
    private ActionsAdapter.ActionItem createActionItem(String type, long time, String actionName, String star,
                                                       String historyDesc, String image) {
        ActionsAdapter.ActionItem actionItem;
        if ("AddBadge".equals(type))
            actionItem = new ActionsAdapter.ActionItem(image, historyDesc, formatRelativeTime(time), "-13");
        else if ("UserRegistered".equals(type))
            actionItem = new ActionsAdapter.ActionItem(image, historyDesc, formatRelativeTime(time), star);
        else
            actionItem = new ActionsAdapter.ActionItem(image, String.format(historyDesc, actionName), formatRelativeTime(time), star);
        return actionItem;
    }

    /**
     * Turns a creation time in seconds into a relative label, measured against the current time,
     * also in seconds. Traced: 7200 s ago gives 2 plus hour_before, and 45 s gives 0 plus
     * minute_before. 1 day gives day_ago, 10 days gives 10 plus day_before, and 45 days gives 1
     * plus month_before. 365 days gives 12 months, and 800 days gives 2 plus year_before.
     */
    private String formatRelativeTime(Long creationTime) {
        String result = "";
        long currentTime = System.currentTimeMillis() / 1000L;
        try {
            String resultMinuteChar = getResources().getString(R.string.minute_before);
            String resultHourChar = getResources().getString(R.string.hour_before);
            String resultDayChar = getResources().getString(R.string.day_before);
            String resultMonthChar = getResources().getString(R.string.month_before);
            String resultYearChar = getResources().getString(R.string.year_before);
            String dayAgo = getResources().getString(R.string.day_ago);
            String yearAgo = getResources().getString(R.string.year_ago);
            // year_ago is the default label. It survives only for ages of 366 to 729 days, where
            // passedDay / 365 is exactly 1.
            result = yearAgo;

            int visitDateYear;
            int visitDateMonth;
            Long past = currentTime - creationTime;
            Long timeValue = 0L;
            int passedDay = (int) (past / 86400);
            if (passedDay == 0) {
                timeValue = past / 3600;
                if (timeValue > 0)
                    result = String.valueOf((int) (long) timeValue) + " " + resultHourChar;
                else {
                    timeValue = past / 60;
                    result = String.valueOf((int) (long) timeValue) + " " + resultMinuteChar;
                }
            } else if (passedDay > 0) {
                if (passedDay > 30) {
                    if (passedDay > 365) {
                        visitDateYear = passedDay / 365;
                        if (visitDateYear != 1) {
                            result = String.valueOf(visitDateYear) + " " + resultYearChar;
                        }
                    } else {
                        visitDateMonth = passedDay / 30;
                        result = String.valueOf(visitDateMonth) + " " + resultMonthChar;
                    }

                } else {
                    if (passedDay == 1) {
                        result = dayAgo;
                    } else {
                        result = String.valueOf(passedDay) + " " + resultDayChar;
                    }

                }
            } else {
                // A negative age, from a creation time in the future, gives an empty label. A
                // failed resource lookup in the catch below gives an empty label too.
                result = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }
}
