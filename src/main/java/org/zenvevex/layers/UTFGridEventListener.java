/*
 * Wraps a native listener object, held by raw pointer, so Java code can receive UTF grid clicks,
 * either by subclassing and overriding onUTFGridClicked or by wrapping a pointer that already
 * exists. The no-argument constructor allocates the native object and connects this instance to
 * it, while swigCreatePolymorphicInstance maps an existing pointer back to a Java object. swigCPtr
 * and swigCMemOwn are the shared state: every native call passes swigCPtr, and delete frees native
 * memory only while swigCMemOwn is set, then zeroes the pointer.
 */
package org.zenvevex.layers;

import java.lang.reflect.Constructor;

import org.zenvevex.ui.UTFGridClickInfo;
import com.rallevia.utils.Log;

public class UTFGridEventListener {
    public long swigCPtr;
    public boolean swigCMemOwn;
    /**
     * Ownership is dropped before delete runs, so the native object stays alive and only this
     * wrapper's pointer is cleared.
     */
    public void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

   

    /**
     * Keeps the Java flag and the native side's ownership record in step; swigReleaseOwnership
     * does the reverse.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        UTFGridEventListenerModuleJNI.UTFGridEventListener_change_ownership(this, this.swigCPtr, true);
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        UTFGridEventListenerModuleJNI.UTFGridEventListener_change_ownership(this, this.swigCPtr, false);
    }

    public UTFGridEventListener(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(UTFGridEventListener obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Pointer 0 gives null, and a pointer already tied to a Java instance gives that same
     * instance. Otherwise the native class name picks a class in this package, which is built
     * through its (long, boolean) constructor.
     */
    public static UTFGridEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
        if(cPtr == 0L) {
            return null;
        } else {
            Object director = UTFGridEventListenerModuleJNI.UTFGridEventListener_swigGetDirectorObject(cPtr, null);
            if(director != null) {
                return (UTFGridEventListener)director;
            } else {
                String className = UTFGridEventListenerModuleJNI.UTFGridEventListener_swigGetClassName(cPtr, null);

                UTFGridEventListener polymorphicObject;
                try {
                    // A missing class, a missing constructor or a class that is not a listener is
                    // logged and yields null rather than an exception.
                    Class<?> c = Class.forName("org.zenvevex.layers." + className);
                    Constructor<?> ctor = c.getDeclaredConstructor(new Class[]{Long.TYPE, Boolean.TYPE});
                    Object instance = ctor.newInstance(new Object[]{Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
                    polymorphicObject = (UTFGridEventListener)instance;
                } catch (Exception e) {
                    Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
                    polymorphicObject = null;
                }

                return polymorphicObject;
            }
        }
    }

    /**
     * The pointer is zeroed on the first call, so later calls do nothing, and the flag is cleared
     * before the native free so that free runs at most once.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                UTFGridEventListenerModuleJNI.delete_UTFGridEventListener(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    public void finalize() {
        // Frees owned native memory at finalization if delete was never called.
        this.delete();
    }

    public UTFGridEventListener() {
        // The new native object is owned by this wrapper, and director_connect then ties it to
        // this instance with weakGlobal set to true.
        this(UTFGridEventListenerModuleJNI.new_UTFGridEventListener(), true);
        UTFGridEventListenerModuleJNI.UTFGridEventListener_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public String swigGetClassName() {
        return UTFGridEventListenerModuleJNI.UTFGridEventListener_swigGetClassName(this.swigCPtr, this);
    }

    public Object swigGetDirectorObject() {
        return UTFGridEventListenerModuleJNI.UTFGridEventListener_swigGetDirectorObject(this.swigCPtr, this);
    }

    public long swigGetRawPtr() {
        return UTFGridEventListenerModuleJNI.UTFGridEventListener_swigGetRawPtr(this.swigCPtr, this);
    }

    public boolean onUTFGridClicked(UTFGridClickInfo clickInfo) {
        // The plain entry point is used only when the object is exactly this class; any subclass,
        // including an override that calls super, goes through the Explicit entry point.
        return this.getClass() == UTFGridEventListener.class?UTFGridEventListenerModuleJNI.UTFGridEventListener_onUTFGridClicked(this.swigCPtr, this, UTFGridClickInfo.getCPtr(clickInfo), clickInfo):UTFGridEventListenerModuleJNI.UTFGridEventListener_onUTFGridClickedSwigExplicitUTFGridEventListener(this.swigCPtr, this, UTFGridClickInfo.getCPtr(clickInfo), clickInfo);
    }
}
