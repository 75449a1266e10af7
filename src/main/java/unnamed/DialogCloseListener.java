package unnamed;

/**
 * Told when an appreciation dialog closes, however it was closed.
 */
public interface DialogCloseListener {
    void onClose();
}
