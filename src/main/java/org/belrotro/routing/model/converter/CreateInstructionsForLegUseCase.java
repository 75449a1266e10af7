package org.belrotro.routing.model.converter;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.Instruction;

import vs.LegResponse;
import vs.NavigationStep;
import vs.RouteResponse;

import xj.p_2;
import xj.q_2;

public final class CreateInstructionsForLegUseCase {
    private final CreateInstructionUseCase createInstructionUseCase;

    public CreateInstructionsForLegUseCase(CreateInstructionUseCase createInstructionUseCase) {
        this.createInstructionUseCase = createInstructionUseCase;
    }

    /**
     * Builds one instruction per step, in step order.
     */
    public final List<Instruction> invoke(int routingId, RouteResponse routeResponse, LegResponse it) {
        Iterable<NavigationStep> steps = it.getSteps();
        ArrayList<Instruction> instructions = new ArrayList<>(q_2.u(steps, 10));
        int nextIndex = 0;
        for (NavigationStep step : steps) {
            // The index is the step's position within this leg, 0 for the first.
            int index = nextIndex++;
            if (index < 0) p_2.t();
            // Only the first step of the leg carries the route info
            instructions.add(createInstructionUseCase.invoke(routingId, step, (int) routeResponse.getDistance(), routeResponse.getSummary(), index == 0));
        }
        return instructions;
    }
}
