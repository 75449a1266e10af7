/*
 * Receives vector element clicks in Java through a native listener object held by raw pointer, and
 * it can be subclassed to override onVectorElementClicked. The no-argument constructor allocates
 * the native object and connects this instance to it, while swigCreatePolymorphicInstance turns an
 * existing pointer back into a Java object. swigCPtr is passed to every native call, and
 * swigCMemOwn decides whether delete frees native memory. Ownership can be moved with
 * swigTakeOwnership and swigReleaseOwnership.
 */
package org.zenvevex.layers;

import java.lang.reflect.Constructor;

import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.Log;

public class VectorElementEventListener {
    public long swigCPtr;
    public boolean swigCMemOwn;
    /**
     * Ownership is cleared before delete, so the native object survives and only this wrapper's
     * pointer becomes 0.
     */
    public void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

   

    /**
     * Sets the Java flag first, then records the same ownership on the native side.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        VectorElementEventListenerModuleJNI.VectorElementEventListener_change_ownership(this, this.swigCPtr, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        VectorElementEventListenerModuleJNI.VectorElementEventListener_change_ownership(this, this.swigCPtr, false);
    }

    public VectorElementEventListener(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null listener becomes pointer 0.
     */
    public static long getCPtr(VectorElementEventListener obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Pointer 0 returns null, and a pointer already tied to a Java instance returns that instance.
     * Otherwise a class in org.zenvevex.layers, named by the native class name, is created
     * reflectively with (cPtr, cMemoryOwn).
     */
    public static VectorElementEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
        if(cPtr == 0L) {
            return null;
        } else {
            Object director = VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetDirectorObject(cPtr, null);
            if(director != null) {
                return (VectorElementEventListener)director;
            } else {
                String className = VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetClassName(cPtr, null);

                VectorElementEventListener polymorphicObject;
                try {
                    Class<?> c = Class.forName("org.zenvevex.layers." + className);
                    Constructor<?> ctor = c.getDeclaredConstructor(new Class[]{Long.TYPE, Boolean.TYPE});
                    Object instance = ctor.newInstance(new Object[]{Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
                    polymorphicObject = (VectorElementEventListener)instance;
                } catch (Exception e) {
                    // Reflection and cast failures are logged and turned into a null result.
                    Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
                    polymorphicObject = null;
                }

                return polymorphicObject;
            }
        }
    }

    /**
     * Zeroing the pointer makes repeat calls do nothing, and synchronized stops an explicit delete
     * and finalize from both reaching the native free for the same object.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorElementEventListenerModuleJNI.delete_VectorElementEventListener(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        // Releases owned native memory at finalization if delete was never called.
        this.delete();
    }

    public VectorElementEventListener() {
        // The native object starts out owned by this wrapper, and director_connect binds it to
        // this instance with weakGlobal set to true.
        this(VectorElementEventListenerModuleJNI.new_VectorElementEventListener(), true);
        VectorElementEventListenerModuleJNI.VectorElementEventListener_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public String swigGetClassName() {
        return VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetClassName(this.swigCPtr, this);
    }

    public Object swigGetDirectorObject() {
        return VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetDirectorObject(this.swigCPtr, this);
    }

    public long swigGetRawPtr() {
        return VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetRawPtr(this.swigCPtr, this);
    }

    public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
        // Only an object of exactly this class uses the plain entry point; subclasses, including
        // overrides that call super, use the Explicit one.
        return this.getClass() == VectorElementEventListener.class?VectorElementEventListenerModuleJNI.VectorElementEventListener_onVectorElementClicked(this.swigCPtr, this, VectorElementClickInfo.getCPtr(clickInfo), clickInfo):VectorElementEventListenerModuleJNI.VectorElementEventListener_onVectorElementClickedSwigExplicitVectorElementEventListener(this.swigCPtr, this, VectorElementClickInfo.getCPtr(clickInfo), clickInfo);
    }
}
