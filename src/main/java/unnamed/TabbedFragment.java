/*
 * Fragment showing two child pages in a ViewPager linked to a TabLayout, with the selected tab's
 * label in a bold typeface and the others in a regular one. onCreateView inflates the layout,
 * binds the views, then sets up the adapter, tabs, typefaces and selection listener.
 * onStateChanged recolours the container and tab bar and needs the views bound first. Typeface
 * changes reach each label by walking the TabLayout's child views, so they depend on that internal
 * layout.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;

public class TabbedFragment extends FlagObservingFragment {
    public RelativeLayout container;
    public View divider;
    public Typeface regularTypeface;
    public TabLayout tabLayout;
    public Typeface boldTypeface;
    public ViewPager viewPager;

    /**
     * Static bridge the selection listener uses to reach the private typeface setter.
     */
    public static void applyTabStyle(TabbedFragment fragment, TabLayout.Tab tab, boolean isSelected) {
        fragment.setTabTypeface(tab, isSelected);
    }


    private void setTabTypeface(TabLayout.Tab tab, boolean isSelected) {
        try {
            // Assumes the TabLayout's first child holds one LinearLayout per tab with the label
            // TextView as its second child; any mismatch or null is caught and only printed,
            // leaving the typeface unchanged.
            ViewGroup slidingTabGroup = (ViewGroup) this.tabLayout.getChildAt(0);
            LinearLayout tabView = (LinearLayout) slidingTabGroup.getChildAt(tab.getPosition());
                TextView textView = (TextView) tabView.getChildAt(1);
                Typeface typeface = isSelected ? this.boldTypeface : this.regularTypeface;
                textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(boolean flagEnabled) {

        int defaultTabIndicatorColor;
        int containerColor;
        int tabLayoutBackgroundColor;
        int scrollingTabsBackgroundColor;

        // The colours follow the flagValue field; the flagEnabled argument is not read.
        if (this.flagValue) {
            // 8 is View.GONE here, and 0 in the other branch is View.VISIBLE.
            this.divider.setVisibility(8);
            scrollingTabsBackgroundColor = getResources().getColor(ColorRes.indicatorFlagged);
            containerColor = getResources().getColor(ColorRes.containerFlagged);
            tabLayoutBackgroundColor = getResources().getColor(ColorRes.tabBarFlagged);
            // Opaque white for unselected tab text in the flagged state.
            defaultTabIndicatorColor = 0xFFFFFFFF;
        } else {
            this.divider.setVisibility(0);
            scrollingTabsBackgroundColor = getResources().getColor(ColorRes.indicatorDefault);
            containerColor = getResources().getColor(ColorRes.containerDefault);
            tabLayoutBackgroundColor = getResources().getColor(ColorRes.tabBarDefault);
            defaultTabIndicatorColor = getResources().getColor(ColorRes.tabTextDefault);
        }

        this.container.setBackgroundColor(containerColor);
        this.tabLayout.setBackgroundColor(tabLayoutBackgroundColor);
        this.tabLayout.setSelectedTabIndicatorColor(scrollingTabsBackgroundColor);
        // One colour serves as both the indicator and the selected text colour.
        this.tabLayout.setTabTextColors(defaultTabIndicatorColor, scrollingTabsBackgroundColor);
    }

    private void bindViews(View view) {
        this.viewPager = view.findViewById(ViewIds.viewPager);
        this.tabLayout = view.findViewById(ViewIds.tabLayout);
        this.divider = view.findViewById(ViewIds.divider);
        this.container = view.findViewById(ViewIds.container);
    }

    public static TabbedFragment newInstance() {
        // The arguments stay empty; nothing in this class reads them.
        Bundle args = new Bundle();
        TabbedFragment fragment = new TabbedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.tabbedFragment, container, false);
        bindViews(view);
        setupTabs();
        return view;
    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(PrimaryTabFragment.newInstance());
        titles.add(getString(StringIds.firstTabTitle));
        fragments.add(SecondaryTabFragment.newInstance());
        titles.add(getString(StringIds.secondTabTitle));
        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), fragments, titles);
        this.viewPager.setAdapter(adapter);
        // Turns off the pager's own state saving, so a saved page is not restored over the
        // starting page chosen below.
        this.viewPager.setSaveEnabled(false);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // With two pages the limit is 1, keeping the other page alive; a single page would pass
        // -1.
        this.viewPager.setOffscreenPageLimit(fragments.size() > 1 ? fragments.size() - 1 : -1);
        // Opens on the last page, index 1 for the two pages here.
        this.viewPager.setCurrentItem(adapter.getCount()-1);
        this.regularTypeface = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);
        this.boldTypeface = FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD);
        // Added after setCurrentItem, so the initial selection never reaches this listener; the
        // posted task below bolds that tab instead.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                TabbedFragment.applyTabStyle(TabbedFragment.this, tab, true);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                TabbedFragment.applyTabStyle(TabbedFragment.this, tab, false);
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Deferred with post to a later pass on the view's thread; it bolds whichever page the
        // pager shows at that point.
        this.tabLayout.post(() -> {
            setTabTypeface(tabLayout.getTabAt(viewPager.getCurrentItem()), true);
        });
    }
}
