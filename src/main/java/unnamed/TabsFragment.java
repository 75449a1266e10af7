/*
 * A fragment showing two pages, the detailed Fragment2 and the OverviewFragment, in a ViewPager
 * linked to a TabLayout. The selected tab's label is bold and the others use the medium font.
 * onStateChanged recolors the tab area according to the inherited flag. onCreateView inflates,
 * binds the views and only then calls setupTabs, which relies on them.
 */
package unnamed;

import android.graphics.Color;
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

public class TabsFragment extends FlagObservingFragment {


    /**
     * These views stay null until bindViews runs in onCreateView.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View divider;
    public RelativeLayout tabContainer;
    /**
     * Loaded in setupTabs and read by setTabTypeface whenever the selection changes.
     */
    public Typeface regularFont, boldFont;

    private void bindViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(ResourceIds11.viewPager);
        tabLayout = (TabLayout) rootView.findViewById(ResourceIds11.tabLayout);
        divider = rootView.findViewById(ResourceIds11.divider);
        tabContainer = (RelativeLayout) rootView.findViewById(ResourceIds11.tabContainer);
    }

    public static TabsFragment newInstance() {

        // The arguments bundle is empty; the fragment reads no arguments.
        Bundle args = new Bundle();

        TabsFragment fragment = new TabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragmentTabs, container, false);
        // Must come before setupTabs, which dereferences viewPager and tabLayout.
        bindViews(view);
        setupTabs();
        return view;
    }

    private void setupTabs() {
        // fragments and titles run in parallel, so title i labels fragment i; the adapter receives
        // both.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Fragment2 detailedFragment = Fragment2.newInstance();
        fragments.add(detailedFragment);
        titles.add(getString(StringIds.detailedTabTitle));
        OverviewFragment overviewFragment = OverviewFragment.newInstance();
        fragments.add(overviewFragment);
        titles.add(getString(StringIds.overviewTabTitle));
        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With state saving off, the ViewPager does not restore its own page after recreation, and
        // the page set below applies.
        viewPager.setSaveEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
        // With two pages this gives a limit of 1, so the page that is not shown stays created.
        viewPager.setOffscreenPageLimit((fragments.size() > 1) ? fragments.size() - 1 : -1);
        // Opens on the last page, which is the overview at index 1.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        regularFont = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);
        boldFont = FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD);
        // Selecting applies the bold font, unselecting the regular font, and reselecting changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabTypeface(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTypeface(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing.
            }
        });
        // The first selection happens before the listener is added, so the initial bold font is
        // applied here; posting defers it until the tab views are laid out.
        tabLayout.post(() -> setTabTypeface(tabLayout.getTabAt(viewPager.getCurrentItem()), true));
    }

    /**
     * Assumes the view under tabLayout's first child, at index tab.getPosition(), has a TextView as its
     * second child. Any mismatch is caught and printed, and the font stays unchanged.
     */
    private void setTabTypeface(TabLayout.Tab tab, boolean isSelected) {
        try {
            TextView textView = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0))
                    .getChildAt(tab.getPosition()))
                    .getChildAt(1);
            textView.setTypeface(isSelected ? boldFont : regularFont);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(boolean flagValue) {
        int tabIndicatorColor;
        int tabBackground;
        int tabBackgroundSetting;
        int tabTextColor;
        // When enabled, the divider is hidden and the alternate colors with white text apply;
        // otherwise the divider shows and the standard colors apply.
        if (this.flagEnabled) {
            divider.setVisibility(View.GONE);
            tabIndicatorColor = getResources().getColor(ColorRes.tabIndicatorAlt);
            tabBackground = getResources().getColor(ColorRes.tabContainerAlt);
            tabBackgroundSetting = getResources().getColor(ColorRes.tabBackgroundAlt);
            tabTextColor = Color.WHITE;
        } else {
            divider.setVisibility(View.VISIBLE);
            tabIndicatorColor = getResources().getColor(ColorRes.tabIndicator);
            tabBackground = getResources().getColor(ColorRes.tabContainer);
            tabBackgroundSetting = getResources().getColor(ColorRes.tabBackground);
            tabTextColor = getResources().getColor(ColorRes.tabText);
        }
        tabContainer.setBackgroundColor(tabBackground);
        tabLayout.setBackgroundColor(tabBackgroundSetting);
        tabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
        // Unselected labels use tabTextColor and the selected label takes the indicator color.
        tabLayout.setTabTextColors(tabTextColor, tabIndicatorColor);
    }
}
