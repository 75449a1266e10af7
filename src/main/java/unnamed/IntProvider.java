/*
 * Loader whose load returns ValueSource.fetch() cast to int, boxed as an Object.
 */
package unnamed;

import java.util.List;

public final class IntProvider implements Loader2 {
    @Override
    public final Object load() {
        List items = DefaultLists.ITEMS;
        return (int) ValueSource.fetch();
    }
}
