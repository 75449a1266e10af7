/*
 * Two-tab pager adapter. The constructor builds one DownloadListFragment with newInstance(false)
 * and one with newInstance(true). Positions 0 and 1 map to those fragments and to two string
 * resources for their titles.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.fragment.app.Fragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public ArrayList<DownloadListFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, Context context) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // page's fragment is resumed.
        super(fm, 1);
        this.context = context;

        DownloadListFragment downloading = DownloadListFragment.newInstance(false);
        DownloadListFragment finished = DownloadListFragment.newInstance(true);

        fragments = new ArrayList<>(Arrays.asList(downloading, finished));
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two fragments and the two titled positions.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(StringIds.downloading_title);
            case 1:
                return context.getString(StringIds.finished_title);
            default:
                // Any position other than 0 or 1 gets an empty title.
                return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance on every call for a given position.
        return fragments.get(position);
    }
}
