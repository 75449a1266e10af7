/*
 * Each call to load returns the value of FeatureFlags10.getOptionA().
 */
package unnamed;

import java.util.List;

public final class EmptyProviderSource implements Loader2 {
    @Override
    public final Object load() {
        final List defaults = DefaultLists.EMPTY_LIST;
        return FeatureFlags10.getOptionA();
    }
}
