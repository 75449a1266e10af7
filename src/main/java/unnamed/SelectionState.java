/*
 * Selection state. The count and the enabled flag are exposed as Flows and through setters, and
 * the selected ids are returned as a list.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface SelectionState {
    Flow<Integer> countFlow();

    Flow<Boolean> enabledFlow();

    List<Integer> getSelectedIds();

    boolean isEnabled();

    void setCount(int count);

    void setEnabled(boolean enabled);
}
