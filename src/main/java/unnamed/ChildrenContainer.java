/*
 * Collects child widgets reported through onStop into a growable array and answers grouping and
 * anchor queries over them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ChildrenContainer extends Widget implements EventListener3 {
    public Widget[] children = new Widget[4];
    public int childCount = 0;

    @Override
    public void onStart(WidgetContainer eventLoop) {

    }

    /**
     * Ignores null and the container itself but keeps duplicates. A fifth child at capacity 4
     * makes childCount 5, so the array doubles to 8 before the store.
     */
    @Override
    public void onStop(Widget observer) {
        if (observer == this)
            return;
        if (observer == null)
            return;
        if (++childCount > children.length) {
            children = Arrays.copyOf(children, children.length * 2);
        }
        children[childCount - 1] = observer;
    }

    @Override
    public void onReset() {
        // Nulls every slot, not only the used ones, so references are dropped while the capacity
        // stays.
        this.childCount = 0;
        Arrays.fill(children, null);
    }

    /**
     * All children reach the visitor before any dependents are searched.
     */
    public void forEachChild(ArrayList<WidgetGroup> syibs, int bitmask, WidgetGroup visitor) {
        for (int i = 0; i < childCount; i++)
            visitor.add(children[i]);
        for (int i = 0; i < childCount; i++)
            Grouping.findDependents(children[i], bitmask, syibs, visitor);
    }

    /**
     * Returns the first anchor that is not -1, horizontal for axis 0 and vertical for axis 1;
     * other axes or no children give -1.
     */
    public int findAnchor(int axis) {
        for (int i = 0; i < childCount; i++) {
            Widget child = children[i];
            if (axis == 0 && child.horizontalAnchor != -1)
                return child.horizontalAnchor;
            if (axis == 1 && child.verticalAnchor != -1)
                return child.verticalAnchor;
        }
        return -1;
    }
}
