package unnamed;

import java.util.List;

public final class EmptyListSupplier implements Loader2 {

    @Override
    public final Object load() {
        // Reads the shared list so ListHolder is initialised before the check.
        List list = ListHolder.values;
        // Returns the availability flag, boxed as a Boolean.
        return ExperimentFlags.isAvailable();
    }
}
