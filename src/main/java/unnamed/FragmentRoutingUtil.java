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
        // One transaction object is reused for every match, and j() is called once per matching
        // fragment. If nothing matches, no finishing call is made. Any exception is printed and
        // swallowed, so fragments handled before a failure stay handled.
        try {
            r transaction = fragmentManager.s();
            // Iterate over the fragments in the manager
            for (e fragment : fragmentManager.B0()) {
                String fragmentTag = fragment.getTag();
                // Identify fragments managed by this routing util via the "ROUTING_" prefix tag
                if (fragmentTag != null && fragmentTag.startsWith("ROUTING_")) {
                    transaction.r(fragment).j();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload that passes {@code false} for the commit flag.
     */
    public static void detachFragment(FragmentManager fragmentManager, e fragment) {
        // Because false is always passed, this overload always ends with l().
        detachFragmentOrCommit(fragmentManager, fragment, false);
    }

    /**
     * Takes a fragment out of the manager; does nothing unless the fragment is currently added.
     */
    public static void detachFragmentOrCommit(FragmentManager fragmentManager, e fragment, boolean deferCommit) {
        try {
            // A null fragment, or one not currently added, leaves the manager untouched and starts
            // no transaction.
            if (fragment != null && fragment.isAdded()) {
                r beginTransaction = fragmentManager.s();
                r transaction = beginTransaction.r(fragment);
                
                // A true flag finishes with j() and a false one with l().
                if (deferCommit) {
                    transaction.j();
                } else {
                    transaction.l();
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
    public static void addRoutingFragment(int containerId, FragmentManager fragmentManager, e fragment, boolean commitImmediately) {
        addRoutingFragmentFull(containerId, fragmentManager, fragment, false, commitImmediately, false, null, null);
    }

    /**
     * Overload to place a routing fragment with explicit commit and reordering flags.
     */
    public static void addRoutingFragmentWithMode(int containerId, FragmentManager fragmentManager, e fragment, boolean commitImmediately, boolean allowReordering) {
        addRoutingFragmentFull(containerId, fragmentManager, fragment, false, commitImmediately, allowReordering, null, null);
    }

    /**
     * Full implementation allowing control over back stack, reordering, commit callback and commit mode.
     */
    public static void addRoutingFragmentFull(int containerViewId, FragmentManager fragmentManager, e fragment, boolean allowStateLoss, boolean commitImmediately, boolean allowReordering, String tagName, Runnable onCommit) {
        try {
            r transaction = fragmentManager.s();
            transaction.y(allowReordering);
            // Apply standard "ROUTING_" prefix to track these fragments in the manager
            transaction.t(containerViewId, fragment, "ROUTING_".concat(fragment.getClass().getName()));

            if (tagName != null) {
                transaction.g(tagName);
            }
            if (onCommit != null) {
                transaction.u(onCommit);
            }
            // The two flags pick exactly one of four finishing calls. The shorter overloads always
            // pass false for allowStateLoss, so they end with k() or i().
            if (allowStateLoss) {
                if (commitImmediately) {
                    transaction.l();
                } else {
                    transaction.j();
                }
            } else {
                if (commitImmediately) {
                    transaction.k();
                } else {
                    transaction.i();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
