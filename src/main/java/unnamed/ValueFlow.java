/*
 * A flow that also exposes a current value that can be read without collecting.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface ValueFlow<T> extends Flow<T> {
    T getValue();
}
