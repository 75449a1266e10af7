/*
 * Always throws Fragment.InstantiationException whose message joins the fragment name and suffix
 * with no separator, keeping the given cause.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentExceptionThrower {
    public static void throwFragmentInstantiationException(final Object fragmentName, final Object messageSuffix, final Exception cause) {
        throw new Fragment.InstantiationException("Unable to instantiate fragment " + fragmentName + messageSuffix, cause);
    }
}
