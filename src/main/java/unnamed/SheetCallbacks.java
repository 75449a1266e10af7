/*
 * Callbacks for when a sheet opens and when it closes.
 */
package unnamed;

public interface SheetCallbacks {
    void onOpen();

    void onClose();
}
