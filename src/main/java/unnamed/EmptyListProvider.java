/*
 * load returns FeatureFlags10.isOptionF() after first reading FlagDefaults.values.
 */
package unnamed;

import java.util.List;

public final class EmptyListProvider implements Loader2 {
    @Override
    public final Object load() {
        List list = FlagDefaults.values;
        return FeatureFlags10.isOptionF();
    }
}
