package unnamed;

/**
 * A flow of hint items plus a selected index that can be read and set.
 */
public interface SelectionStore {
    Flow2<HintState> getItems();

    int getSelectedIndex();

    void setSelectedIndex(int i);

    void addItem(HintState item);
}
