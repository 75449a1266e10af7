/*
 * Forwards nested-scrolling calls from a child view to its ViewParent. Parents that implement zjd,
 * or akd for nestedScroll, get their own methods with the extra type argument. For the calls that
 * take a type, any other parent gets the platform ViewParent method only when that type is 0, and
 * gets nothing otherwise. An AbstractMethodError from a parent that lacks the platform method is
 * caught, so flings and scroll starts report false and the other calls do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

public final class ViewParentCompat {
    /**
     * Flings take no type argument and have no zjd branch, so every parent gets the platform call.
     */
    public static boolean nestedFling(ViewParent parent, View view, float f, float f2, boolean z) {
        try {
            return parent.onNestedFling(view, f, f2, z);
        } catch (AbstractMethodError unused) {
            Objects.toString(parent);
            return false;
        }
    }

    public static boolean nestedPreFling(ViewParent parent, View view, float f, float f2) {
        try {
            return parent.onNestedPreFling(view, f, f2);
        } catch (AbstractMethodError unused) {
            Objects.toString(parent);
            return false;
        }
    }

    public static void nestedPreScroll(ViewParent parent, View view, int i, int i2, int[] iArr, int i3) {
        if (parent instanceof zjd) {
            ((zjd) parent).l(view, i, i2, iArr, i3);
        } else if (i3 == 0) {
            try {
                parent.onNestedPreScroll(view, i, i2, iArr);
            } catch (AbstractMethodError unused) {
                Objects.toString(parent);
            }
        }
    }

    public static void nestedScroll(ViewParent parent, View view, int i, int i2, int i3, int i4, int i5, int[] iArr) {
        // An akd parent gets the full call, including iArr, and returns before iArr is touched.
        if (parent instanceof akd) {
            ((akd) parent).m(view, i, i2, i3, i4, i5, iArr);
            return;
        }
        // For other parents, i3 and i4, which sit where the platform method takes the unconsumed
        // distances, are added to iArr even when no dispatch follows. Example: iArr {0, 0} with i3
        // = 5 and i4 = -2 becomes {5, -2}, so iArr needs at least two slots.
        iArr[0] = iArr[0] + i3;
        iArr[1] = iArr[1] + i4;
        if (parent instanceof zjd) {
            ((zjd) parent).n(view, i, i2, i3, i4, i5);
        } else if (i5 == 0) {
            try {
                parent.onNestedScroll(view, i, i2, i3, i4);
            } catch (AbstractMethodError unused) {
                Objects.toString(parent);
            }
        }
    }

    public static void nestedScrollAccepted(ViewParent parent, View view, View view2, int i, int i2) {
        if (parent instanceof zjd) {
            ((zjd) parent).j(view, view2, i, i2);
        } else if (i2 == 0) {
            try {
                parent.onNestedScrollAccepted(view, view2, i);
            } catch (AbstractMethodError unused) {
                Objects.toString(parent);
            }
        }
    }

    public static boolean startNestedScroll(ViewParent parent, View view, View view2, int i, int i2) {
        if (parent instanceof zjd) {
            return ((zjd) parent).o(view, view2, i, i2);
        }
        // A plain parent with a nonzero type refuses the nested scroll.
        if (i2 != 0) {
            return false;
        }
        try {
            return parent.onStartNestedScroll(view, view2, i);
        } catch (AbstractMethodError unused) {
            Objects.toString(parent);
            return false;
        }
    }

    /**
     * Here i itself is the type argument, so a plain parent is only called when it is 0.
     */
    public static void stopNestedScroll(ViewParent parent, View view, int i) {
        if (parent instanceof zjd) {
            ((zjd) parent).k(view, i);
        } else if (i == 0) {
            try {
                parent.onStopNestedScroll(view);
            } catch (AbstractMethodError unused) {
                Objects.toString(parent);
            }
        }
    }
}
