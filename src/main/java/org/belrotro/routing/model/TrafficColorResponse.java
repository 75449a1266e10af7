/*
 * Pairs the TrafficColor entries of a traffic-color request with the number of seconds the result
 * stays valid. Both fields are final and are set only by the constructor.
 */
package org.belrotro.routing.model;

import java.util.List;

public class TrafficColorResponse {
    private final List<TrafficColor> trafficColors;

    private final int expireAfterSecond;

    public TrafficColorResponse(List<TrafficColor> trafficColors, int expireAfterSecond) {
        this.trafficColors = trafficColors;
        this.expireAfterSecond = expireAfterSecond;
    }


    /**
     * @return the expiration time (in seconds)of the result
     */
    public int getExpireAfterSecond() {
        return expireAfterSecond;
    }

    public List<TrafficColor> getTrafficColors() {
        return trafficColors;
    }
}
