/*
 * Builds one Instruction from a navigation step, first converting the step's speed limits into
 * SpeedLimit models through the injected GetInstructionSpeedLimitsUseCase.
 */
package org.belrotro.routing.model.converter;

import android.content.Context;

import java.util.ArrayList;

import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.SpeedLimit;

import vs.NavigationStep;

public final class CreateInstructionUseCase {
    private final Context context;
    private final GetInstructionSpeedLimitsUseCase getInstructionSpeedLimitUseCase;

    public CreateInstructionUseCase(Context context, GetInstructionSpeedLimitsUseCase getInstructionSpeedLimitUseCase) {
        this.context = context;
        this.getInstructionSpeedLimitUseCase = getInstructionSpeedLimitUseCase;
    }

    public final Instruction invoke(int routingId, NavigationStep it, int routeLegIndex, String routeTitle, boolean includeRouteInfo) {
        ArrayList<SpeedLimit> speedLimits = getInstructionSpeedLimitUseCase.invoke(it.getSpeedLimits());
        // When includeRouteInfo is false, the given leg index and title are dropped and 0 and null
        // are passed instead, so only flagged steps carry them.
        if (includeRouteInfo) {
            return new Instruction(context, routingId, it, speedLimits, routeLegIndex, routeTitle);
        } else {
            return new Instruction(context, routingId, it, speedLimits, 0, null);
        }
    }
}
