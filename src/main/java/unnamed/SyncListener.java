/*
 * Callbacks for attaching, detaching, removing and destroying menu and action items.
 */
package unnamed;

public interface SyncListener {
    void onDetach(MenuItem2 item);
    void onRemove(ActionItem2 binding);
    void onAttach(ActionItem2 sink);
    void onDestroy(MenuItem2 viewContainer);
}
