package org.zenvevex.belrotro.sandwich;

import android.content.Context;
import android.location.Location;

/**
 * Driving-mode monitor ("sandwich"): started with init, fed with locations, read with getResult
 * and stopped with unregister.
 */
public interface SandwichApi {
    boolean init(Context context);

    String getResult();

    void unregister();

    void setLastSandwichLocation(Location location);
}
