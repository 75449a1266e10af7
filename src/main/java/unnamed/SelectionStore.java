/*
 * Offers HintState items as a flow, a selected index that can be read and set, and a way to add
 * items.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface SelectionStore {
    Flow<HintState> getItems();

    int getSelectedIndex();

    void setSelectedIndex(int i);

    void addItem(HintState item);
}
