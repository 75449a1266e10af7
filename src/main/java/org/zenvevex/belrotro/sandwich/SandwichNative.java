package org.zenvevex.belrotro.sandwich;

import android.content.Context;
import android.location.Location;

/**
 * This class is a JNI handler for Native Sandwich
 */
public class SandwichNative implements SandwichApi {
    static {
        // Runs once when the class loads. If the library is missing this throws
        // UnsatisfiedLinkError, and none of the native methods can be used.
        System.loadLibrary("drivingmode");
    }
    /**
     * init sandwich
     * @return boolean
     */
    @Override
    public native boolean init(Context context);

    /**
     * get result from sandwich
     * @return String
     */
    @Override
    public native String getResult();

    /**
     * unregister driving monitoring
     */
    @Override
    public native void unregister();

    /**
     * update location for driving monitoring
     */
    @Override
    public native void setLastSandwichLocation(Location location);
}
