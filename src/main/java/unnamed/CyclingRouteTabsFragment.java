/*
 * Fragment that shows two tabs, an instruction list and statistics, in a ViewPager linked to a
 * TabLayout, and restyles its header when the observed flag changes. onCreateView inflates the
 * layout, then bindViews stores the views in public fields, then setupViewPager builds the pages,
 * loads two typefaces and wires the tab listener. onStateChanged and setTabTypeface both
 * dereference those stored views and typefaces, so they are only usable after that sequence has
 * run. The selected tab's label is drawn bold and the others medium, by reaching into the
 * TabLayout's child views.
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

public class CyclingRouteTabsFragment extends  FlagObservingFragment {

     public ViewPager viewPager;
     public TabLayout tabLayout;
     public View divider;

     public RelativeLayout rootLayout;

     public Typeface boldTypeface;
     public Typeface mediumTypeface;

    /**
     * Must run before setupViewPager and onStateChanged, since both dereference these fields and
     * would throw NullPointerException on unbound views.
     */
    private void bindViews( View view) {
        viewPager = view.findViewById(ResourceIds11.view_pager);
        tabLayout = view.findViewById(ResourceIds11.tab_layout);
        divider = view.findViewById(ResourceIds11.divider);
        rootLayout = view.findViewById(ResourceIds11.root_layout);
    }

    /**
     * The arguments bundle is empty; it is attached so getArguments returns a Bundle rather than
     * null.
     */
    public static  CyclingRouteTabsFragment newInstance() {
         Bundle bundle = new Bundle();
         CyclingRouteTabsFragment tabsFragment = new CyclingRouteTabsFragment();
        tabsFragment.setArguments(bundle);
        return tabsFragment;
    }

    @Override
    public void onStateChanged(boolean state) {
         int textColor;
         int tabBackgroundColor;
         int rootBackgroundColor;
         int indicatorColor;
        // Branches on the inherited flagValue field, not on the state parameter; the alternate
        // palette also hides the divider, and textColor -1 is the color int for opaque white.
        if (flagValue) {
            divider.setVisibility(View.GONE);
            indicatorColor = getResources().getColor(ColorRes.tab_indicator_alt);
            rootBackgroundColor = getResources().getColor(ColorRes.header_background_alt);
            tabBackgroundColor = getResources().getColor(ColorRes.tab_background_alt);
            textColor = -1;
        } else {
            divider.setVisibility(View.VISIBLE);
            indicatorColor = getResources().getColor(ColorRes.tab_indicator);
            rootBackgroundColor = getResources().getColor(ColorRes.header_background);
            tabBackgroundColor = getResources().getColor(ColorRes.tab_background);
            textColor = getResources().getColor(ColorRes.tab_text);
        }
        rootLayout.setBackgroundColor(rootBackgroundColor);
        tabLayout.setBackgroundColor(tabBackgroundColor);
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        // Unselected tab text takes textColor and the selected tab's text takes the same color as
        // the indicator.
        tabLayout.setTabTextColors(textColor, indicatorColor);
    }

    public final void setupViewPager() {
         List<Fragment> fragments = new ArrayList<>();
         List<String> titles = new ArrayList<>();
        fragments.add(InstructionListFragment.newInstance());
        titles.add(getString(StringIds.items_tab_title));
        fragments.add(StatisticsFragment.newInstance());
        titles.add(getString(StringIds.statistics_tab_title));
         TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabAdapter);
        // With saving off the pager restores no position of its own, so after recreation the page
        // comes from the setCurrentItem call below.
        viewPager.setSaveEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
        // With the two pages here the limit is 2 - 1 = 1, so the page not shown stays attached
        // instead of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(fragments.size() > 1 ? fragments.size() - 1 : -1);
        // getCount is 2, so the pager opens on index 1, the statistics tab.
        viewPager.setCurrentItem(tabAdapter.getCount() - 1);
        // Both typefaces must be loaded before any setTabTypeface call, including the one posted
        // below.
        mediumTypeface = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);
        boldTypeface = FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD);
        // Selecting sets the bold typeface and unselecting the medium one; reselecting does nothing.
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
            }
        });
        // The listener was added after setupWithViewPager and setCurrentItem, so the initial
        // selection never reached it; posting defers the bolding until the tab views have been
        // laid out.
        tabLayout.post(() -> setTabTypeface(tabLayout.getTabAt(viewPager.getCurrentItem()), true));
    }


    /**
     * Walks the TabLayout's view tree: child 0 is the tab strip, the strip's child at the tab's
     * position is cast to LinearLayout, and its child 1 is cast to TextView. A null tab, a failed
     * cast or a missing child throws, is caught and printed, and the label keeps its current
     * typeface.
     */
    public final void setTabTypeface(TabLayout.Tab tab, boolean selected) {
        try {
             ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
            // The label is the second child of the tab's view.
            (
                (TextView) ((LinearLayout) viewGroup.getChildAt(tab.getPosition())).getChildAt(1))
                .setTypeface(selected ? boldTypeface : mediumTypeface);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates without attaching to the container, since the fragment manager attaches the
     * returned view itself.
     */
    @Override
    public View onCreateView( LayoutInflater layoutInflater,  ViewGroup viewGroup,  Bundle bundle) {
         View view = layoutInflater.inflate(LayoutRes.fragment_tabs, viewGroup, false);
        bindViews(view);
        setupViewPager();
        return view;
    }
}
