/*
 * Holds a mutable pair of the HMS Status and LocationSettingsStates. Both fields start as null and
 * change only through the setters or direct field access.
 */
package unnamed;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

/**
 * Result of location settings check containing status and settings states.
 */
public final class LocationSettingsResult2 {
    /**
     * The fields are public and have no synchronization, so callers must coordinate any writes
     * from several threads.
     */
    public LocationSettingsStates settingsStates;
    public Status status;

    public final Status getStatus() {
        return status;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }

    public final void setSettingsStates(LocationSettingsStates settingsStates) {
        this.settingsStates = settingsStates;
    }

    public final LocationSettingsStates getSettingsStates() {
        return settingsStates;
    }
}
