/*
 * Implements Loader2 so that each load call returns the result of ExperimentFlags.isSupported().
 */
package unnamed;

import java.util.List;

public final class EmptyDataProvider implements Loader2 {
    @Override
    public final Object load() {
        List providers = ProviderRegistry.providers;
        return ExperimentFlags.isSupported();
    }
}
