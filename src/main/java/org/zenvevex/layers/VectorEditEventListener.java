/*
 * Connects a native editing listener to Java so that subclasses can decide how elements are
 * selected, dragged, modified and deleted, using the same pointer-and-ownership scheme as the
 * other listeners in this package. The no-argument constructor allocates and connects the native
 * object, while swigCreatePolymorphicInstance maps an existing pointer back to a Java object. Each
 * callback turns its Java arguments into raw pointers with getCPtr. Drag results travel as ints,
 * and VectorElementDragResult.swigToEnum turns them back into constants.
 */
package org.zenvevex.layers;

import java.lang.reflect.Constructor;

import com.rallevia.geometry.Geometry;
import org.zenvevex.styles.PointStyle;
import org.zenvevex.ui.VectorElementDragInfo;
import com.rallevia.utils.Log;
import com.rallevia.vectorelements.VectorElement;

/**
* Interface class for handling vector element edit events and element editing.
*/
public class VectorEditEventListener {
    public long swigCPtr;
    public boolean swigCMemOwn;
    /**
     * Clears ownership first, so delete only zeroes the pointer and leaves the native object in
     * place.
     */
    public void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

   

    /**
     * Updates the Java flag, then tells the native side, so both agree on which one frees the
     * object.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        VectorEditEventListenerModuleJNI.VectorEditEventListener_change_ownership(this, this.swigCPtr, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        VectorEditEventListenerModuleJNI.VectorEditEventListener_change_ownership(this, this.swigCPtr, false);
    }

    public VectorEditEventListener(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(VectorEditEventListener obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Pointer 0 gives null, and a pointer already tied to a Java instance gives that instance.
     * Otherwise the native class name picks a class in org.zenvevex.layers, which is built through
     * its (long, boolean) constructor.
     */
    public static VectorEditEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
        if(cPtr == 0L) {
            return null;
        } else {
            Object director = VectorEditEventListenerModuleJNI.VectorEditEventListener_swigGetDirectorObject(cPtr, null);
            if(director != null) {
                return (VectorEditEventListener)director;
            } else {
                String className = VectorEditEventListenerModuleJNI.VectorEditEventListener_swigGetClassName(cPtr, null);

                VectorEditEventListener polymorphicObject;
                try {
                    // A missing class, a missing constructor or a failed cast is logged, and null
                    // is returned instead of throwing.
                    Class<?> c = Class.forName("org.zenvevex.layers." + className);
                    Constructor<?> ctor = c.getDeclaredConstructor(new Class[]{Long.TYPE, Boolean.TYPE});
                    Object instance = ctor.newInstance(new Object[]{Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
                    polymorphicObject = (VectorEditEventListener)instance;
                } catch (Exception e) {
                    Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
                    polymorphicObject = null;
                }

                return polymorphicObject;
            }
        }
    }

    /**
     * Repeat calls do nothing once the pointer is zeroed, and native memory is released only while
     * this wrapper owns it.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorEditEventListenerModuleJNI.delete_VectorEditEventListener(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        // Releases owned native memory at finalization if delete was not called.
        this.delete();
    }

    public VectorEditEventListener() {
        // This wrapper owns the new native object, and director_connect ties it to this instance
        // with weakGlobal set to true.
        this(VectorEditEventListenerModuleJNI.new_VectorEditEventListener(), true);
        VectorEditEventListenerModuleJNI.VectorEditEventListener_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public String swigGetClassName() {
        return VectorEditEventListenerModuleJNI.VectorEditEventListener_swigGetClassName(this.swigCPtr, this);
    }

    public Object swigGetDirectorObject() {
        return VectorEditEventListenerModuleJNI.VectorEditEventListener_swigGetDirectorObject(this.swigCPtr, this);
    }

    public long swigGetRawPtr() {
        return VectorEditEventListenerModuleJNI.VectorEditEventListener_swigGetRawPtr(this.swigCPtr, this);
    }

    /** Returns the point style to use for a drag point of the given element, or null. */
    public PointStyle onSelectDragPointStyle(VectorElement element, VectorElementDragPointStyle dps) {
        // dps must be non-null because its int value is read. A 0 result becomes null, and any
        // other pointer is wrapped as an owning PointStyle of its concrete class.
        long cPtr = VectorEditEventListenerModuleJNI.VectorEditEventListener_onSelectDragPointStyle(this.swigCPtr, this, VectorElement.getCPtr(element), element, dps.swigValue());
        return cPtr == 0L?null:PointStyle.swigCreatePolymorphicInstance(cPtr, true);
    }

    /** 
   Called when an element is selected for editing.
   Returns whether the selection is accepted.
  */
    public boolean onElementSelect(VectorElement element) {
        // The plain entry point is chosen only for an object of exactly this class; subclasses,
        // including overrides that call super, use the Explicit entry point.
        return this.getClass() == VectorEditEventListener.class?VectorEditEventListenerModuleJNI.VectorEditEventListener_onElementSelect(this.swigCPtr, this, VectorElement.getCPtr(element), element):VectorEditEventListenerModuleJNI.VectorEditEventListener_onElementSelectSwigExplicitVectorEditEventListener(this.swigCPtr, this, VectorElement.getCPtr(element), element);
    }

    public void onElementDeselected(VectorElement element) {
        // Uses the same class test as onElementSelect: exactly this class takes the plain entry
        // point, and any subclass takes the Explicit one.
        if(this.getClass() == VectorEditEventListener.class) {
            VectorEditEventListenerModuleJNI.VectorEditEventListener_onElementDeselected(this.swigCPtr, this, VectorElement.getCPtr(element), element);
        } else {
            VectorEditEventListenerModuleJNI.VectorEditEventListener_onElementDeselectedSwigExplicitVectorEditEventListener(this.swigCPtr, this, VectorElement.getCPtr(element), element);
        }

    }

    /** 
   Called when an element is edited, with its new geometry.
  */
    public void onElementModify(VectorElement element, Geometry geometry) {
        // There is a single native entry point here, and it is called whatever the object's class.
        VectorEditEventListenerModuleJNI.VectorEditEventListener_onElementModify(this.swigCPtr, this, VectorElement.getCPtr(element), element, Geometry.getCPtr(geometry), geometry);
    }

    /** 
   Called when an element is deleted.
  */
    public void onElementDelete(VectorElement element) {
        // Like onElementModify, this always calls its single native entry point with no class
        // check.
        VectorEditEventListenerModuleJNI.VectorEditEventListener_onElementDelete(this.swigCPtr, this, VectorElement.getCPtr(element), element);
    }

    /** These functions are called when drag begins, drag moves, drag ends respectively. */
    public VectorElementDragResult onDragStart(VectorElementDragInfo dragInfo) {
        // swigToEnum maps the native int back to a constant and throws IllegalArgumentException
        // for a value with no constant; the class test matches onElementSelect.
        return VectorElementDragResult.swigToEnum(this.getClass() == VectorEditEventListener.class?VectorEditEventListenerModuleJNI.VectorEditEventListener_onDragStart(this.swigCPtr, this, VectorElementDragInfo.getCPtr(dragInfo), dragInfo):VectorEditEventListenerModuleJNI.VectorEditEventListener_onDragStartSwigExplicitVectorEditEventListener(this.swigCPtr, this, VectorElementDragInfo.getCPtr(dragInfo), dragInfo));
    }

    public VectorElementDragResult onDragMove(VectorElementDragInfo dragInfo) {
        // Uses the same dispatch and int-to-enum conversion as onDragStart.
        return VectorElementDragResult.swigToEnum(this.getClass() == VectorEditEventListener.class?VectorEditEventListenerModuleJNI.VectorEditEventListener_onDragMove(this.swigCPtr, this, VectorElementDragInfo.getCPtr(dragInfo), dragInfo):VectorEditEventListenerModuleJNI.VectorEditEventListener_onDragMoveSwigExplicitVectorEditEventListener(this.swigCPtr, this, VectorElementDragInfo.getCPtr(dragInfo), dragInfo));
    }

    public VectorElementDragResult onDragEnd(VectorElementDragInfo dragInfo) {
        // Uses the same dispatch and int-to-enum conversion as onDragStart.
        return VectorElementDragResult.swigToEnum(this.getClass() == VectorEditEventListener.class?VectorEditEventListenerModuleJNI.VectorEditEventListener_onDragEnd(this.swigCPtr, this, VectorElementDragInfo.getCPtr(dragInfo), dragInfo):VectorEditEventListenerModuleJNI.VectorEditEventListener_onDragEndSwigExplicitVectorEditEventListener(this.swigCPtr, this, VectorElementDragInfo.getCPtr(dragInfo), dragInfo));
    }
}
