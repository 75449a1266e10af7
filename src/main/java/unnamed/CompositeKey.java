/*
 * Holds parallel arrays of keys and values that are compared position by position. The values are
 * cloned at construction, so later writes to the caller's array leave this key unchanged.
 */
package unnamed;

public final class CompositeKey {
    public final d4h[] keys;
    public final rm6[] valueArray;
    public final u5m owner;
    public final Object tag;
    public final int size;

    public CompositeKey(d4h[] keys, rm6[] values, u5m owner, Object tag) {
        this.keys = keys;
        this.valueArray = (rm6[]) values.clone();
        this.owner = owner;
        this.tag = tag;
        this.size = keys.length;
    }

    public boolean matches(CompositeKey other) {
        // Only valueArray lengths are compared, yet keys[i] is read at each index, so keys must be
        // at least as long as valueArray on both sides.
        if (other == null || other.valueArray.length != this.valueArray.length) {
            return false;
        }
        for (int i = 0; i < this.valueArray.length; i++) {
            if (!matchesAt(other, i)) {
                return false;
            }
        }
        return true;
    }

    public boolean matchesAt(CompositeKey other, int i) {
        if (other == null) {
            return false;
        }
        return otm.c(this.keys[i], other.keys[i]) && otm.c(this.valueArray[i], other.valueArray[i]);
    }

    public boolean hasKey(int i) {
        return this.keys[i] != null;
    }
}
