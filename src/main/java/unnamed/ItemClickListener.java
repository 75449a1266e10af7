package unnamed;

/**
 * Receives a tapped list item with its adapter position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, int index);
}
