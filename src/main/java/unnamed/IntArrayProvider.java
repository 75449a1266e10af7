package unnamed;

import java.util.Collection;

public final class IntArrayProvider {
    /**
     * Returns a one-element array holding ResourceIds.ITEM_ID.
     */
    public final int[] toIntArray() {
        return v13.L0((Collection) clj.e(new Integer[]{ResourceIds.ITEM_ID}));
    }
}
