/*
 * Declares the native entry points used by VectorEditEventListener, plus static SwigDirector hooks
 * that accept raw pointers and ints, wrap them as Java objects and call the matching listener
 * method. The hooks convert results back the other way: a point style becomes its pointer, a drag
 * result becomes its int, and booleans pass through. Select, deselect and each drag step have both
 * a plain and an Explicit entry point, while the style, modify and delete callbacks have one each.
 */
package org.zenvevex.layers;

import com.rallevia.geometry.Geometry;
import org.zenvevex.styles.PointStyle;
import org.zenvevex.ui.VectorElementDragInfo;
import com.rallevia.vectorelements.VectorElement;

public class VectorEditEventListenerModuleJNI {
    public static final native long new_VectorEditEventListener();

    public static final native void delete_VectorEditEventListener(long cPtr);

    public static final native void VectorEditEventListener_director_connect(VectorEditEventListener self, long cPtr, boolean cMemoryOwn, boolean weakGlobal);

    public static final native String VectorEditEventListener_swigGetClassName(long cPtr, VectorEditEventListener self);

    public static final native Object VectorEditEventListener_swigGetDirectorObject(long cPtr, VectorEditEventListener self);

    public static final native long VectorEditEventListener_swigGetRawPtr(long cPtr, VectorEditEventListener self);

    public static final native void VectorEditEventListener_change_ownership(VectorEditEventListener self, long cPtr, boolean takeOrRelease);

    /**
     * The int argument carries a VectorElementDragPointStyle value taken from swigValue().
     */
    public static final native long VectorEditEventListener_onSelectDragPointStyle(long cPtr, VectorEditEventListener self, long elementPtr, VectorElement element, int dragPointStyle);

    public static final native boolean VectorEditEventListener_onElementSelect(long cPtr, VectorEditEventListener self, long elementPtr, VectorElement element);

    public static final native boolean VectorEditEventListener_onElementSelectSwigExplicitVectorEditEventListener(long cPtr, VectorEditEventListener self, long elementPtr, VectorElement element);

    public static final native void VectorEditEventListener_onElementDeselected(long cPtr, VectorEditEventListener self, long elementPtr, VectorElement element);

    public static final native void VectorEditEventListener_onElementDeselectedSwigExplicitVectorEditEventListener(long cPtr, VectorEditEventListener self, long elementPtr, VectorElement element);

    public static final native void VectorEditEventListener_onElementModify(long cPtr, VectorEditEventListener self, long elementPtr, VectorElement element, long geometryPtr, Geometry geometry);

    public static final native void VectorEditEventListener_onElementDelete(long cPtr, VectorEditEventListener self, long elementPtr, VectorElement element);

    /**
     * Returns the int form of a VectorElementDragResult, which the listener maps back with
     * swigToEnum.
     */
    public static final native int VectorEditEventListener_onDragStart(long cPtr, VectorEditEventListener self, long dragInfoPtr, VectorElementDragInfo dragInfo);

    public static final native int VectorEditEventListener_onDragStartSwigExplicitVectorEditEventListener(long cPtr, VectorEditEventListener self, long dragInfoPtr, VectorElementDragInfo dragInfo);

    public static final native int VectorEditEventListener_onDragMove(long cPtr, VectorEditEventListener self, long dragInfoPtr, VectorElementDragInfo dragInfo);

    public static final native int VectorEditEventListener_onDragMoveSwigExplicitVectorEditEventListener(long cPtr, VectorEditEventListener self, long dragInfoPtr, VectorElementDragInfo dragInfo);

    public static final native int VectorEditEventListener_onDragEnd(long cPtr, VectorEditEventListener self, long dragInfoPtr, VectorElementDragInfo dragInfo);

    public static final native int VectorEditEventListener_onDragEndSwigExplicitVectorEditEventListener(long cPtr, VectorEditEventListener self, long dragInfoPtr, VectorElementDragInfo dragInfo);
    static {
        // Runs on first initialization of this class, which happens before any of its static
        // native methods first executes.
        swig_module_init();
    }

    public VectorEditEventListenerModuleJNI() {
    }

    public static final native void swig_module_init();

    public static long SwigDirector_VectorEditEventListener_onSelectDragPointStyle(VectorEditEventListener jself, long elementPtr, int dragPointStyle) {
        // The element is wrapped with ownership set. The int style is mapped by swigToEnum, and an
        // unknown value throws IllegalArgumentException. A null style from the listener comes back
        // as pointer 0.
        return PointStyle.getCPtr(jself.onSelectDragPointStyle(VectorElement.swigCreatePolymorphicInstance(elementPtr, true), VectorElementDragPointStyle.swigToEnum(dragPointStyle)));
    }

    public static boolean SwigDirector_VectorEditEventListener_onElementSelect(VectorEditEventListener jself, long elementPtr) {
        // The element is wrapped with ownership set, with its concrete class chosen by
        // VectorElement.swigCreatePolymorphicInstance; the listener's answer is returned as is.
        return jself.onElementSelect(VectorElement.swigCreatePolymorphicInstance(elementPtr, true));
    }

    public static void SwigDirector_VectorEditEventListener_onElementDeselected(VectorEditEventListener jself, long elementPtr) {
        // Wraps the element the same way as the select hook; nothing is returned.
        jself.onElementDeselected(VectorElement.swigCreatePolymorphicInstance(elementPtr, true));
    }

    public static void SwigDirector_VectorEditEventListener_onElementModify(VectorEditEventListener jself, long elementPtr, long geometryPtr) {
        // The element and the new geometry are both wrapped with ownership set before the listener
        // sees them.
        jself.onElementModify(VectorElement.swigCreatePolymorphicInstance(elementPtr, true), Geometry.swigCreatePolymorphicInstance(geometryPtr, true));
    }

    public static void SwigDirector_VectorEditEventListener_onElementDelete(VectorEditEventListener jself, long elementPtr) {
        // Wraps the element the same way as the select hook.
        jself.onElementDelete(VectorElement.swigCreatePolymorphicInstance(elementPtr, true));
    }

    public static int SwigDirector_VectorEditEventListener_onDragStart(VectorEditEventListener jself, long dragInfoPtr) {
        // The drag info is wrapped as an owning VectorElementDragInfo. The listener must return a
        // non-null result, because its int value is read from it.
        return jself.onDragStart(new VectorElementDragInfo(dragInfoPtr, true)).swigValue();
    }

    public static int SwigDirector_VectorEditEventListener_onDragMove(VectorEditEventListener jself, long dragInfoPtr) {
        // Converts the same way as the drag-start hook, so onDragMove must also return non-null.
        return jself.onDragMove(new VectorElementDragInfo(dragInfoPtr, true)).swigValue();
    }

    public static int SwigDirector_VectorEditEventListener_onDragEnd(VectorEditEventListener jself, long dragInfoPtr) {
        // Converts the same way as the drag-start hook, so the result must be non-null.
        return jself.onDragEnd(new VectorElementDragInfo(dragInfoPtr, true)).swigValue();
    }
}
