/*
 * A Loader2 whose load call returns what FeatureFlags10.defaultValues() produces.
 */
package unnamed;

import java.util.List;

public final class DefaultValueProvider implements Loader2 {
    @Override
    public final Object load() {
        List defaults = DefaultLists.EMPTY_LIST;
        return FeatureFlags10.defaultValues();
    }
}
