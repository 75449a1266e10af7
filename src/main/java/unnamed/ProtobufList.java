/*
 * Random-access raw List extended with a tail slice taken from an index, a lock operation and a
 * lock-state query.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ProtobufList extends List, RandomAccess {
    ProtobufList sliceFrom(int p0);

    void lock();

    boolean isLocked();
}
