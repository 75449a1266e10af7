package unnamed;

import java.util.List;

/**
 * Selection count and enabled flag, which can be read directly or observed as flows.
 */
public interface SelectionState {
    Flow2<Integer> countFlow();

    Flow2<Boolean> enabledFlow();

    List<Integer> getSelectedIds();

    boolean isEnabled();

    void setCount(int i);

    void setEnabled(boolean z);
}
