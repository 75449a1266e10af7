/*
 * Holds one integer resource id constant, layoutResId.
 */
package unnamed;

public final class LayoutIds4 {
  public static final int layoutResId = 2130969108;
}
