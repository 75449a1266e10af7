package unnamed;

import android.view.KeyEvent;

import java.util.List;

/**
 * Receives key events together with modifier, mode, item and selection updates.
 */
public interface KeyEventListener2 {

    /**
     * @param event the key event
     */
    void onKeyEvent(KeyEvent event);

    void onFlagsChanged(boolean shiftActive, boolean controlActive, boolean altActive, boolean metaActive, boolean capsActive, boolean numActive);

    void onModeChanged(int mode);

    void onItemsChanged(List<? extends EditCommand> items);

    void onSelectionChanged(Selection2 selection);
}
