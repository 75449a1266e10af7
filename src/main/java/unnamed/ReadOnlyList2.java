package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A RandomAccess list with a lock state; sliceFrom takes a start index.
 */
public interface ReadOnlyList2 extends List, RandomAccess {
    ReadOnlyList2 sliceFrom(int p0);

    void lock();

    boolean isLocked();
}
