/*
 * Loads the "native-lib" library when the class initializes and exposes native registration,
 * unregistration and location-update calls.
 */
package org.belrotro.sandwich;

import android.location.Location;

public class Sandwich {
    static {
        System.loadLibrary("native-lib");
    }

    public native boolean init(SandwichCallback listener);

    public native void unregister();

    public native void setLastSandwichLocation(Location location);
}
