/*
 * Empty FragmentManager subclass that adds no members or behavior of its own.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public class AppFragmentManager extends FragmentManager {
}
