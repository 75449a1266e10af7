/*
 * Holds a static store built by lp3.f with createDefault as its supplier. It also offers a check
 * of a time against a holder's table that returns false when the holder or its table is null.
 */
package unnamed;

public final class TimeRangeStore {
    public static final y8g<bbj> store = lp3.f(null, TimeRangeStore::createDefault, 1, null);

    // Default value of the store: no holder.
    public static bbj createDefault() {
        return null;
    }

    public static final y8g<bbj> getStore() {
        return store;
    }

    public static final boolean containsTime(bbj holder, long time) {
        ieb<i9j> table;
        if (holder != null && (table = holder.b()) != null) {
            return table.a(time);
        }
        return false;
    }
}
