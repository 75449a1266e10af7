/*
 * Copies each speed-limit response into a SpeedLimit with the same index and value, in order. It
 * returns a new list, never null, which is empty when the input is empty.
 */
package org.belrotro.routing.model.converter;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.SpeedLimit;

import vs.SpeedLimitResponse;

public final class GetInstructionSpeedLimitsUseCase {
    public final ArrayList<SpeedLimit> invoke(List<SpeedLimitResponse> speedLimits) {
        ArrayList<SpeedLimit> tempSpeedLimits = new ArrayList<>();
        if (!speedLimits.isEmpty()) {
            for (SpeedLimitResponse speedLimitResponse : speedLimits) {
                int index = speedLimitResponse.getIndex();
                int value = speedLimitResponse.getValue();
                tempSpeedLimits.add(new SpeedLimit(index, value));
            }
        }
        return tempSpeedLimits;
    }
}
