/*
 * Shows leaderboard tabs in a ViewPager. onCreate registers with EventBus and calls initViews,
 * which binds the views and calls loadData. Offline, loadData tries the cached board, a Gson
 * record in the "CACHE" SharedPreferences. If that fails it shows an error dialog whose retry runs
 * loadData again. Online, fetchLeaderBoard enqueues a Retrofit call handled by
 * LeaderBoardCallback, which reaches back through the static helpers to save, show tabs, toggle
 * layouts or report errors. pendingCall is kept so onDestroy can cancel it, and EventBus command
 * 50 finishes the screen.
 */
package org.zenvevex.belrotro.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.model.SimpleProfile;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.request.api.LeaderBoardApi;

import unnamed.ActionDialog;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import unnamed.LeaderBoard;
import retrofit2.Call;
import unnamed.ColorIds3;
import androidx.core.content.ContextCompat;
import unnamed.NetworkUtils;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FontLoader;
import unnamed.FontStyle;
import unnamed.LayoutIds9;
import unnamed.LeaderBoardRepository;
import unnamed.LeaderBoardStore;
import unnamed.LocaleSettings;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import okhttp3.ResponseBody;
import unnamed.StringIds;
import org.zenvevex.belrotro.utils.StringUtils;
import org.belrotro.utils.UiUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserTab;
import unnamed.UserTabsAdapter;
import unnamed.ViewIds;

public class LeaderBoardActivity extends BaseActivity {

    public LeaderBoardApi leaderBoardService;
    public Call<ResponseBody> pendingCall;
    public volatile LeaderBoardRepository leaderBoardRepository;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;

    // The leaderboard is not offered for the Arabic locale.
    public static void start(Activity context) {
        if (LocaleSettings.getLanguage().equals("ar")) {
            return;
        }
        context.startActivity(new Intent(context, LeaderBoardActivity.class));
    }

    /**
     * Static bridges that LeaderBoardCallback uses to reach this activity's instance methods.
     */
    public static boolean tryLoadCache(LeaderBoardActivity activity) {
        return activity.loadFromCache();
    }

    public static void showTabs(LeaderBoardActivity activity, List<UserTab> tabs) {
        activity.setupViewPager(tabs);
    }

    public static void saveResult(LeaderBoardActivity activity, LeaderBoard response) {
        activity.saveToCache(response);
    }

    public static void setLoading(LeaderBoardActivity activity, boolean visible) {
        activity.setLoadingVisible(visible);
    }

    public static void showErrorMessage(LeaderBoardActivity activity, String errorMsg) {
        activity.showErrorDialog(errorMsg);
    }

    private void initViews() {
        setContentView(LayoutIds9.activityLeaderBoard);
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false,
            ContextCompat.getColor(this, ColorIds3.lightBackground));
        contentLayout = (LinearLayout) findViewById(ViewIds.leaderBoardContent);
        emptyLayout = (LinearLayout) findViewById(ViewIds.leaderBoardEmpty);
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tabLayout);
        TextView title = (TextView) findViewById(ViewIds.pageTitle);
        title.setText(StringIds.leaderBoardTitle);
        findViewById(ViewIds.backButton).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // The service must be set before loadData, because fetchLeaderBoard calls it.
        leaderBoardService = ApiClient.getLeaderBoardApi();
        loadData();
    }

    public void back(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. A successful result for request 1011 rebuilds the whole screen, which
        // reloads the data.
        if (resultCode == -1 && requestCode == 1011) {
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        NotificationHelper.scheduleFromBundle(this, getIntent().getExtras());
    }

    @Override
    public void onDestroy() {
        // Cancels a request still in flight from fetchLeaderBoard.
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 50) {
            finish();
        }
    }

    /**
     * Must run after setupWithViewPager, which creates the tabs. The TabLayout's first child holds
     * one view per tab. Each tab gets a custom title view with the same text, an equal share of
     * the width (width 0, weight 1) with 4dp top and bottom margins, and the light font on every
     * TextView child.
     */
    public final void setupTabTypefaces() {
        View child = tabLayout.getChildAt(0);
        int tabCount = ((ViewGroup) child).getChildCount();
        for (int i = 0; i < tabCount; i++) {
            LayoutInflater layoutInflater = LayoutInflater.from(getBaseContext());
            View customView = layoutInflater.inflate(LayoutIds9.leaderBoardTabTitle, null);
            ViewGroup vgTab = (ViewGroup) ((ViewGroup) child).getChildAt(i);
            TabLayout.Tab g = tabLayout.getTabAt(i);
            ((TextView) customView).setText(g.getText().toString());
            g.setCustomView(customView);
            LinearLayout.LayoutParams paddingLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            int padding = UiUtils.dpToPx(getBaseContext(), 4.0f);
            paddingLp.setMargins(0, padding, 0, padding);
            vgTab.setLayoutParams(paddingLp);
            int childCount = vgTab.getChildCount();
            for (int tabChildCount = 0; tabChildCount < childCount; ++tabChildCount) {
                View tabViewChild = vgTab.getChildAt(tabChildCount);
                if (tabViewChild instanceof TextView) {
                    Typeface typeFaceObj = FontLoader.getInstance().getTypeface(this, FontStyle.LIGHT_FD);
                    ((TextView) tabViewChild).setTypeface(typeFaceObj);
                }
            }
        }
    }

    public final void fetchLeaderBoard() {
        // The call is stored so onDestroy can cancel it.
        pendingCall = leaderBoardService.getLeaderBoardTitles();
        LeaderBoardCallback leaderBoardCallback = new LeaderBoardCallback(this);
        pendingCall.enqueue(leaderBoardCallback);
    }

    /**
     * Double-checked lazy creation on the volatile field builds one store per activity, even if a
     * background thread asks first.
     */
    public LeaderBoardRepository getRepository() {
        if (leaderBoardRepository == null) {
            synchronized (this) {
                if (leaderBoardRepository == null) {
                    leaderBoardRepository = new LeaderBoardStore(
                        getApplicationContext().getSharedPreferences("CACHE", Context.MODE_PRIVATE), new Gson());
                }
            }
        }
        return leaderBoardRepository;
    }

    // A deep link may preselect a tab through its "tabposition" query parameter.
    public final int findSelectedTab(List<UserTab> tabs) {
        // Defaults to the last tab, or 0 when there are no tabs.
        int initialPage = tabs.isEmpty() ? 0 : tabs.size() - 1;
        if (getIntent().getData() != null) {
            String stringPosition = getIntent().getData().getQueryParameter("tabposition");
            if (StringUtils.hasText(stringPosition)) {
                int selectedFilterPosition;
                try {
                    selectedFilterPosition = Integer.parseInt(stringPosition);
                } catch (NumberFormatException e) {
                    return initialPage;
                }
                // The loop accepts the parsed value only within 0 to size-1. With 3 tabs, "1"
                // selects 1, while "5", "-1" or "x" all fall back to 2.
                for (int i = 0; i < tabs.size(); i++) {
                    if (selectedFilterPosition == i) {
                        return i;
                    }
                }
                return initialPage;
            }
            return initialPage;
        }
        return initialPage;
    }

    /**
     * Returns true only when cached tabs were actually handed to setupViewPager. A missing board,
     * an empty board or any exception gives false.
     */
    public final boolean loadFromCache() {
        try {
            LeaderBoard cached = getRepository().loadLeaderBoard();
            if (cached == null || cached.getTabs().isEmpty()) {
                return false;
            }
            setupViewPager(cached.getTabs());
            return true;
        } catch (Exception e) {
            Logger.logError(e);
            return false;
        }
    }

    public final void loadData() {
        // With no connection, the cache is the only source, and the error dialog appears only when
        // it has nothing.
        if (!NetworkUtils.isConnected(getBaseContext())) {
            if (!loadFromCache()) {
                showErrorDialog(getString(StringIds.noNetworkError));
                return;
            }
            return;
        }
        fetchLeaderBoard();
    }

    public final void setupViewPager(List<UserTab> tabs) {
        try {
            viewPager = findViewById(ViewIds.viewPager);
            // The username stays empty unless a session is active and a cached profile exists. The
            // adapter receives it together with the tabs.
            boolean isLogin = LoginManager.getInstance().isSessionActive();
            String username = "";
            if (isLogin) {
                SimpleProfile userProfile = SimpleProfile.getCachedProfile(this);
                if (userProfile != null) {
                    username = userProfile.username;
                }
            }
            UserTabsAdapter adapter = new UserTabsAdapter(getSupportFragmentManager(),
                this, tabs, username);
            viewPager.setAdapter(adapter);
            // A limit of tab count minus one keeps every page alive. With one tab this is 0, which
            // ViewPager raises to its default of 1.
            viewPager.setOffscreenPageLimit(tabs.size() - 1);
            int initialPage = findSelectedTab(tabs);
            viewPager.setCurrentItem(initialPage);
            // Tabs exist only after setupWithViewPager, which setupTabTypefaces needs.
            tabLayout.setupWithViewPager(viewPager);
            setupTabTypefaces();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public final void saveToCache(LeaderBoard response) {
        getRepository().saveLeaderBoard(response);
    }

    /**
     * True shows the empty layout and hides the content. False does the reverse.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showErrorDialog(String errorMsg) {
        // No dialog once finishing. Its first action retries loadData, and its second goes back.
        if (!isFinishing()) {
            ActionDialog errorDialog = new ActionDialog(this, errorMsg,
                v -> loadData()
            , v -> getOnBackPressedDispatcher().onBackPressed());
            errorDialog.show();
        }
    }
}
