/*
 * Answers a load request with the flag list from FlagSource.getFlags().
 */
package unnamed;

import java.util.List;

public final class FlagLoader implements Loader2 {

    @Override
    public final Object load() {
        List list = ExperimentFlags.flags;
        return FlagSource.getFlags();
    }
}
