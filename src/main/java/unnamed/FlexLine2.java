/*
 * Mutable record of one line in a flex layout: the index range and list of its items, its main and
 * cross sizes, and its start and end positions on both axes. Every field is public and set by
 * callers; the getters read four of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FlexLine2 {
    public int firstIndex;
    public int lastIndex;
    public int crossSize = 0;
    public int mainSize = 0;
    public final List<FlexItem> items;
    public int[] indices = null;
    public boolean lastLine;
    public int crossStart;
    public int crossEnd;
    public int mainStart;
    public int mainEnd;
    public int firstIndexHint;

    public FlexItem firstItem;

    public FlexLine2() {
        items = new ArrayList<>();
        firstIndexHint = -1;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public int getCrossSize() {
        return crossSize;
    }

    public int getMainSize() {
        return mainSize;
    }

    public int getFirstIndex() {
        return firstIndex;
    }
}
