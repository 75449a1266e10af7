/*
 * Supplies one leaderboard fragment per tab to a view pager in reverse list order, each created
 * with the username and the tab type as arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class UserTabsAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final Context context;
    public final List<UserTab> tabs;
    public final String username;

    public UserTabsAdapter(FragmentManager fm, Context context, List<UserTab> tabs, String username) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        this.username = username;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 maps to the last tab: with 3 tabs, positions 0, 1 and 2 read indices 2, 1 and
        // 0, and getItem uses the same mapping.
        return tabs.get(tabs.size() - position - 1).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle b = new Bundle();
        b.putString("username", username);
        b.putInt("type", tabs.get(tabs.size() - position - 1).getType());
        return Fragment.instantiate(context, LeaderBoardFragment.class.getName(), b);
    }
}
