/*
 * Holds two references that clear() resets together to null.
 */
package unnamed;

@Deprecated
public final class ClearableHolder {

  public DownloadTask2 primary;

  public Format2 secondary;

  /** Clears both references. */
  public void clear() {
    primary = null;
    secondary = null;
  }
}
