/*
 * Shows the offline maps screen: a tab bar over a view pager whose pages come from
 * TabPagerAdapter, plus an error panel that replaces the pager when something fails. onCreate
 * registers with EventBus, binds views and colors, then builds the tabs. The pages report back
 * through the OfflineView and DownloadListener callbacks, which switch between pager and error
 * panel. A retry click swaps the button for a progress bar and runs the listener set through
 * setOnRetryListener. An EventBus event with code 50 finishes the activity, and onDestroy
 * unregisters.
 */
package org.zenvevex.belrotro.offline.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.ThreadMode;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.ColorIds3;
import unnamed.DownloadListener;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LayoutIds9;
import unnamed.NotificationHelper;
import unnamed.OptimizationDialogFragment;
import unnamed.StringIds;
import unnamed.TabPagerAdapter;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OfflineActivity extends BaseActivity implements OfflineView, DownloadListener {

    public MaterialButton retryButton;
    public View.OnClickListener retryListener;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleView;
    public LinearLayout errorLayout;
    public ProgressBar progressBar;
    public ImageButton backButton;
    public TabPagerAdapter pagerAdapter;
    /**
     * Selects the second tab unless the launching intent carries an index extra.
     */
    public int activeFragmentIndex = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, OfflineActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // bindViews must run first: setupTabs uses tabLayout, viewPager and the index read from
        // the extras there.
        bindViews();
        setupTabs();

        NotificationHelper.scheduleFromBundle(this, getIntent().getExtras());
    }

    private void bindViews() {
        // The layout is set before applyColors because that method looks up views inside it.
        setContentView(LayoutIds9.activity_offline);
        applyColors();

        retryButton = findViewById(ViewIds.retry_button);
        progressBar = findViewById(ViewIds.retry_progress);
        backButton = findViewById(ViewIds.offline_back_button);
        tabLayout = findViewById(ViewIds.offline_tab_layout);
        viewPager = findViewById(ViewIds.offline_view_pager);
        titleView = findViewById(ViewIds.offline_error_text);
        errorLayout = findViewById(ViewIds.offline_error_layout);

        // The button always turns into a progress bar, even when no listener has been set;
        // showError or showDefaultError later turns it back.
        retryButton.setOnClickListener(v -> {
            retryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        Bundle extras = getIntent().getExtras();
        // A missing extra keeps the default index of 1.
        if (extras != null && extras.containsKey("OfflineService.EXTRA_ACTIVE_FRAGMENT_INDEX")) {
            activeFragmentIndex = extras.getInt("OfflineService.EXTRA_ACTIVE_FRAGMENT_INDEX");
        }
    }

    private void applyColors() {
        View statusBarBg = findViewById(ViewIds.status_bar_background);
        View activeTabViewEmpty = findViewById(ViewIds.active_tab_empty_view);
        View tabViewEmpty = findViewById(ViewIds.tab_empty_view);
        View barViewEmpty = findViewById(ViewIds.bar_empty_view);
        EdgeToEdgeUtils.applyContentPadding(this, findViewById(ViewIds.offline_root));
        EdgeToEdgeUtils.setupNavBarInsets(this,
            statusBarBg,
            activeTabViewEmpty,
            tabViewEmpty,
            barViewEmpty
        );

        // Surface color goes to the active tab strip and the system bars, toolbar color to the
        // status bar and the other two strips.
        int surfaceBg = ContextCompat.getColor(this, ColorIds3.surface_background);
        int toolbarBg = ContextCompat.getColor(this, ColorIds3.toolbar_background);
        EdgeToEdgeUtils.setBarsStyle(this, false, surfaceBg);
        statusBarBg.setBackgroundColor(toolbarBg);
        activeTabViewEmpty.setBackgroundColor(surfaceBg);
        tabViewEmpty.setBackgroundColor(toolbarBg);
        barViewEmpty.setBackgroundColor(toolbarBg);
    }


    @Override
    public void showDefaultError() {
        // Same panel switch as showError, but with the fixed offline error text.
        titleView.setText(StringIds.offline_error_message);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        titleView.setText(message);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorLayout() {
        // Leaves the text and the button or progress state as they are.
        viewPager.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    @Override
    public void onMessage(String message) {
        showError(message);
    }

    @Override
    public void onCacheListEmpty() {
        showDefaultError();
    }

    @Override
    public void setOnRetryListener(View.OnClickListener listener) {
        // The pages come back before the retry; a failing retry shows the error again.
        setOnRetryClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            listener.onClick(v);
        });
    }

    /**
     * An old map database is still on the device: the maps can be downloaded only after the
     * optimization, which the optimization dialog runs (once for both lists).
     */
    @Override
    public void onDatabaseFound() {
        // The message goes into the error panel, which also hides the pager.
        showError(getString(R.string.offline_optimization_required));
        // Both lists report it while they are created: shown after that, once.
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        errorLayout.post(() -> {
            // Posting runs this after the current work; showNow after the state is saved would
            // throw, and the tag lookup finds a dialog already shown by an earlier call, so only
            // one opens.
            if (!getSupportFragmentManager().isStateSaved()
                    && getSupportFragmentManager().findFragmentByTag(OptimizationDialogFragment.class.getName()) == null) {
                OptimizationDialogFragment.newInstance(night).showNow(getSupportFragmentManager(), OptimizationDialogFragment.class.getName());
            }
        });
    }

    public final void setupTabs() {
        // Linking before the adapter is set lets the tab bar fill its tabs from the adapter when
        // it is assigned.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // The stored index picks the starting page, for example 0 for the first tab.
        tabLayout.selectTab(tabLayout.getTabAt(activeFragmentIndex));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so the finished activity gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the poster is not blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent appEvent) {
        // Only event code 50 closes this screen
        switch (appEvent.getCommand()) {
            case 50:
                finish();
                break;
        }
    }
}
