/*
 * Returns Factory.currentCount(), narrowed to int and boxed, on every load call.
 */
package unnamed;

import java.util.List;

public final class CountProvider implements Provider3 {
    @Override
    public final Object load() {
        List items = RegisteredItems.all;
        return (int) Factory.currentCount();
    }
}
