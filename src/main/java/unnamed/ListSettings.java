package unnamed;

import java.util.List;

/**
 * Positions are set one int at a time and observed as a flow.
 */
public interface ListSettings {
    void setEnabled(boolean enabled);

    void setPosition(int position);

    Flow2<Integer> getPositions();

    Flow2<Boolean> getFlags();

    List<Integer> getIndices();
}
