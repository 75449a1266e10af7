/*
 * Carries one ETA availability flag per travel mode. It is filled either by the constructor or by
 * Gson from JSON, using the keys given in the SerializedName annotations, and RoutingConfigModel
 * nests it under eta. There are only getters, so an instance does not change after it is built.
 */
package org.belrotro.routing.state.route.base.model;

import com.google.gson.annotations.SerializedName;

public class EtaConfigModel {
    @SerializedName("car")
    private boolean mCarEtaAvailable;
    /**
     * The JSON key publicTransportation feeds the flag that isBusEtaAvailable returns.
     */
    @SerializedName("publicTransportation")
    private boolean mBusEtaAvailable;
    @SerializedName("pedestrian")
    private boolean mPedestrianEtaAvailable;
    @SerializedName("bicycle")
    private boolean mBicycleEtaAvailable;
    @SerializedName("motorcycle")
    private boolean mMotorcycleEtaAvailable;

    /**
     * Arguments follow the field order car, public transport, pedestrian, bicycle, motorcycle, not
     * the alphabetical order of the getters.
     */
    public EtaConfigModel(boolean mCarEtaAvailable,
                          boolean mBusEtaAvailable,
                          boolean mPedestrianEtaAvailable,
                          boolean mBicycleEtaAvailable,
                          boolean mMotorcycleEtaAvailable) {
        this.mCarEtaAvailable = mCarEtaAvailable;
        this.mBusEtaAvailable = mBusEtaAvailable;
        this.mPedestrianEtaAvailable = mPedestrianEtaAvailable;
        this.mBicycleEtaAvailable = mBicycleEtaAvailable;
        this.mMotorcycleEtaAvailable = mMotorcycleEtaAvailable;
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
