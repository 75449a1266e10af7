package org.zenvevex.belrotro.inbox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.inbox.model.InboxCategory;
import org.zenvevex.belrotro.inbox.model.InboxMessage;
import org.zenvevex.belrotro.inbox.model.InboxViewModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.modules.core.inbox.storage.InboxStorage;
import app.modules.core.inbox.view.fragment.InboxMessagesFragment;
import app.modules.core.utils.IntentExtrasUtils;
import unnamed.FontLoader;
import unnamed.FontStyle;

public class InboxActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private InboxViewModel viewModel;

    /**
     * Opens the inbox with no extras, so handleExtras in onCreate receives null.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, InboxActivity.class);
        context.startActivity(intent);
    }

    private void initViews(){
        setContentView(R.layout.activity_inbox);

        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Must run before setupViewPager, because loadCategories and the adapter read the view
        // model this assigns.
        observeViewModel();
        setupToolbar();
        setupViewPager();
    }

    private void loadCategories(){
        // Cached categories win; the four built-in tabs are used only when the cache is empty.
        List<InboxCategory> cachedCategories = InboxStorage.getInstance(this).getCategories();
        // Items are added to this list in place, so observers of the category list are not
        // notified by this method.
        ArrayList<InboxCategory> categoryList = viewModel.getCategoryList().getValue();

        if (cachedCategories.size() > 0){
            categoryList.addAll(cachedCategories);
        } else {
            categoryList.add(new InboxCategory(0, getString(R.string.inbox_tab_title_1), 0));
            categoryList.add(new InboxCategory(1, getString(R.string.inbox_tab_title_2), 0));
            categoryList.add(new InboxCategory(2, getString(R.string.inbox_tab_title_3), 0));
            categoryList.add(new InboxCategory(3, getString(R.string.inbox_tab_title_4), 0));
        }

        // One empty message list per category, so message list i belongs to tab i.
        List<ArrayList<InboxMessage>> inboxList = new ArrayList<>();
        for (int i=0; i<categoryList.size(); i++){
            inboxList.add(new ArrayList<>());
        }
        viewModel.setAllMessages(inboxList);
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded so a repeated onCreate never registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initViews();
        IntentExtrasUtils.handleExtras(this, getIntent().getExtras());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode= ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event){
        // A MessageEvent with command 50 closes this screen.
        if (event.getCommand() == 50){
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void observeViewModel(){
        viewModel = new ViewModelProvider(this).get(InboxViewModel.class);

        viewModel.getCategoryList().observe(this, this::updateBadges);
    }

    private void updateBadges(ArrayList<InboxCategory> categoryArrayList) {
        // Badges are matched to tabs by index, so a list of a different length is ignored.
        if (categoryArrayList.size() != tabLayout.getTabCount()) return;
        for (int i=0; i<tabLayout.getTabCount(); i++) {
            BadgeDrawable tab = tabLayout.getTabAt(i).getOrCreateBadge();
            if (categoryArrayList.get(i).getUnread() > 0) {
                tab.setVisible(true);
                tab.setNumber(categoryArrayList.get(i).getUnread());
                tab.setBackgroundColor(getResources().getColor(R.color.badgeColor));
            } else {
                tab.setVisible(false);
                // The count is still stored while hidden, so the badge never keeps a stale number.
                tab.setNumber(categoryArrayList.get(i).getUnread());
            }
        }
    }

    private void setupViewPager(){
        loadCategories();
        viewPager.setAdapter(new InboxPagerAdapter(this));
        // Keeps every category page alive, e.g. four categories keep all four fragments when
        // switching tabs.
        viewPager.setOffscreenPageLimit(viewModel.getCategoryList().getValue().size());
        new TabLayoutMediator(tabLayout, viewPager, this::setTabTitle).attach();

        // The listener is added after attach, so the tab selected during attach does not pass
        // through onTabSelected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Walks the TabLayout's own child views: child 0 holds the tab views, and
                    // child 1 of a tab view is taken as its title. Any mismatch is caught and
                    // logged.
                    TextView tabTextView = (TextView)((LinearLayout)((ViewGroup)tabLayout
                            .getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    tabTextView.setTypeface(FontLoader.getInstance().getTypeface(InboxActivity.this, FontStyle.BOLD_FD));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView tabTextView = (TextView)((LinearLayout)((ViewGroup)tabLayout
                            .getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    tabTextView.setTypeface(FontLoader.getInstance().getTypeface(InboxActivity.this, FontStyle.REGULAR_FD));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Posted so the tab views exist before the first tab's title is made bold.
        tabLayout.post(this::applyBoldTypeface);
    }

    private void setTabTitle(@NonNull TabLayout.Tab tab, int position){
        tab.setText(viewModel.getCategoryList().getValue().get(position).getName());
    }

    private void applyBoldTypeface(){
        try {
            TextView tabTextView = (TextView)((LinearLayout)((ViewGroup)tabLayout
                    .getChildAt(0)).getChildAt(tabLayout.getTabAt(0).getPosition())).getChildAt(1);
            tabTextView.setTypeface(FontLoader.getInstance().getTypeface(InboxActivity.this, FontStyle.BOLD_FD));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public class InboxPagerAdapter extends FragmentStateAdapter
    {
        public InboxPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The page position is passed as the category index.
            return InboxMessagesFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            // Follows the current size of the category list.
            return viewModel.getCategoryList().getValue().size();
        }
    }
}
