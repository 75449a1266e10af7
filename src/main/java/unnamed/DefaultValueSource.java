/*
 * Loader returning ConfigValues.currentValue() cast to int, then boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class DefaultValueSource implements Loader2 {

    @Override
    public final Object load() {
        List items = DefaultLists.EMPTY_LIST;
        return (int) ConfigValues.currentValue();
    }
}
