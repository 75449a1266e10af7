/*
 * Exposes the state_selector and root_layout view ids as two static constants.
 */
package unnamed;

public final class ViewIdPair {
  public static final int firstId = R.id.state_selector;

  public static final int secondId = R.id.root_layout;
}
