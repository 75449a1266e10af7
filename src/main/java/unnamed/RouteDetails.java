/*
 * Holds one parsed routing response that may describe several routes, keeping per-route values in
 * parallel arrays and lists indexed by route position. It is built either directly from ready
 * values or from response text. In that case parseJson unwraps an optional session envelope,
 * checks the status, reads zone flags and warnings, then decodes each route's Base64 distance,
 * summary, length and duration along with its steps, spoken messages and node ids. Per-index
 * getters read those arrays, alerts are looked up by route index in a separately set list, and
 * error records whether any route failed to parse.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * context is transient, so a deserialized copy has a null context.
 */
public class RouteDetails implements Serializable {
    /**
     * Route Session Data
     */
    public String sessionData;
    /**
     * Route Session Id
     */
    public String sessionId;
    /**
     * Alternative-route flag passed at construction.
     */
    public boolean alternative;
    /**
     * Computed route length.
     */
    public int[] lengths;
    /**
     * Computed route duration.
     */
    public int[] durations;

    /**
     * Comes from the direct constructor, or from "v" in parseJson only when that key exists;
     * otherwise it stays null.
     */
    public String version;

    public int routeMode;

    /**
     * 180 after the JSON constructor, 0 after the direct constructor, which does not set it.
     */
    public int routeTimeout;

    /**
     * Formatted route length.
     */
    public String[] distanceTexts;
    /**
     * Formatted route summery.
     */
    public String[] summaries;
    /**
     * Computed route instructions, one list per route.
     */
    public List<List<CarInstruction2>> steps;
    /**
     * One RouteNodes per fully parsed route, holding its route index i and the node ids of all its
     * legs joined in leg order.
     */
    public List<RouteNodes> segments;
    /**
     * Per route, one list per step across all legs, each holding that step's tts entries; a step
     * without tts gets an empty list, so inner counts equal step counts. The direct constructor
     * leaves this null.
     */
    public List<List<List<SnapInfo>>> stepMessages;
    /**
     * Error true if has any Error on Parsing Json
     */
    public boolean error = false;
    /**
     * The raw response text after the JSON constructor; the direct constructor leaves it null.
     */
    public String tag;
    public transient Context context;

    /**
     * check route passing tolls or not
     */
    public boolean[] tollFlags;
    /**
     * 0 for a route whose "tollCost" is missing.
     */
    public double[] tollCosts;

    /**
     * Per-route restriction flags.
     */
    public boolean[] restricted;

    /**
     * Empty string for a route without "bt".
     */
    public String[] banners;

    public List<RouteLayer2> warnings;

    /**
     * Only set through setAlerts; neither constructor fills it, so getTrafficAlerts returns the
     * empty list until it is assigned.
     */
    public List<RouteTrafficAlerts> alerts;

    public boolean trafficInside;

    public boolean oddEvenInside;

    public boolean destinationInOddEvenZone;

    public boolean destinationInTrafficZone;

    /**
     * parseJson keeps the hint of the last route that has one, as each later hint overwrites the
     * earlier.
     */
    public String hint;
    public ItemsResult[] cards;
    public boolean[] wheelchairTrack;
    public boolean[] carOnlyStreet;

    /**
     * Stores each argument by reference, so later changes to the caller's arrays or lists show up
     * here; tag, alerts, stepMessages, hint and routeTimeout keep their defaults.
     */
    public RouteDetails(Context context, int routeMode, boolean alternative, String sessionData, String sessionId,
                        String version, boolean trafficInside, boolean oddEvenInside,
                        boolean destinationInTrafficZone, boolean destinationInOddEvenZone,
                        List<RouteLayer2> warnings, String[] distanceTexts, int[] lengths, int[] durations,
                        String[] summaries, ItemsResult[] cards, boolean[] wheelchairTrack, boolean[] carOnlyStreet,
                        String[] banners, boolean[] tollFlags, boolean[] restricted, double[] tollCosts,
                        List<RouteNodes> segments, List<List<CarInstruction2>> steps) throws Exception {
        this.context = context;
        this.routeMode = routeMode;
        this.alternative = alternative;
        this.sessionData = sessionData;
        this.sessionId = sessionId;
        this.version = version;
        this.trafficInside = trafficInside;
        this.oddEvenInside = oddEvenInside;
        this.destinationInTrafficZone = destinationInTrafficZone;
        this.destinationInOddEvenZone = destinationInOddEvenZone;
        this.warnings = warnings;
        this.distanceTexts = distanceTexts;
        this.lengths = lengths;
        this.durations = durations;
        this.summaries = summaries;
        this.cards = cards;
        this.wheelchairTrack = wheelchairTrack;
        this.carOnlyStreet = carOnlyStreet;
        this.banners = banners;
        this.tollFlags = tollFlags;
        this.restricted = restricted;
        this.tollCosts = tollCosts;
        this.segments = segments;
        this.steps = steps;
    }

    public void setDestinationInTrafficZone(boolean destinationInTrafficZone) {
        this.destinationInTrafficZone = destinationInTrafficZone;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setOddEvenInside(boolean oddEvenInside) {
        this.oddEvenInside = oddEvenInside;
    }

    public void setTrafficInside(boolean trafficInside) {
        this.trafficInside = trafficInside;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAlerts(List<RouteTrafficAlerts> alerts) {
        this.alerts = alerts;
    }

    public void setWarnings(List<RouteLayer2> warnings) {
        this.warnings = warnings;
    }

    /**
     * Per-route getters like this one index the arrays directly, so routeIndex must lie within the
     * route count, or an ArrayIndexOutOfBoundsException is thrown; a null array throws
     * NullPointerException.
     */
    public String getBanner(int routeIndex) {
        return banners[routeIndex];
    }

    public ItemsResult getCard(int routeIndex) {
        return cards[routeIndex];
    }

    public boolean isCarOnlyStreet(int routeIndex) {
        return carOnlyStreet[routeIndex];
    }

    public boolean isWheelchairTrack(int routeIndex) {
        return wheelchairTrack[routeIndex];
    }

    public String[] getDistanceTexts() {
        return distanceTexts;
    }

    public int[] getDurations() {
        return durations;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the alerts list of the first entry with this route index, or the shared immutable
     * empty list when nothing matches or the match has a null list.
     */
    public List<TrafficAlert> getTrafficAlerts(int routeIndex) {
        final RouteTrafficAlerts alert = findAlert(routeIndex);
        if (alert != null
                && alert.getAlerts() != null) {
            return alert.getAlerts();
        }
        return Collections.EMPTY_LIST;
    }

    public String getTag() {
        return tag;
    }

    public int[] getLengths() {
        return lengths;
    }

    public List<List<CarInstruction2>> getSteps() {
        return this.steps;
    }

    public List<RouteNodes> getSegments() {
        return this.segments;
    }

    public String[] getSummaries() {
        return this.summaries;
    }

    public double getTollCost(int routeIndex) {
        return this.tollCosts[routeIndex];
    }

    /**
     * Linear scan in list order: the first match wins when several entries share an index, and
     * null comes back when alerts is null or nothing matches.
     */
    public RouteTrafficAlerts findAlert(int routeIndex) {
        if (alerts != null) {
            for (RouteTrafficAlerts a : alerts) {
                if (a.getRouteIndex() == routeIndex) {
                    return a;
                }
            }
        }
        return null;
    }

    public List<RouteLayer2> getWarnings() {
        return warnings;
    }

    /**
     * The first checks guard only a null or empty cards array; when cards has entries, routeIndex
     * must still be within its length. A route parsed without "cr" has a null slot and yields
     * false.
     */
    public boolean hasRouteCard(int routeIndex) {
        return cards != null
                && cards.length > 0
                && cards[routeIndex] != null
                && cards[routeIndex].getEntries() != null
                && cards[routeIndex].getEntries().size() > 0;
    }

    public boolean isToll(int routeIndex) {
        return tollFlags[routeIndex];
    }

    public boolean isDestinationInOddEvenZone() {
        return destinationInOddEvenZone;
    }

    public boolean isDestinationInTrafficZone() {
        return destinationInTrafficZone;
    }

    public boolean isAlternative() {
        return alternative;
    }

    public boolean isRestricted(int routeIndex) {
        return restricted[routeIndex];
    }

    public boolean isOddEvenInside() {
        return oddEvenInside;
    }

    public boolean isTrafficInside() {
        return trafficInside;
    }

    /**
     * RouteDetails Class set the content of Json response, Parses and covert it to RouteInstructions Object.
     *
     * @param context     Context
     * @param responseObj response json
     * @param isAlt       if there was any alternative
     * @throws Exception throws any exceptions on parsing Json response
     */
    public RouteDetails(Context context, String responseObj, boolean isAlt) throws Exception {
        this.context = context;
        alternative = isAlt;
        tag = responseObj;

        // routeMode and context must be set before parseJson, since every CarInstruction2 it
        // builds receives both.
        routeTimeout = 180;
        routeMode = 0;

        parseJson(responseObj);
    }

    /**
     * Exceptions outside the per-route loop propagate out of the constructor: bad JSON, a missing
     * "s", or a "dz" entry without "type". An exception inside one route is caught, printed and
     * recorded in error, and parsing moves on to the next route.
     */
    public final void parseJson(String responseObj) throws Exception {
        JSONObject json = new JSONObject(responseObj);
        // Unwrap the session envelope when present.
        if (json.has("res")) {
            JSONObject data = json.getJSONObject("res").getJSONObject("data");

            JSONObject autoReNavigateData = json.getJSONObject("res").optJSONObject("autoReNavigateData");
            sessionData = json.getJSONObject("res").optString("sessionData");
            sessionId = json.getJSONObject("res").optString("sessionId");
            json = data;
        }

        // Any other status leaves the per-route arrays and lists untouched, which after the JSON
        // constructor means null, though the envelope's session fields are already set.
        if (json.getString("s").equals("Ok")) {
            JSONArray routes = json.getJSONArray("r");

            // Missing zone flags read as false through optBoolean.
            setTrafficInside(json.optBoolean("oit"));

            setOddEvenInside(json.optBoolean("oio"));

            setDestinationInTrafficZone(json.optBoolean("dit"));

            setDestinationInOddEvenZone(json.optBoolean("dio"));

            if (json.has("v")) {
                version = json.optString("v");
            }

            // Every per-route array is sized to the route count, so a route that fails partway
            // keeps zeros, nulls or false in the slots it had not reached.
            summaries = new String[routes.length()];
            distanceTexts = new String[routes.length()];

            tollFlags = new boolean[routes.length()];

            restricted = new boolean[routes.length()];

            tollCosts = new double[routes.length()];

            lengths = new int[routes.length()];

            durations = new int[routes.length()];

            wheelchairTrack = new boolean[routes.length()];
            carOnlyStreet = new boolean[routes.length()];

            banners = new String[routes.length()];

            steps = new ArrayList<>();

            stepMessages = new ArrayList<>(routes.length());

            segments = new ArrayList<>();
            warnings = new ArrayList<>();
            cards = new ItemsResult[routes.length()];

            // Only entries whose type OverlayType recognises become RouteLayer2 warnings, and the
            // rest are skipped. This loop has no try, so an entry lacking "type" aborts the whole
            // parse.
            if (json.has("dz")) {
                JSONArray warningArray = json.optJSONArray("dz");
                for (int i = 0; i < warningArray.length(); i++) {
                    JSONObject w = warningArray.optJSONObject(i);
                    String type = w.getString("type");
                    if (OverlayType.containsName(type)) {
                        RouteLayer2 ow = new RouteLayer2();
                        ow.setType(OverlayType.valueOf(type));
                        ow.setEnabled(w.optBoolean("enable"));
                        ow.setTitle(w.optString("title"));
                        ow.setTimeText(w.optString("timeText"));
                        warnings.add(ow);
                    }
                }
            }

            for (int i = 0; i < routes.length(); i++) {

                List<List<SnapInfo>> snapInfos = new ArrayList<>();
                try {
                    List<CarInstruction2> routeInstructions = new ArrayList<>();
                    JSONObject routeJsonObject = routes.getJSONObject(i);

                    JSONArray legsObject = routeJsonObject.getJSONArray("lg");
                    // "ds" is required: without it getString throws and the route counts as an
                    // error. The decoded bytes are turned into text with the platform default
                    // charset.
                    distanceTexts[i] = new String(Base64.decode(routeJsonObject.getString("ds"), Base64.DEFAULT));

                    banners[i] = routeJsonObject.optString("bt", "");

                    restricted[i] = routeJsonObject.optBoolean("er", false);

                    tollFlags[i] = routeJsonObject.optBoolean("hasToll", false);

                    tollCosts[i] = routeJsonObject.optDouble("tollCost", 0);

                    // "wct" and "wco" stay false when absent; getBoolean throws if a value is
                    // neither a boolean nor a "true" or "false" string, failing the route.
                    if (routeJsonObject.has("wct")) {
                        wheelchairTrack[i] = routeJsonObject.getBoolean("wct");
                    }
                    if (routeJsonObject.has("wco")) {
                        carOnlyStreet[i] = routeJsonObject.getBoolean("wco");
                    }

                    if (routeJsonObject.has("cr")) {
                        cards[i] = RoadClosureParser.parseClosedRoads(routeJsonObject.getJSONObject("cr"));
                    }

                    // Only the first leg's "s" becomes the summary, so an empty "lg" array makes
                    // getJSONObject(0) throw and fails the route.
                    summaries[i] = new String(Base64.decode(legsObject.getJSONObject(0).getString("s"), Base64.DEFAULT));

                    // Lengths are summed over legs, and durations over the legs that have "du".
                    // Example: rd 1200 and 800 with du 300 and 500 give length 2000
                    // and duration 800.
                    durations[i] = 0;
                    for (int l = 0; l < legsObject.length(); l++) {
                        // Each "rd" must decode to decimal integer text; otherwise
                        // NumberFormatException fails the route.
                        lengths[i] += Integer.parseInt(new String(Base64.decode(legsObject.getJSONObject(l).getString("rd"), Base64.DEFAULT)));
                        if (legsObject.getJSONObject(l).has("du")) {
                            durations[i] += Integer.parseInt(new String(Base64.decode(legsObject.getJSONObject(l).getString("du"), Base64.DEFAULT)));
                        }
                    }

                    List<Long> edgeIds = new ArrayList<>();
                    for (int j = 0; j < legsObject.length(); j++) {
                        JSONArray stepsObject = legsObject.getJSONObject(j).getJSONArray("st");

                        for (int k = 0; k < stepsObject.length(); k++) {
                            // Parse Steps Instruction
                            CarInstruction2 routeInstruction = new CarInstruction2(context
                                    , stepsObject.getJSONObject(k)
                                    , routeMode);
                            // k restarts at 0 for each leg, so this applies to the first step of
                            // every leg, and it passes the raw Base64 route-level text, not the
                            // decoded text.
                            if (k == 0 && routeJsonObject.has("du")) {
                                routeInstruction.setDurationText(routeJsonObject.getString("du"));
                            }
                            // getString("ds") already succeeded above, so this check passes
                            // whenever it is reached.
                            if (k == 0 && routeJsonObject.has("ds")) {
                                routeInstruction.setDistanceText(routeJsonObject.getString("ds"));
                            }
                            routeInstructions.add(routeInstruction);
                            JSONArray speechesArray = stepsObject.getJSONObject(k).optJSONArray("tts");
                            List<SnapInfo> stepSnapInfo = new ArrayList<>();
                            // A missing tts array counts as length 0. Absent keys in an entry fall
                            // back to 0 for optInt, NaN for optDouble and an empty string for
                            // optString.
                            for (int iSpeech = 0; iSpeech < (speechesArray != null ? speechesArray.length() : 0); iSpeech++) {
                                JSONObject speechJsonObject = speechesArray.optJSONObject(iSpeech);
                                SnapInfo snapInfo = new SnapInfo();
                                snapInfo.setId(speechJsonObject.optInt("id"));
                                snapInfo.setNonSnappedDistance(speechJsonObject.optDouble("distance"));
                                snapInfo.setMessage(speechJsonObject.optString("message"));
                                snapInfo.setDistance(speechJsonObject.optDouble("time"));
                                stepSnapInfo.add(snapInfo);
                            }
                            snapInfos.add(stepSnapInfo);
                        }
                        // Legs without "a", or with "a" but no "nodes", add no ids but do not fail
                        // the route.
                        if (legsObject.getJSONObject(j).has("a")) {
                            JSONObject annotationJsonObject = legsObject.getJSONObject(j).getJSONObject("a");
                            if (annotationJsonObject.has("nodes")) {
                                JSONArray nodes = annotationJsonObject.getJSONArray("nodes");
                                for (int iNode = 0; iNode < nodes.length(); iNode++) {
                                    edgeIds.add(nodes.getLong(iNode));
                                }
                            }
                        }
                    }
                    // These adds run only after the whole route parsed, so a failed route adds
                    // nothing to segments, steps or stepMessages; RouteNodes still records i as
                    // its route index.
                    segments.add(new RouteNodes(i, edgeIds));
                    steps.add(routeInstructions);
                    stepMessages.add(snapInfos);
                    if (routeJsonObject.has("hint")) {
                        setHint(routeJsonObject.getString("hint"));
                    }
                } catch (Exception ex) {
                    // error is only ever set to true here and is not reset, so one failed route
                    // marks the whole object.
                    ex.printStackTrace();
                    setError(true);
                }
            }
        }
    }

    public void setDestinationInOddEvenZone(boolean destinationInOddEvenZone) {
        this.destinationInOddEvenZone = destinationInOddEvenZone;
    }

    @Override
    public String toString() {
        // tag carries the full raw response text, so this string can be long.
        return "RouteDetails{" +
                "distance=" + Arrays.toString(distanceTexts) +
                ", duration=" + Arrays.toString(durations) +
                ", summery=" + Arrays.toString(summaries) +
                ", routeInstructions=" + steps +
                ", error=" + error +
                ", tag=" + tag +
                ", destinationInTrraficZone=" + destinationInTrafficZone +
                ", destinationInOddEvenZone=" + destinationInOddEvenZone +
                '}';
    }
}
