/*
 * Turns every navigation step of one leg into an Instruction, in step order. Each step is handed
 * to CreateInstructionUseCase with the routing id and with values taken from the route response,
 * and the result holds one Instruction per step.
 */
package org.belrotro.routing.model.converter;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.Instruction;

import vs.LegResponse;
import vs.NavigationStep;
import vs.RouteResponse;

import kotlin.collections.CollectionsKt;

public final class CreateInstructionsForLegUseCase {
    private final CreateInstructionUseCase createInstructionUseCase;

    public CreateInstructionsForLegUseCase(CreateInstructionUseCase createInstructionUseCase) {
        this.createInstructionUseCase = createInstructionUseCase;
    }

    public final List<Instruction> invoke(int routingId, RouteResponse routeResponse, LegResponse it) {
        Iterable<NavigationStep> steps = it.getSteps();
        ArrayList<Instruction> instructions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(steps, 10));
        int nextIndex = 0;
        for (NavigationStep step : steps) {
            // index is counted by hand; if it wrapped past Integer.MAX_VALUE, the negative value
            // would raise the Kotlin index-overflow exception instead of passing a wrong index on.
            int index = nextIndex++;
            if (index < 0) CollectionsKt.throwIndexOverflow();
            // Only the first step of the leg carries the route info
            instructions.add(createInstructionUseCase.invoke(routingId, step, routeResponse.getDuration(), routeResponse.getDistance(), index == 0));
        }
        return instructions;
    }
}
