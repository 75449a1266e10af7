/*
 * Turns a RouteResponse into a RouteDetails by flattening its routes into parallel per-route
 * arrays and lists, where position i describes route i. build first calls allocate to size every
 * array to the number of routes, then addEntries for each route in order; addEntries calls fill
 * for the route's own values and accumulate for each leg, then appends one track-id entry and one
 * instruction list. The arrays are public fields shared by these calls, so each build overwrites
 * the previous result and the calls must run in this order.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import kotlin.collections.CollectionsKt;

public final class ItemListBuilder {

  /**
   * Per-route results: arrays are sized by allocate and written at the route's index, while
   * trackIds and instructions grow by one entry per route.
   */
  public String[] distanceDescriptions;
  public int[] totalDistances;
  public int[] totalDurations;
  public String[] firstLegTitles;
  public ItemsResult[] closedRoads;
  public boolean[] wayInTraffic;
  public boolean[] wayInAirPollution;
  public String[] balloonTexts;
  public boolean[] tolls;
  public boolean[] optimal;
  public double[] tollCosts;
  public List<RouteTrackIds> trackIds;
  public List<List<CarInstruction2>> instructions;

  public final Context context;
  public final HttpClient httpClient;
  public final TrackIdCollector trackIdCollector;
  public final RouteApi2 routeApi;

  public ItemListBuilder(Context context, HttpClient httpClient, TrackIdCollector trackIdCollector, RouteApi2 routeApi) {
    this.context = context;
    this.httpClient = httpClient;
    this.trackIdCollector = trackIdCollector;
    this.routeApi = routeApi;
  }

  /**
   * routeCount goes to RouteDetails and to every instruction lookup; it is separate from the
   * number of routes in the response, which is what sizes the arrays.
   */
  public final RouteDetails build(int routeCount, RouteResponse routeItemsList) {
    try {
      RouteMetaData metaData = routeItemsList.getMetaData();
      ZoneInfo2 zoneInfo = routeItemsList.getZoneInfo();
      List<RouteLayer2> layers = new ItemConverter().convertList(routeItemsList.getZoneInfo().getZoneLimitationDetails());
      allocate(routeItemsList.getRoutes().size());
      int routeIndex = 0;
      for (Object element : routeItemsList.getRoutes()) {
        int nextIndex = routeIndex + 1;
        // Stops through CollectionsKt.throwIndexOverflow if the running index has wrapped past
        // Integer.MAX_VALUE and turned negative.
        if (routeIndex < 0) {
          CollectionsKt.throwIndexOverflow();
        }
        addEntries(routeCount, (Route) element, routeIndex);
        routeIndex = nextIndex;
      }
      Context context = this.context;
      boolean onlineRoute = metaData.isOnlineRoute();
      String sessionData = metaData.getSessionData();
      String sessionId = metaData.getSessionId();
      String networkVersion = metaData.getNetworkVersion();
      boolean originIsInTraffic = zoneInfo.isOriginIsInTraffic();
      boolean originIsInPollution = zoneInfo.isOriginIsInPollution();
      boolean destinationIsInTraffic = zoneInfo.isDestinationIsInTraffic();
      boolean destinationIsInPollution = zoneInfo.isDestinationIsInPollution();
      // Origin and destination flags come from the zone info, not from any route; the per-route
      // arrays are handed over as the same references.
      return new RouteDetails(
          context,
          routeCount,
          onlineRoute,
          sessionData,
          sessionId,
          networkVersion,
          originIsInTraffic,
          originIsInPollution,
          destinationIsInTraffic,
          destinationIsInPollution,
          layers,
          this.distanceDescriptions == null ? null : this.distanceDescriptions,
          this.totalDistances == null ? null : this.totalDistances,
          this.totalDurations == null ? null : this.totalDurations,
          this.firstLegTitles == null ? null : this.firstLegTitles,
          this.closedRoads == null ? null : this.closedRoads,
          this.wayInTraffic == null ? null : this.wayInTraffic,
          this.wayInAirPollution == null ? null : this.wayInAirPollution,
          this.balloonTexts == null ? null : this.balloonTexts,
          this.tolls == null ? null : this.tolls,
          this.optimal == null ? null : this.optimal,
          this.tollCosts == null ? null : this.tollCosts,
          this.trackIds == null ? null : this.trackIds,
          this.instructions == null ? null : this.instructions
      );
    } catch (Throwable throwable) {
      // Any Throwable, including the checked JSONException from addEntries, leaves unwrapped
      // through sneakyThrow.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Fresh arrays on each call: string slots start as "", flags as false, numbers as 0 and closed
   * roads as null, so a slot a route never sets keeps that default. Example: size 3 gives
   * firstLegTitles ["", "", ""] and totalDistances [0, 0, 0].
   */
  public final void allocate(int size) {
    String[] titles = new String[size];
    for (int index = 0; index < size; index++) {
      titles[index] = "";
    }
    this.firstLegTitles = titles;

    String[] descriptions = new String[size];
    for (int index = 0; index < size; index++) {
      descriptions[index] = "";
    }
    this.distanceDescriptions = descriptions;

    boolean[] tollFlags = new boolean[size];
    for (int index = 0; index < size; index++) {
      tollFlags[index] = false;
    }
    this.tolls = tollFlags;

    boolean[] optimalFlags = new boolean[size];
    for (int index = 0; index < size; index++) {
      optimalFlags[index] = false;
    }
    this.optimal = optimalFlags;

    this.tollCosts = new double[size];
    this.totalDistances = new int[size];
    this.totalDurations = new int[size];

    boolean[] trafficFlags = new boolean[size];
    for (int index = 0; index < size; index++) {
      trafficFlags[index] = false;
    }
    this.wayInTraffic = trafficFlags;

    boolean[] pollutionFlags = new boolean[size];
    for (int index = 0; index < size; index++) {
      pollutionFlags[index] = false;
    }
    this.wayInAirPollution = pollutionFlags;

    String[] texts = new String[size];
    for (int index = 0; index < size; index++) {
      texts[index] = "";
    }
    this.balloonTexts = texts;

    this.closedRoads = new ItemsResult[size];
    // These two lists start empty and are filled by add, not by index, so their order matches the
    // route index only because routes are processed in order.
    this.trackIds = new ArrayList<>();
    this.instructions = new ArrayList<>();
  }

  /**
   * Copies one route's own values into slot index; index must be below the size given to allocate,
   * or an array write throws.
   */
  public final void fill(Route route, int index) {
    String[] descriptions = this.distanceDescriptions;
    int[] durations = null;
    if (descriptions == null) {
      descriptions = null;
    }

    descriptions[index] = route.getDistanceDescription();
    String[] texts = this.balloonTexts;
    if (texts == null) {
      texts = null;
    }

    texts[index] = route.getBalloonText();
    boolean[] flags = this.optimal;
    if (flags == null) {
      flags = null;
    }

    flags[index] = route.isOptimal();
    flags = this.tolls;
    if (flags == null) {
      flags = null;
    }

    flags[index] = route.hasToll();
    double[] costs = this.tollCosts;
    if (costs == null) {
      costs = null;
    }

    costs[index] = route.getTollCost();
    flags = this.wayInTraffic;
    if (flags == null) {
      flags = null;
    }

    flags[index] = route.isWayInTraffic();
    flags = this.wayInAirPollution;
    if (flags == null) {
      flags = null;
    }

    flags[index] = route.isWayInAirPollution();
    ClosedRoad closeRoad = route.getCloseRoad();
    if (closeRoad != null) {
      ItemsResult[] roads = this.closedRoads;
      if (roads == null) {
        roads = null;
      }

      roads[index] = this.httpClient.convert(closeRoad);
    }

    String[] titles = this.firstLegTitles;
    if (titles == null) {
      titles = null;
    }

    // The first leg's title becomes the route's title; a route with no legs, or whose first leg
    // has no title, gets "".
    RouteLeg2 firstLeg = CollectionsKt.firstOrNull(route.getLegEntities());
    String title;
    if (firstLeg == null || (title = firstLeg.getTitle()) == null) {
      title = "";
    }

    titles[index] = title;
    int[] totals = this.totalDurations;
    if (totals != null) {
      durations = totals;
    }

    // Resets the duration total before addEntries adds each leg to it through accumulate;
    // distances get no reset and rely on the zeros from allocate.
    durations[index] = 0;
  }

  /**
   * Adds one leg's distance and duration to the route's running totals. Example: legs with
   * distances 1200 and 800 and durations 90 and 30 leave 2000 and 120 at that index.
   */
  public final void accumulate(int index, RouteLeg2 leg) {
    int[] distances = this.totalDistances;
    int[] durations = null;
    if (distances == null) {
      distances = null;
    }

    distances[index] += leg.getDistance();
    int[] totals = this.totalDurations;
    if (totals != null) {
      durations = totals;
    }

    durations[index] += leg.getDuration();
  }

  /**
   * Processes one route: its legs' instructions are concatenated into a single list, and its track
   * ids start with the collector's result for all legs, followed by the id of every point in every
   * leg, leg by leg.
   */
  public final void addEntries(int routeCount, Route route, int index) throws JSONException {
    ArrayList legInstructions = new ArrayList<>();
    this.fill(route, index);
    List<RouteLeg2> legs = route.getLegEntities();
    List<Long> ids = this.trackIdCollector.collectIds(legs);

    for (RouteLeg2 leg : legs) {
      this.accumulate(index, leg);
      CollectionUtils.addAll(legInstructions, (Iterable) this.routeApi.getInstructions(routeCount, route, leg));
      Iterable<RoutePoint> points = (Iterable) leg.getPoints();
      Collection pointIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
      for (RoutePoint point : points) {
        pointIds.add(point.getId());
      }
      ids.addAll(pointIds);
    }

    List<RouteTrackIds> trackIdList = this.trackIds;
    if (trackIdList == null) {
      trackIdList = null;
    }

    // One entry per route, tagged with its index, holding the combined id list.
    trackIdList.add(new RouteTrackIds(index, ids));
    List<List<CarInstruction2>> instructionLists = this.instructions;
    if (instructionLists == null) {
      instructionLists = null;
    }

    instructionLists.add(legInstructions);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
