/*
 * A contract for a screen host that reports its current fragment, resets, and takes back, enabled,
 * locked and title settings.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentHost {
    Fragment getCurrentFragment();

    void reset();

    void setBackEnabled(boolean enabled);

    void setEnabledFlag(boolean enabled);

    void setLocked(boolean locked);

    void setTitleText(String title);
}
