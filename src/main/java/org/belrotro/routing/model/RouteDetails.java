/*
 * Turns a routing server's JSON reply into per-route arrays and lists that callers read by route
 * index. The parsing constructors store their inputs and then call parse. parse accepts the reply
 * either wrapped in res, with session and auto re-navigate data beside data, or as the bare data
 * object, and it fills nothing further unless the s field is Ok. Each route in r is parsed inside
 * its own try block, so one bad route sets the error flag while the others still load. The last
 * constructor skips parsing and builds an instance from parts that were already parsed.
 */
package org.belrotro.routing.model;

import android.content.Context;
import android.util.Base64;

import com.rallevia.core.MapPos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.routing.model.parser.CloseRoadParser;

/**
 * Encapsulates server response parser.
 */
public class RouteDetails implements Serializable {

    /**
     * Profile codes that parse hands to each Instruction it builds; the constructors that take no
     * profile argument use the car value.
     */
    public static final int ROUTE_DETAILS_PROFILE_CAR = 0;

    public static final int ROUTE_DETAILS_PROFILE_MOTORCYCLE = 0;

    public static final int ROUTE_DETAILS_PROFILE_BICYCLE = 2;

    public static final int ROUTE_DETAILS_PROFILE_PEDESTRIAN = 1;

    /**
     * Becomes autoReNavigateInterval in the two constructors that take no interval; parse never
     * reads it.
     */
    public static final int DEFAULT_AUTO_RENAVIGATE_INTERVAL = 180;

    /**
     * All five flags start false. parse fills the four zone flags from oit, oio, dit and dio with
     * optBoolean, so a missing key also reads as false. error turns true once any route fails to
     * parse and is never reset by parse.
     */
    private boolean error = false, destinationInTrafficZone, destinationInOddEvenZone, originInTrafficZone, originInOddEvenZone;

    /**
     * Every per-route array in this class is sized to the length of r and indexed by the route's
     * position in r. A route that fails keeps whatever was written into its slots before the
     * failure, and defaults in the rest. This field holds the Base64-decoded ds text exactly as
     * sent, not a number.
     */
    private String[] distance;

    private int duration[];

    /**
     * Decoded s of the route's first leg only.
     */
    private String[] summery;

    /**
     * Read from wct; it stays false when the key is absent. crossOddEvenZone below is read the
     * same way from wco.
     */
    private boolean[] crossTrafficZone;

    private boolean[] crossOddEvenZone;

    private String[] balloonText;

    /**
     * One entry per fully parsed route, holding the node ids from every leg's a.nodes in leg
     * order, tagged with the route's index in r.
     */
    private List<RouteNodes> routeNodes;

    private boolean online;

    /**
     * transient, so a deserialized instance has a null context. It is used only to build
     * Instructions during parse.
     */
    private transient Context context;

    /**
     * Returned by getRawResponse and printed by toString; the last constructor leaves it null.
     */
    private String rawResponse;

    private String sessionData;

    private String sessionId;

    private String networkVersion;

    private int profile;

    private int realDistance[];

    private int autoReNavigateInterval;

    /**
     * Indexed by route, then step, then command. A step with no tts still gets an empty inner
     * list, so the step level lines up one to one with that route's instruction list.
     */
    private List<List<List<TtsCommand>>> ttsCommands2;

    private List<List<Instruction>> routeInstructions;

    /**
     * One value for the whole object. Each route that carries hint overwrites it, so the last such
     * route in r wins.
     */
    private String hint;

    private boolean[] toll;

    private boolean[] optimal;

    private double[] tollCost;

    /**
     * A slot stays null for a route without cr.
     */
    private CloseRoad[] closeRoads;

    /**
     * Built from dz, which sits on the data object rather than on a route, so it applies to the
     * reply as a whole.
     */
    private List<ZoneResult> zoneResults;

    /**
     * Stays null unless the reply is wrapped in res, carries autoReNavigateData, and has status
     * Ok.
     */
    private AutoReNavigateData mAutoReNavigateData = null;

    /**
     * Filled only through setTrafficColors; parse never touches it.
     */
    private List<TrafficColor> trafficColors;

    /**
     * context and profile must be set before parse runs, because parse passes both to every
     * Instruction. A JSONException from malformed JSON, a missing s, or a dz entry without type
     * escapes this constructor; failures inside a single route do not.
     */
    public RouteDetails(Context context, int autoReNavigateInterval, String rawResponse, int profile, boolean online) throws JSONException {
        this.context = context;
        this.online = online;
        this.autoReNavigateInterval = autoReNavigateInterval;
        this.rawResponse = rawResponse;
        this.profile = profile;
        parse(rawResponse);
    }

    private void parse(String ressponse) throws JSONException {
        JSONObject rootObject = new JSONObject(ressponse);

        JSONObject dataObject = null;
        JSONObject autoReNavigateJObject = null;
        // With res present, data must exist or getJSONObject throws. sessionData and sessionId
        // become empty strings when their keys are missing, because optString returns an empty
        // string for absent keys.
        if (rootObject.has("res")) {
            dataObject = rootObject.getJSONObject("res").getJSONObject("data");
            autoReNavigateJObject = rootObject.getJSONObject("res").optJSONObject("autoReNavigateData");
            sessionData = rootObject.getJSONObject("res").optString("sessionData");
            sessionId = rootObject.getJSONObject("res").optString("sessionId");
        } else {
            // A bare reply is treated as the data object itself, so sessionData, sessionId and
            // mAutoReNavigateData stay null.
            dataObject = rootObject;
        }

        // Any other status leaves every per-route array and list null without setting error, so
        // index getters then throw.
        if (dataObject.getString("s").equals("Ok")) {

            // A missing message or summary gives an empty string, and a missing etaChange gives 0.
            if (autoReNavigateJObject != null) {
                String message = autoReNavigateJObject.optString("message");
                String summary = autoReNavigateJObject.optString("summary");
                int etaChange = autoReNavigateJObject.optInt("etaChange");
                mAutoReNavigateData = new AutoReNavigateData(message, summary, etaChange);

            }
            JSONArray routesArray = dataObject.getJSONArray("r");

            this.setOriginInTrafficZone(dataObject.optBoolean("oit"));
            this.setOriginInOddEvenZone(dataObject.optBoolean("oio"));
            this.setDestinationInTrafficZone(dataObject.optBoolean("dit"));
            this.setDestinationInOddEvenZone(dataObject.optBoolean("dio"));
            // networkVersion changes only when v is present; otherwise it keeps its null default.
            if (dataObject.has("v")) {
                this.networkVersion = dataObject.optString("v");
            }

            // Arrays are allocated before the loop, so a route that fails still has slots of the
            // right length in every array.
            summery = new String[routesArray.length()];
            distance = new String[routesArray.length()];
            toll = new boolean[routesArray.length()];
            optimal = new boolean[routesArray.length()];
            tollCost = new double[routesArray.length()];
            realDistance = new int[routesArray.length()];
            duration = new int[routesArray.length()];
            crossTrafficZone = new boolean[routesArray.length()];
            crossOddEvenZone = new boolean[routesArray.length()];
            balloonText = new String[routesArray.length()];
            // These lists start empty and grow only when a route parses completely.
            routeInstructions = new ArrayList<>();
            ttsCommands2 = new ArrayList<>(routesArray.length());
            routeNodes = new ArrayList<>();
            zoneResults = new ArrayList<>();
            closeRoads = new CloseRoad[routesArray.length()];

            // getString("type") throws for an entry without type. This loop sits outside the
            // per-route try, so that exception aborts the whole constructor. Types that
            // ZoneType.contains rejects are dropped.
            if (dataObject.has("dz")) {
                JSONArray zoneJsonArray = dataObject.optJSONArray("dz");
                for (int i = 0; i < zoneJsonArray.length(); i++) {
                    JSONObject jsonObject = zoneJsonArray.optJSONObject(i);
                    String type = jsonObject.getString("type");
                    if (ZoneType.contains(type)) {
                        ZoneResult zoneResult = new ZoneResult();
                        zoneResult.setType(ZoneType.valueOf(type));
                        zoneResult.setEnable(jsonObject.optBoolean("enable"));
                        zoneResult.setTitle(jsonObject.optString("title"));
                        zoneResult.setTimeText(jsonObject.optString("timeText"));
                        zoneResults.add(zoneResult);
                    }
                }
            }

            for (int k = 0; k < routesArray.length(); k++) {
                // t is the running sum of leg distances and starts from zero for every route.
                int t = 0;
                List<List<TtsCommand>> ttsCommands2List = new ArrayList<>();
                // Any failure from here to the end of the route is caught below and affects only
                // this route.
                try {
                    List<Instruction> routeInstructionList = new ArrayList<>();
                    JSONObject routeJson = routesArray.getJSONObject(k);
                    JSONArray lgArray = routeJson.getJSONArray("lg");

                    // ds is required: without it getString throws, and the route is marked as
                    // failed.
                    distance[k] = new String(Base64.decode(routeJson.getString("ds"), Base64.DEFAULT));

                    balloonText[k] = routeJson.optString("bt", "");
                    optimal[k] = routeJson.optBoolean("er", false);
                    toll[k] = routeJson.optBoolean("hasToll", false);
                    tollCost[k] = routeJson.optDouble("tollCost", 0.0);
                    // wct and wco are read with getBoolean only when present. An absent key leaves
                    // false, while a value that is not a boolean fails the route.
                    if (routeJson.has("wct"))
                        crossTrafficZone[k] = routeJson.getBoolean("wct");

                    if (routeJson.has("wco"))
                        crossOddEvenZone[k] = routeJson.getBoolean("wco");

                    if (routeJson.has("cr"))
                        closeRoads[k] = CloseRoadParser.parse(routeJson.getJSONObject("cr"));

                    // An empty lg array makes getJSONObject(0) throw, which fails the route before
                    // any totals are summed.
                    summery[k] = new String(Base64.decode(lgArray.getJSONObject(0).getString("s"), Base64.DEFAULT));

                    // realDistance sums the decoded integer rd of every leg: legs "1200" and "800"
                    // give 2000. duration sums du over the legs that carry it: 300 and 450 give
                    // 750. With no du in any leg it stays 0. Decoded text that is not an integer
                    // throws and marks the route as failed.
                    duration[k] = 0;
                    for (int j = 0; j < lgArray.length(); j++) {
                        t += Integer.parseInt(new String(Base64.decode(lgArray.getJSONObject(j).getString("rd"), Base64.DEFAULT)));
                        realDistance[k] = t;
                        if (lgArray.getJSONObject(j).has("du"))
                            duration[k] += Integer.parseInt(new String(Base64.decode(lgArray.getJSONObject(j).getString("du"), Base64.DEFAULT)));
                    }

                    List<Long> osmIdList = new ArrayList<>();

                    // Steps of all legs are flattened into one instruction list per route. For
                    // example, two legs with 3 and 2 steps give 5 instructions and 5 TTS lists.
                    for (int i = 0; i < lgArray.length(); i++) {
                        JSONArray stArray = lgArray.getJSONObject(i).getJSONArray("st");
                        for (int j = 0; j < stArray.length(); j++) {
                            Instruction instruction = new Instruction(context, stArray.getJSONObject(j), profile);
                            // Only the first step of each leg receives the route totals. They are
                            // passed as the raw Base64 du and ds strings, not as decoded text.
                            if (j == 0 && routeJson.has("du"))
                                instruction.setTotalDuration(routeJson.getString("du"));

                            if (j == 0 && routeJson.has("ds"))
                                instruction.setTotalDistance(routeJson.getString("ds"));


                            routeInstructionList.add(instruction);

                            JSONArray ttsListJson = stArray.getJSONObject(j).optJSONArray("tts");
                            List<TtsCommand> ttsCommandList = new ArrayList<>();
                            // capacity is 0 when tts is missing, so the step still contributes an
                            // empty list.
                            for (int m = 0, capacity = ttsListJson != null ? ttsListJson.length() : 0; m < capacity; m++) {
                                TtsCommand ttsCommand = new TtsCommand();
                                JSONObject commandJson = ttsListJson.optJSONObject(m);

                                ttsCommand.setId(commandJson.optInt("id"));
                                ttsCommand.setDistance(commandJson.optDouble("distance"));
                                ttsCommand.setMessage(commandJson.optString("message"));

                                // optDouble returns NaN for a missing lat or lng, and that NaN
                                // goes into the MapPos unchanged.
                                double lat, lng;
                                lat = commandJson.optDouble("lat");
                                lng = commandJson.optDouble("lng");
                                ttsCommand.setPosition(new MapPos(lat, lng));

                                ttsCommand.setTime(commandJson.optDouble("time"));

                                ttsCommandList.add(ttsCommand);
                            }
                            ttsCommands2List.add(ttsCommandList);
                        }

                        // Legs without a, or whose a has no nodes, add no ids; ids from the other
                        // legs are appended in leg order.
                        if (lgArray.getJSONObject(i).has("a")) {
                            JSONObject jsonObject = lgArray.getJSONObject(i).getJSONObject("a");
                            if (jsonObject.has("nodes")) {
                                JSONArray osmArray = jsonObject.getJSONArray("nodes");
                                for (int j = 0; j < osmArray.length(); j++) {
                                    osmIdList.add(osmArray.getLong(j));
                                }
                            }
                        }
                    }
                    // These appends run only after the whole route has parsed. A failed route
                    // therefore leaves no entry here, and later routes sit one position lower in
                    // these lists than in the arrays. RouteNodes keeps the original index k.
                    routeNodes.add(new RouteNodes(k, osmIdList));
                    routeInstructions.add(routeInstructionList);

                    ttsCommands2.add(ttsCommands2List);

                    if (routeJson.has("hint"))
                        setHint(routeJson.getString("hint"));
                } catch (Exception e) {
                    e.printStackTrace();
                    this.setError(true);
                }
            }
        }
    }

    public AutoReNavigateData getAutoReNavigateData() {
        return mAutoReNavigateData;
    }

    public int getAutoReNavigateInterval() {
        return autoReNavigateInterval;
    }

    /**
     * This and the other index getters throw if parse stopped before allocating the arrays, or if
     * the index lies outside the route count.
     */
    public String getBalloonText(int index) {
        return balloonText[index];
    }

    public CloseRoad getCloseRoad(int pos) {
        return closeRoads[pos];
    }

    public CloseRoad[] getCloseRoads() {
        return closeRoads;
    }

    public boolean getCrossOddEvenZone(int pos) {
        return crossOddEvenZone[pos];
    }

    public boolean getCrossTrafficZone(int pos) {
        return crossTrafficZone[pos];
    }

    /**
     * Returns the internal array itself, so changes made by the caller show up in this object and
     * in any RouteETA built from it.
     */
    public String[] getDistance() {
        return distance;
    }

    public int[] getDuration() {
        return duration;
    }

    public String getHint() {
        return hint;
    }

    public String getNetworkVersion() {
        return networkVersion;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public int[] getRealDistance() {
        return realDistance;
    }

    public List<List<Instruction>> getRouteInstructions() {
        return routeInstructions;
    }

    public List<RouteNodes> getRouteNodes() {
        return routeNodes;
    }

    public String getSessionData() {
        return sessionData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String[] getSummery() {
        return summery;
    }

    public List<List<List<TtsCommand>>> getTTSCommands() {
        return ttsCommands2;
    }

    public double getTollCost(int pos) {
        return tollCost[pos];
    }

    /**
     * Linear scan by id. It returns null when setTrafficColors was never called or when no entry
     * has that id.
     */
    public TrafficColor getTrafficColor(int id) {
        if (trafficColors != null) {
            for (TrafficColor trafficColor : trafficColors) {
                if (trafficColor.getId() == id) {
                    return trafficColor;
                }
            }
        }
        return null;
    }

    public List<ZoneResult> getZoneResults() {
        return zoneResults;
    }

    /**
     * True only when the close-road array exists and is non-empty, and this route's entry is
     * non-null and has at least one close item. An index outside the array still throws.
     */
    public boolean hasCloseRoad(int pos) {
        if (closeRoads != null && closeRoads.length > 0)
            if (closeRoads[pos] != null && closeRoads[pos].getCloseItems() != null && closeRoads[pos].getCloseItems().size() > 0)
                return true;

        return false;
    }

    public boolean hasToll(int pos) {
        return toll[pos];
    }

    public boolean isDestinationInOddEvenZone() {
        return destinationInOddEvenZone;
    }

    public boolean isDestinationInTrafficZone() {
        return destinationInTrafficZone;
    }

    public boolean isError() {
        return error;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOptimal(int pos) {
        return optimal[pos];
    }

    public boolean isOriginInOddEvenZone() {
        return originInOddEvenZone;
    }

    public boolean isOriginInTrafficZone() {
        return originInTrafficZone;
    }

    public void setDestinationInOddEvenZone(boolean destinationInOddEvenZone) {
        this.destinationInOddEvenZone = destinationInOddEvenZone;
    }

    public void setDestinationInTrafficZone(boolean destinationInTrafficZone) {
        this.destinationInTrafficZone = destinationInTrafficZone;
    }

    public void setDistance(String[] distance) {
        this.distance = distance;
    }

    public void setDuration(int[] duration) {
        this.duration = duration;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setNetworkVersion(String networkVersion) {
        this.networkVersion = networkVersion;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOriginInOddEvenZone(boolean originInOddEvenZone) {
        this.originInOddEvenZone = originInOddEvenZone;
    }

    public void setOriginInTrafficZone(boolean originInTrafficZone) {
        this.originInTrafficZone = originInTrafficZone;
    }

    public void setRealDistance(int[] realDistance) {
        this.realDistance = realDistance;
    }

    public void setSessionData(String sessionData) {
        this.sessionData = sessionData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSummery(String[] summery) {
        this.summery = summery;
    }

    public void setTrafficColors(List<TrafficColor> trafficColors) {
        this.trafficColors = trafficColors;
    }

    public void setZoneResults(List<ZoneResult> zoneResults) {
        this.zoneResults = zoneResults;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields, with rawResponse shown under the label tag.
        return "RouteDetails{" +
                "distance=" + Arrays.toString(distance) +
                ", duration=" + Arrays.toString(duration) +
                ", summery=" + Arrays.toString(summery) +
                ", routeInstructions=" + routeInstructions +
                ", error=" + error +
                ", tag=" + rawResponse +
                ", destinationInTrraficZone=" + destinationInTrafficZone +
                ", destinationInOddEvenZone=" + destinationInOddEvenZone +
                '}';
    }

    public RouteDetails(Context context, int autoReNavigateInterval, String rawResponse, boolean online) throws JSONException {

        // CAR profile is the default.
        this.context = context;
        this.online = online;
        this.autoReNavigateInterval = autoReNavigateInterval;
        this.rawResponse = rawResponse;
        profile = ROUTE_DETAILS_PROFILE_CAR;
        parse(rawResponse);

    }

    public RouteDetails(Context context, String rawResponse, boolean online) throws JSONException {

        // uses the default auto re-navigate interval and the CAR profile.
        this.context = context;
        this.online = online;
        this.rawResponse = rawResponse;
        autoReNavigateInterval = DEFAULT_AUTO_RENAVIGATE_INTERVAL;
        profile = ROUTE_DETAILS_PROFILE_CAR;
        parse(rawResponse);
    }

    public RouteDetails(Context context, String rawResponse, int profile, boolean online) throws JSONException {
        // uses the default auto re-navigate interval.
        this.context = context;
        this.online = online;
        this.rawResponse = rawResponse;
        autoReNavigateInterval = DEFAULT_AUTO_RENAVIGATE_INTERVAL;
        this.profile = profile;
        parse(rawResponse);
    }

    /**
     * Builds an instance without parsing and keeps every given array and list by reference.
     * rawResponse, ttsCommands2, hint and trafficColors stay null, autoReNavigateInterval stays 0,
     * and error stays false.
     */
    public RouteDetails(Context context, int profile, boolean online, String sessionData, String sessionId,
                        String networkVersion, AutoReNavigateData mAutoReNavigateData, boolean originInTrafficZone,
                        boolean originInOddEvenZone, boolean destinationInTrafficZone, boolean destinationInOddEvenZone,
                        List<ZoneResult> zoneResults, String[] distance, int[] realDistance, int[] duration, String[] summery,
                        CloseRoad[] closeRoads, boolean[] crossTrafficZone, boolean[] crossOddEvenZone, String[] balloonText,
                        boolean[] toll, boolean[] optimal, double[] tollCost, List<RouteNodes> routeNodes, List<List<Instruction>> routeInstructions) {
        this.context = context;
        this.profile = profile;
        this.online = online;
        this.sessionData = sessionData;
        this.sessionId = sessionId;
        this.networkVersion = networkVersion;
        this.mAutoReNavigateData = mAutoReNavigateData;
        this.originInTrafficZone = originInTrafficZone;
        this.originInOddEvenZone = originInOddEvenZone;
        this.destinationInTrafficZone = destinationInTrafficZone;
        this.destinationInOddEvenZone = destinationInOddEvenZone;
        this.zoneResults = zoneResults;
        this.distance = distance;
        this.realDistance = realDistance;
        this.duration = duration;
        this.summery = summery;
        this.closeRoads = closeRoads;
        this.crossTrafficZone = crossTrafficZone;
        this.crossOddEvenZone = crossOddEvenZone;
        this.balloonText = balloonText;
        this.toll = toll;
        this.optimal = optimal;
        this.tollCost = tollCost;
        this.routeNodes = routeNodes;
        this.routeInstructions = routeInstructions;
    }
}
