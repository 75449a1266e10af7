/*
 * Turns a RoutesInfo response into one RouteDetails. invoke reads the header, totals, re-navigate
 * data and zone results, then sizes a set of parallel per-route arrays with initializeRouteData.
 * It then calls routeMapper once per route, in list order. routeMapper fills that route's slot
 * through populateRouteData, sums the legs' distance and duration, and gathers the route's node
 * ids and instructions through the injected use cases. The per-route arrays and lists live in
 * instance fields, so one instance serves one invoke at a time, and each invoke allocates fresh
 * arrays before filling them.
 */
package org.belrotro.routing.model.converter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.AutoReNavigateData;
import org.belrotro.routing.model.CloseRoad;
import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteNodes;
import org.belrotro.routing.model.ZoneResult;

import vs.CloseRoadResponse;
import vs.LegResponse;
import vs.ReNavigateResponse;
import vs.RouteHeaderResponse;
import vs.RouteResponse;
import vs.RoutesInfo;
import vs.RouteTotals;

public final class RouteDetailsMappingUseCase {

    @NonNull
    private final Context context;
    @NonNull
    private final CloseRoadTransformationUseCase closeRoadTransformationUseCase;
    @NonNull
    private final CollectLegNodesUseCase collectLegNodesUseCase;
    @NonNull
    private final CreateInstructionsForLegUseCase createInstructionsForLegUseCase;

    /**
     * Parallel per-route arrays: slot i describes the i-th entry of routesInfo.getRoutes(), and
     * the arrays themselves are handed to RouteDetails.
     */
    private String[] summary;
    private String[] distance;
    private String[] balloonText;
    private boolean[] optimal, toll, crossTrafficZone, crossOddEvenZone;
    private double[] tollCost;
    private int[] realDistance;
    private int[] duration;
    private CloseRoad[] closeRoads;
    /**
     * Both lists gain one entry per route in call order, so entry i lines up with array slot i.
     */
    private List<RouteNodes> routeNodes;
    private List<List<Instruction>> routeInstructions;

    public RouteDetailsMappingUseCase(
            @NonNull Context context,
            @NonNull CloseRoadTransformationUseCase closeRoadTransformationUseCase,
            @NonNull CollectLegNodesUseCase collectLegNodesUseCase,
            @NonNull CreateInstructionsForLegUseCase createInstructionsForLegUseCase
    ) {
        this.context = context;
        this.closeRoadTransformationUseCase = closeRoadTransformationUseCase;
        this.collectLegNodesUseCase = collectLegNodesUseCase;
        this.createInstructionsForLegUseCase = createInstructionsForLegUseCase;
    }

    /**
     * Every array gets exactly routeCount slots. String slots start as empty strings until
     * populateRouteData overwrites them. realDistance and duration start at 0 because
     * updateRouteMetrics adds into them. closeRoads slots stay null unless populateRouteData finds
     * a close-road response. With routeCount 0 every array and list is empty, and RouteDetails
     * receives them that way.
     */
    private void initializeRouteData(int routeCount) {
        summary = new String[routeCount];
        for (int i = 0; i < routeCount; ++i) summary[i] = "";

        distance = new String[routeCount];
        for (int i = 0; i < routeCount; ++i) distance[i] = "";

        toll = new boolean[routeCount];
        for (int i = 0; i < routeCount; ++i) toll[i] = false;

        optimal = new boolean[routeCount];
        for (int i = 0; i < routeCount; ++i) optimal[i] = false;

        tollCost = new double[routeCount];
        realDistance = new int[routeCount];
        duration = new int[routeCount];

        crossTrafficZone = new boolean[routeCount];
        for (int i = 0; i < routeCount; ++i) crossTrafficZone[i] = false;

        crossOddEvenZone = new boolean[routeCount];
        for (int i = 0; i < routeCount; ++i) crossOddEvenZone[i] = false;

        balloonText = new String[routeCount];
        for (int i = 0; i < routeCount; ++i) balloonText[i] = "";

        closeRoads = new CloseRoad[routeCount];
        routeNodes = new ArrayList<>();
        routeInstructions = new ArrayList<>();
    }

    @Nullable
    private AutoReNavigateData mapAutoReNavigate(@Nullable ReNavigateResponse reNavigateResponse) {
        // A missing re-navigate block maps to null, which is passed on to RouteDetails unchanged.
        if (reNavigateResponse == null) return null;

        return new AutoReNavigateData(
                reNavigateResponse.getDistance(),
                reNavigateResponse.getDuration(),
                reNavigateResponse.getReason()
        );
    }

    private void populateRouteData(@NonNull RouteResponse routeResponse, int routeIndex) {
        // distance is the response's own string value, while the numeric realDistance is summed
        // separately from the legs.
        distance[routeIndex] = routeResponse.getDistance();
        balloonText[routeIndex] = routeResponse.getBalloonText();
        optimal[routeIndex] = routeResponse.isOptimal();
        toll[routeIndex] = routeResponse.isToll();
        tollCost[routeIndex] = routeResponse.getTollCost();
        crossTrafficZone[routeIndex] = routeResponse.isCrossTrafficZone();
        crossOddEvenZone[routeIndex] = routeResponse.isCrossOddEvenZone();

        CloseRoadResponse crResp = routeResponse.getCloseRoad();
        // Routes without a close-road response keep a null slot in closeRoads.
        if (crResp != null) {
            closeRoads[routeIndex] = closeRoadTransformationUseCase.invoke(crResp);
        }

        // The route summary is taken from the first leg, if any
        List<LegResponse> legs = routeResponse.getLegs();
        // An empty leg list and a null leg summary both give an empty summary string.
        LegResponse firstLeg = legs.isEmpty() ? null : legs.get(0);
        String legSummary = firstLeg != null ? firstLeg.getSummary() : null;
        summary[routeIndex] = legSummary != null ? legSummary : "";

        // Summation starts from zero here. routeMapper calls this before adding each leg's
        // duration, so swapping that order would erase the sums.
        duration[routeIndex] = 0;
    }

    /**
     * Fills slot routeIndex for one route and appends its nodes and instructions, with the
     * instructions of all legs joined in leg order into one list. For two legs with real distances
     * 1200 and 800 and durations 90 and 60, realDistance[routeIndex] ends at 2000 and
     * duration[routeIndex] at 150.
     */
    private void routeMapper(int mode, @NonNull RouteResponse routeResponse, int routeIndex) {
        final List<Instruction> routeInstruction = new ArrayList<>();
        populateRouteData(routeResponse, routeIndex);

        List<LegResponse> legs = routeResponse.getLegs();
        // Node ids come from all legs in a single call, not per leg.
        List<Long> nodes = collectLegNodesUseCase.invoke(legs);

        for (LegResponse leg : legs) {
            updateRouteMetrics(routeIndex, leg);

            for (Instruction instruction : createInstructionsForLegUseCase.invoke(mode, routeResponse, leg)) {
                routeInstruction.add(instruction);
            }
        }
        routeNodes.add(new RouteNodes(routeIndex, nodes));
        routeInstructions.add(routeInstruction);
    }

    private void updateRouteMetrics(int routeIndex, @NonNull LegResponse leg) {
        realDistance[routeIndex] += leg.getRealDistance();
        duration[routeIndex] += leg.getDuration();
    }

    @NonNull
    public RouteDetails invoke(int mode, @NonNull RoutesInfo routesInfo) {
        RouteHeaderResponse header = routesInfo.getHeader();
        RouteTotals totals = routesInfo.getTotals();
        AutoReNavigateData autoReNavigate = mapAutoReNavigate(routesInfo.getReNavigate());
        // Zone results are read through a new GetZoneResultListUseCase on each call, from the same
        // totals object already held in totals.
        List<ZoneResult> zoneResults = new GetZoneResultListUseCase().invoke(routesInfo.getTotals().getZoneResults());

        List<RouteResponse> routeList = routesInfo.getRoutes();
        // Must run before the loop, because routeMapper writes into arrays sized here by the
        // number of routes.
        initializeRouteData(routeList.size());

        int routeIndex = 0;
        for (RouteResponse routeResponse : routeList) {
            routeMapper(mode, routeResponse, routeIndex);
            ++routeIndex;
        }

        return new RouteDetails(
                context,
                mode,
                header.getX(),
                header.getY(),
                header.getZ(),
                header.getW(),
                autoReNavigate,
                totals.getFirstTotal(),
                totals.getSecondTotal(),
                totals.getThirdTotal(),
                totals.getFourthTotal(),
                zoneResults,
                distance,
                realDistance,
                duration,
                summary,
                closeRoads,
                crossTrafficZone,
                crossOddEvenZone,
                balloonText,
                toll,
                optimal,
                tollCost,
                routeNodes,
                routeInstructions
        );
    }
}
