/*
 * Holds a single layout resource id as a compile-time int constant.
 */
package unnamed;

public final class ViewLayoutIds {
    public static final int layoutId = 2130903043;
}
