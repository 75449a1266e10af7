/*
 * Flags per travel mode telling whether ETA is available, read and written by Gson under the keys
 * car, publicTransportation, pedestrian, bicycle and motorcycle. With no no-argument constructor,
 * Gson builds instances without running this constructor, so a key missing from the JSON leaves
 * its flag false.
 */
package org.belrotro.routing.state.base.model;

import com.google.gson.annotations.SerializedName;

public class EtaConfigModel {

    @SerializedName("car")
    private boolean mCarEtaAvailable;

    /**
     * The publicTransportation key feeds the bus flag, so renaming either side must keep this
     * mapping.
     */
    @SerializedName("publicTransportation")
    private boolean mBusEtaAvailable;

    @SerializedName("pedestrian")
    private boolean mPedestrianEtaAvailable;

    @SerializedName("bicycle")
    private boolean mBicycleEtaAvailable;

    @SerializedName("motorcycle")
    private boolean mMotorcycleEtaAvailable;

    public EtaConfigModel(
            boolean isCarEtaAvailable,
            boolean isBusEtaAvailable,
            boolean isPedestrianEtaAvailable,
            boolean isBicycleEtaAvailable,
            boolean isMotorcycleEtaAvailable
    ) {
        this.mCarEtaAvailable = isCarEtaAvailable;
        this.mBusEtaAvailable = isBusEtaAvailable;
        this.mPedestrianEtaAvailable = isPedestrianEtaAvailable;
        this.mBicycleEtaAvailable = isBicycleEtaAvailable;
        this.mMotorcycleEtaAvailable = isMotorcycleEtaAvailable;
    }

    public boolean isBicycleEtaAvailable() {
        return mBicycleEtaAvailable;
    }

    public boolean isBusEtaAvailable() {
        return mBusEtaAvailable;
    }

    public boolean isCarEtaAvailable() {
        return mCarEtaAvailable;
    }

    public boolean isMotorcycleEtaAvailable() {
        return mMotorcycleEtaAvailable;
    }

    public boolean isPedestrianEtaAvailable() {
        return mPedestrianEtaAvailable;
    }

}
