/*
 * Holds five booleans, one per travel mode: car, public transport, pedestrian, bicycle and
 * motorcycle. Each field carries a @c key that names its mode. Values come only from the
 * constructor, and the class offers read-only getters.
 */
package org.zenvevex.belrotro.state.route.base.model;

import g.h.d.y.c;

public class EtaConfigModel {
    @c("car")
    private boolean mCarEtaAvailable;
    /**
     * The key here is "publicTransportation", while the field and its getter use the word Bus, so
     * code that matches by mode name must map between the two.
     */
    @c("publicTransportation")
    private boolean mBusEtaAvailable;
    @c("pedestrian")
    private boolean mPedestrianEtaAvailable;
    @c("bicycle")
    private boolean mBicycleEtaAvailable;
    @c("motorcycle")
    private boolean mMotorcycleEtaAvailable;

    /**
     * Parameters run car, bus, pedestrian, bicycle, motorcycle, which is not the alphabetical
     * order of the getters, so positional callers must follow this order.
     */
    public EtaConfigModel(boolean mCarEtaAvailable, boolean mBusEtaAvailable,
                          boolean mPedestrianEtaAvailable, boolean mBicycleEtaAvailable,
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
