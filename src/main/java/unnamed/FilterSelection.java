/*
 * Holds chip labels and a selected index whose state can be observed.
 */
package unnamed;

import java.util.List;

public interface FilterSelection {
    Observable2<Integer> getSelectedIndexState();

    List<String> getLabels();

    void setLabels(List<String> labels);

    void setSelectedIndex(Integer selectedIndex);
}
