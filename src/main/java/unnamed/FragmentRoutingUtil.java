package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Provides utility methods for managing fragments tagged with the "ROUTING_" prefix.
 */
public class FragmentRoutingUtil {
    /**
     * Takes the fragments tagged with the "ROUTING_" prefix out of the manager.
     */
    public static void removeRoutingFragments(FragmentManager fragmentManager) {
        // One transaction object collects every match, and commitAllowingStateLoss() is called once after
        // the loop. If nothing matches, no finishing call is made. Any exception is printed and
        // swallowed.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            boolean hasRemovals = false;
            // Iterate over the fragments in the manager
            for (Fragment fragment : fragmentManager.getFragments()) {
                String fragmentTag = fragment.getTag();
                // Identify fragments managed by this routing util via the "ROUTING_" prefix tag
                if (fragmentTag != null && fragmentTag.startsWith("ROUTING_")) {
                    transaction.remove(fragment);
                    hasRemovals = true;
                }
            }
            if (hasRemovals) {
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload that passes {@code false} for the commit flag.
     */
    public static void detachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Because false is always passed, this overload always ends with commitNowAllowingStateLoss().
        detachFragmentOrCommit(fragmentManager, fragment, false);
    }

    /**
     * Takes a fragment out of the manager; does nothing unless the fragment is currently added.
     */
    public static void detachFragmentOrCommit(FragmentManager fragmentManager, Fragment fragment, boolean deferCommit) {
        try {
            // A null fragment, or one not currently added, leaves the manager untouched and starts
            // no transaction.
            if (fragment != null && fragment.isAdded()) {
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                FragmentTransaction transaction = beginTransaction.remove(fragment);
                
                // A true flag finishes with commitAllowingStateLoss() and a false one with commitNowAllowingStateLoss().
                if (deferCommit) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commitNowAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a routing fragment in a container without back stack entry or commit callback.
     * The tag is "ROUTING_" followed by the fragment's class name.
     */
    public static void addRoutingFragment(int containerId, FragmentManager fragmentManager, Fragment fragment, boolean commitImmediately) {
        addRoutingFragmentFull(containerId, fragmentManager, fragment, false, commitImmediately, false, null, null);
    }

    /**
     * Overload to place a routing fragment with explicit commit and reordering flags.
     */
    public static void addRoutingFragmentWithMode(int containerId, FragmentManager fragmentManager, Fragment fragment, boolean commitImmediately, boolean allowReordering) {
        addRoutingFragmentFull(containerId, fragmentManager, fragment, false, commitImmediately, allowReordering, null, null);
    }

    /**
     * Full implementation allowing control over back stack, reordering, commit callback and commit mode.
     */
    public static void addRoutingFragmentFull(int containerViewId, FragmentManager fragmentManager, Fragment fragment, boolean allowStateLoss, boolean commitImmediately, boolean allowReordering, String tagName, Runnable onCommit) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(allowReordering);
            // Apply standard "ROUTING_" prefix to track these fragments in the manager
            transaction.replace(containerViewId, fragment, "ROUTING_".concat(fragment.getClass().getName()));

            if (tagName != null) {
                transaction.addToBackStack(tagName);
            }
            if (onCommit != null) {
                transaction.runOnCommit(onCommit);
            }
            // The two flags pick exactly one of four finishing calls. The shorter overloads always
            // pass false for allowStateLoss, so they end with commitNow() or commit().
            if (allowStateLoss) {
                if (commitImmediately) {
                    transaction.commitNowAllowingStateLoss();
                } else {
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (commitImmediately) {
                    transaction.commitNow();
                } else {
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
