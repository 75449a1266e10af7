package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.zenvevex.belrotro.radioPlayer.ui.fragments.StationListFragment;
import org.zenvevex.belrotro.radioPlayer.ui.fragments.StationSelector;

/**
 * The stations sheet's page: the radio's station list, whose pick goes to the sheet's selector.
 */
public class StationsPagerAdapter extends FragmentStateAdapter {
    private StationSelector stationSelector;

    public StationsPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setStationSelector(StationSelector stationSelector) {
        this.stationSelector = stationSelector;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        StationListFragment page = new StationListFragment();
        page.setStationSelector(stationSelector);
        return page;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
