package org.zenvevex.belrotro.kikojast.data;

import org.zenvevex.belrotro.kikojast.model.LocationPayload;

/** Where the location service sends the device's position. */
public interface LocationRepository {

    /** Null until the server has told whether the user shares their location. */
    Boolean isSharingEnabled();

    /** Seconds between two sends. */
    int getSendInterval();

    void sendLocation(LocationPayload payload);
}
