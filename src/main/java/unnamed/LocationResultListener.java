package unnamed;

import com.google.android.gms.location.LocationResult;

/**
 * Receives the fixes of a location client, one result at a time.
 */
public interface LocationResultListener {
    void onLocationResult(LocationResult result);
}
