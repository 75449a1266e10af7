/*
 * Sets an enabled flag and a position; exposes position and flag flows and an index list.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface ListSettings {
    void setEnabled(boolean enabled);

    void setPosition(int position);

    Flow<Integer> getPositions();

    Flow<Boolean> getFlags();

    List<Integer> getIndices();
}
