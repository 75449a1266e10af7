/*
 * Declares the native entry points behind UTFGridEventListener and one static hook that turns a
 * raw click-info pointer into a Java object before calling the listener's onUTFGridClicked.
 */
package org.zenvevex.layers;

import org.zenvevex.ui.UTFGridClickInfo;

public class UTFGridEventListenerModuleJNI {
    public static final native long new_UTFGridEventListener();

    public static final native void delete_UTFGridEventListener(long cPtr);

    public static final native void UTFGridEventListener_director_connect(UTFGridEventListener self, long cPtr, boolean cMemoryOwn, boolean weakGlobal);

    public static final native String UTFGridEventListener_swigGetClassName(long cPtr, UTFGridEventListener self);

    public static final native Object UTFGridEventListener_swigGetDirectorObject(long cPtr, UTFGridEventListener self);

    public static final native long UTFGridEventListener_swigGetRawPtr(long cPtr, UTFGridEventListener self);

    public static final native void UTFGridEventListener_change_ownership(UTFGridEventListener self, long cPtr, boolean takeOrRelease);

    public static final native boolean UTFGridEventListener_onUTFGridClicked(long cPtr, UTFGridEventListener self, long clickInfoPtr, UTFGridClickInfo clickInfo);

    public static final native boolean UTFGridEventListener_onUTFGridClickedSwigExplicitUTFGridEventListener(long cPtr, UTFGridEventListener self, long clickInfoPtr, UTFGridClickInfo clickInfo);

    static {
        // Runs once when the class is first initialized, which happens before any of its static
        // native methods first executes.
        swig_module_init();
    }

    public UTFGridEventListenerModuleJNI() {
    }

    public static final native void swig_module_init();

    public static boolean SwigDirector_UTFGridEventListener_onUTFGridClicked(UTFGridEventListener jself, long clickInfoPtr) {
        // The click info is wrapped with ownership set, so the new wrapper is responsible for that
        // native object; the listener's boolean is returned unchanged.
        return jself.onUTFGridClicked(new UTFGridClickInfo(clickInfoPtr, true));
    }
}
