/*
 * Groups three item layout resource IDs as static final ints, inlined into callers at compile
 * time.
 */
package unnamed;

public final class LayoutResIds {

    public static final int ITEM_LAYOUT = 2131558930;
    public static final int ITEM_LAYOUT_SELECTED = 2131558931;
    public static final int ITEM_LAYOUT_COMPACT = 2131558932;

}
