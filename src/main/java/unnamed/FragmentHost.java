package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The host for the current fragment and its title, back and lock state.
 */
public interface FragmentHost {
    Fragment getCurrentFragment();

    void reset();

    void setBackEnabled(boolean z);

    void setEnabledFlag(boolean z);

    void setLocked(boolean z);

    void setTitleText(String str);
}
