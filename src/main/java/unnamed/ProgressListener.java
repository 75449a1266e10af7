/*
 * Callback given an i5j anchor and an int index when an item changes.
 */
package unnamed;

public interface ProgressListener {
    void onItemChanged(i5j<?> anchor, int index);
}
