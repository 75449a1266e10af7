/*
 * Key press and release callbacks returning a boolean, extending ModifierHolder.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener extends ModifierHolder {
  boolean onKeyDown(KeyEvent event);
  boolean onKeyUp(KeyEvent event);
}
