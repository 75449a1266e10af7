/*
 * One-method contract that takes a KeyEvent and returns a KeyHandlingResult.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler {
   KeyHandlingResult handleKeyEvent(KeyEvent event);
}
