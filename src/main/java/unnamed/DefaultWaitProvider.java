/*
 * Returns Factory.getDefaultWait narrowed to an int and boxed as the load result.
 */
package unnamed;

import java.util.List;

public final class DefaultWaitProvider implements Loader2 {
    @Override
    public final Object load() {
        List values = WaitDefaults.values;
        return (int) Factory.getDefaultWait();
    }
}
