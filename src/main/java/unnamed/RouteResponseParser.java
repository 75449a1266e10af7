/*
 * Turns a routing HTTP response into a NavigationResponse by walking its JSON from the top down.
 * parseHttpResponse checks the HTTP status, takes the poll interval from a header and dispatches
 * on res.error. On 0, parseNavigationResponse picks the route object, and parseRouteResult
 * descends through routes, steps, step details, speed limits and attributes. Many text fields pass
 * through the shared decoder via decodeOrNull, and a failed decode becomes empty text or zero
 * rather than an error. A state other than Ok, a missing r array or a non-zero error code throws
 * instead.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class RouteResponseParser {
    public static final Companion Companion = new Companion(null);
    /**
     * The only instance state; it is set once in the constructor and used by decodeOrNull for
     * every encoded field.
     */
    public final Decoder decoder;

    public RouteResponseParser(Decoder decoder) {
        this.decoder = decoder;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Maps an IllegalArgumentException from the decoder to null so that callers can substitute a
     * default; any other exception still propagates.
     */
    public final String decodeOrNull(String encoded) {
        try {
            return decoder.decode(encoded);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // Swaps the first and last characters of the value.
    public final String rotateChars(String value) {
        // Inputs shorter than two characters come back unchanged; otherwise "abcd", for example,
        // becomes "dbca" with the middle kept in place.
        if (value.length() < 2) {
            return value;
        } else {
            char ch1 = value.charAt(0);
            String rest = value.substring(1, value.length() - 1);
            char ch2 = value.charAt(value.length() - 1);
            return ch2 + rest + ch1;
        }
    }

    /**
     * Applies rotateChars to the input, decodes the result, then applies rotateChars to the
     * decoded text; a failed decode returns null without the second rotation.
     */
    public static final String decodeTwice(RouteResponseParser parser, String encoded) {
        String r1 = parser.decodeOrNull(parser.rotateChars(encoded));
        if (r1 == null) {
            return null;
        }
        return parser.rotateChars(r1);
    }

    public final List<String> parseMessages(JSONObject resObj) {
        // A missing or non-array message yields an empty list; optString turns each element into
        // text and gives empty text for a null entry.
        JSONArray msgs = resObj.optJSONArray("message");
        if (msgs == null) {
            return CollectionsKt.emptyList();
        } else {
            List<String> result = new ArrayList<>(msgs.length());
            for (int i = 0; i < msgs.length(); i++) {
                result.add(msgs.optString(i));
            }
            return result;
        }
    }

    public final RouteAttribute parseAttribute(JSONObject obj) {
        // d indexes the RouteAttribute name table and v supplies the flag. A missing d (default
        // -1) or an index past the table, such as 5 in a table of five names, yields null.
        int dictKey = obj.optInt("d", -1);
        RouteAttribute.Companion companion = RouteAttribute.Companion;
        if (dictKey >= 0 && dictKey < ((Collection<? extends Object>) companion.getNames()).size()) {
            String name = (String) companion.getNames().get(dictKey);
            boolean value = obj.optBoolean("v", false);
            return new RouteAttribute(name, value);
        } else {
            return null;
        }
    }

    public final List<RouteAttribute> parseAttributes(JSONArray array) {
        List<RouteAttribute> result = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            RouteAttribute attr;
            // Non-object entries and attributes with an unusable index are skipped, so the result
            // can be shorter than the array.
            if (obj == null || (attr = parseAttribute(obj)) == null) {
                continue;
            }
            result.add(attr);
        }
        return result;
    }

    public final List<SpeedLimitEntity> parseIntPairs(JSONArray array) {
        List<SpeedLimitEntity> result = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                result.add(parseIntPair(obj));
            }
        }
        return result;
    }

    public final SpeedLimitEntity parseIntPair(JSONObject obj) {
        // A missing or non-numeric i or v becomes 0, so a malformed entry still produces a pair.
        int key = obj.optInt("i", 0);
        int value = obj.optInt("v", 0);
        return new SpeedLimitEntity(key, value);
    }

    public final ClosedRoad2 parseClosedRoad(JSONObject obj) {
        String shortName = obj.optString("shortName", "");
        String longName = obj.optString("longName", "");
        String reason = obj.optString("reason", "");
        int lastClosedRoadIndex = obj.optInt("lastClosedRoadIndex", 0);
        int firstClosedRoadIndex = obj.optInt("firstClosedRoadIndex", 0);

        // Each location is looked up twice, once per coordinate. When a location object is absent,
        // both its coordinates are 0.0; when it exists without lng or lat, optDouble gives NaN.
        // LatLng takes latitude first, the reverse of the read order.
        JSONObject lastClosedRoadLocation = obj.optJSONObject("lastClosedRoadLocation");
        double lastLon = lastClosedRoadLocation != null ? lastClosedRoadLocation.optDouble("lng") : 0.0;
        JSONObject lastClosedRoadLocation2 = obj.optJSONObject("lastClosedRoadLocation");
        double lastLat = lastClosedRoadLocation2 != null ? lastClosedRoadLocation2.optDouble("lat") : 0.0;
        JSONObject firstClosedRoadLocation = obj.optJSONObject("firstClosedRoadLocation");
        double firstLon = firstClosedRoadLocation != null ? firstClosedRoadLocation.optDouble("lng") : 0.0;
        JSONObject firstClosedRoadLocation2 = obj.optJSONObject("firstClosedRoadLocation");
        double firstLat = firstClosedRoadLocation2 != null ? firstClosedRoadLocation2.optDouble("lat") : 0.0;

        return new ClosedRoad2(
                shortName,
                longName,
                new LatLng(lastLat, lastLon),
                new LatLng(firstLat, firstLon),
                reason,
                lastClosedRoadIndex,
                firstClosedRoadIndex
        );
    }

    public final ClosedRoads parseClosedRoads(JSONObject obj) {
        List<ClosedRoad2> result = new ArrayList<>();
        JSONArray closedRoad = obj.optJSONArray("closedRoad");
        if (closedRoad != null) {
            for (int i = 0; i < closedRoad.length(); i++) {
                JSONObject voj = closedRoad.optJSONObject(i);
                if (voj != null) {
                    result.add(parseClosedRoad(voj));
                }
            }
        }
        // Without closedRoad the list is empty, but a ClosedRoads is still returned, with
        // middleDestinationClose defaulting to false.
        return new ClosedRoads(obj.optBoolean("middleDestinationClose", false), result);
    }

    public final RouteStepDetail parseStepDetail(JSONObject obj) {
        Integer rd;
        Integer du;

        // lt falls back to 500 when absent, unlike the other integers here, which fall back to 0.
        int lt = obj.optInt("lt", 500);
        String b = obj.optString("b", "");
        // rd is decoded and then parsed as an integer; a failed decode and an unparsable result
        // both give 0. du below follows the same two-stage rule.
        String rdStr = decodeOrNull(obj.optString("rd"));
        if (rdStr != null) {
            Integer rdInt = NumberParser.parseIntOrNull(rdStr);
            if (rdInt != null) {
                rd = rdInt;
            } else {
                rd = 0;
            }
        } else {
            rd = 0;
        }

        String duStr = decodeOrNull(obj.optString("du"));
        if (duStr != null) {
            Integer duInt = NumberParser.parseIntOrNull(duStr);
            if (duInt != null) {
                du = duInt;
            } else {
                du = 0;
            }
        } else {
            du = 0;
        }

        // These decoded text fields fall back to empty text when decoding fails.
        String ds = decodeOrNull(obj.optString("ds"));
        if (ds == null) {
            ds = "";
        }
        String y = decodeOrNull(obj.optString("y"));
        if (y == null) {
            y = "";
        }
        // ms stays null when the key is absent, so a missing value can be told apart from 0.
        Integer ms = obj.has("ms") ? Integer.valueOf(obj.optInt("ms")) : null;

        String n = decodeOrNull(obj.optString("n"));
        if (n == null) {
            n = "";
        }
        String pr = decodeOrNull(obj.optString("pr"));
        if (pr == null) {
            pr = "";
        }
        String su = decodeOrNull(obj.optString("su"));
        if (su == null) {
            su = "";
        }
        String p = decodeOrNull(obj.optString("p"));
        if (p == null) {
            p = "";
        }
        int t = obj.optInt("t", 0);
        // g alone goes through decodeTwice, so its ends are swapped both before and after
        // decoding.
        String g = String.valueOf(decodeTwice(this, obj.optString("g", "")));
        int m = obj.optInt("m", 0);
        // rn stays null when decoding fails instead of becoming empty text.
        String rn = decodeOrNull(obj.optString("rn"));
        int e = obj.optInt("e", 0);
        int d = obj.optInt("d", 0);

        JSONArray sls = obj.optJSONArray("sls");
        // An absent array is replaced by an empty one, so the helper loops zero times instead of
        // receiving null.
        List<SpeedLimitEntity> speedLimits = parseIntPairs(sls == null ? new JSONArray() : sls);

        JSONArray ln = obj.optJSONArray("ln");
        List<RouteAttribute> roadAttributes = parseAttributes(ln == null ? new JSONArray() : ln);
        boolean it = obj.optBoolean("it", false);

        return new RouteStepDetail(
                lt,
                b,
                (rd != null) ? rd : 0,
                (du != null) ? du : 0,
                ds,
                y,
                ms,
                n,
                pr,
                su,
                p,
                t,
                g,
                m,
                rn,
                e,
                d,
                speedLimits,
                roadAttributes,
                it
        );
    }

    public final List<RouteStepDetail> parseStepDetails(JSONArray details) {
        List<RouteStepDetail> result = new ArrayList<>();

        for (int i = 0; i < details.length(); i++) {
            JSONObject obj = details.optJSONObject(i);
            if (obj != null) {
                result.add(parseStepDetail(obj));
            }
        }
        return result;
    }

    public final RouteStep5 parseStep(JSONObject obj) {
        Integer rd;
        Integer du;

        String ds = decodeOrNull(obj.optString("ds"));
        if (ds == null) {
            ds = "";
        }
        String s = decodeOrNull(obj.optString("s"));
        if (s == null) {
            s = "";
        }
        // A step with no st array gets an empty detail list.
        JSONArray detailsArr = obj.optJSONArray("st");
        if (detailsArr == null) {
            detailsArr = new JSONArray();
        }
        List<RouteStepDetail> details = parseStepDetails(detailsArr);
        // rd and du are decoded and parsed exactly as in parseStepDetail, ending as 0 on either
        // failure.
        String rdStr = decodeOrNull(obj.optString("rd"));
        if (rdStr != null) {
            Integer rdInt = NumberParser.parseIntOrNull(rdStr);
            if (rdInt != null) {
                rd = rdInt;
            } else {
                rd = 0;
            }
        } else {
            rd = 0;
        }

        String duStr = decodeOrNull(obj.optString("du"));
        if (duStr != null) {
            Integer duInt = NumberParser.parseIntOrNull(duStr);
            if (duInt != null) {
                du = duInt;
            } else {
                du = 0;
            }
        } else {
            du = 0;
        }

        JSONArray nodes;
        List<Long> nodesList;

        // Node ids come from a.nodes as longs. A missing a or nodes gives an empty list, and a
        // non-numeric entry becomes 0 through optLong.
        JSONObject a = obj.optJSONObject("a");
        if (a == null) {
            nodesList = CollectionsKt.emptyList();
        } else {
            nodes = a.optJSONArray("nodes");
            if (nodes == null) {
                nodesList = CollectionsKt.emptyList();
            } else {
                Iterable range = MathUtils2.range(0, nodes.length());
                List<Long> result = new ArrayList<>(CollectionSizes.sizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    result.add(nodes.optLong(((IntCursor) iterator).nextInt()));
                }
                nodesList = result;
            }
        }

        return new RouteStep5(
                ds,
                (du != null) ? du : 0,
                s,
                details,
                (rd != null) ? rd : 0,
                nodesList
        );
    }

    public final List<RouteStep5> parseSteps(JSONArray array) {
        List<RouteStep5> result = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                result.add(parseStep(obj));
            }
        }
        return result;
    }

    public final AutoReNavigateData parseAutoReNavigate(JSONObject obj) {
        // optString with a null fallback returns null for a missing key, so the data is built only
        // when both message and summary exist; etaChange defaults to 0.
        String message = obj.optString("message", null);
        String summary = obj.optString("summary", null);
        int etaChange = obj.optInt("etaChange", 0);
        return message != null && summary != null ? new AutoReNavigateData(message, summary, etaChange) : null;
    }

    public final List<ZoneInfo> parseZones(JSONArray array) {
        List<ZoneInfo> zones = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                String type = obj.optString("type", "");
                String timeText = obj.optString("timeText", "");
                boolean enable = obj.optBoolean("enable", false);
                String title = obj.optString("title", "");

                // Types that fromValue cannot map are logged and dropped, so the list may be
                // shorter than the array.
                ZoneType zoneType = ZoneType.Companion.fromValue(type);
                if (zoneType != null) {
                    zones.add(new ZoneInfo(zoneType, timeText, enable, title));
                } else {
                    Log2.instance.log("RouteSettingsParser Invalid zone type: " + type);
                }
            }
        }
        return zones;
    }


    public final RouteEntity parseRoute(JSONObject obj) {
        boolean er = obj.optBoolean("er", false);
        String bt = obj.optString("bt", "");
        // ds is read with an empty fallback before decoding; if the decoder rejects it, the field
        // ends as empty text.
        String ds = decodeOrNull(obj.optString("ds", ""));
        if (ds == null) {
            ds = "";
        }

        boolean wct = obj.optBoolean("wct", false);
        boolean wco = obj.optBoolean("wco", false);
        JSONArray lg = obj.optJSONArray("lg");

        List<RouteStep5> steps;
        if (lg != null) {
            steps = parseSteps(lg);
        } else {
            steps = CollectionsKt.emptyList();
        }

        // du starts from the text "0" when absent, is decoded, then read as a double; a failed
        // decode or an unparsable number gives 0.0.
        String duStr = decodeOrNull(obj.optString("du", "0"));
        Double du;
        if (duStr != null) {
            du = StringsKt.toDoubleOrNull(duStr);
            if (du == null) {
                du = 0.0;
            }
        } else {
            du = 0.0;
        }

        boolean hasToll = obj.optBoolean("hasToll", false);
        int tollCost = obj.optInt("tollCost", 0);

        ClosedRoads cr;
        // cr stays null when absent rather than becoming an empty ClosedRoads.
        JSONObject crObj = obj.optJSONObject("cr");
        if (crObj != null) {
            cr = parseClosedRoads(crObj);
        } else {
            cr = null;
        }

        return new RouteEntity(
                er,
                bt,
                ds,
                wct,
                wco,
                steps,
                du.doubleValue(),
                hasToll,
                tollCost,
                cr
        );
    }


    public final List<RouteEntity> parseRoutes(JSONArray array) {
        List<RouteEntity> result = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                result.add(parseRoute(obj));
            }
        }
        return result;
    }

    public final RouteDetailsEntity parseRouteResult(JSONObject obj) throws JSONException, ChainedException {
        String state = obj.optString("s", "");
        // The state must be exactly "Ok", case included; anything else, including a missing s that
        // reads as empty text, throws ChainedException.
        if (!Intrinsics.areEqual(state, "Ok")) {
            throw new ChainedException("Routing response - state: " + state, null, 2, null);
        }
        // Unlike the optional fields, r is required: getJSONArray throws JSONException when it is
        // missing or not an array.
        JSONArray routesArr = obj.getJSONArray("r");
        List<RouteEntity> routes = parseRoutes(routesArr);

        boolean oit = obj.optBoolean("oit", false);
        boolean oio = obj.optBoolean("oio", false);
        String v = obj.optString("v", "");
        boolean dit = obj.optBoolean("dit", false);
        boolean dio = obj.optBoolean("dio", false);

        // An absent dz leaves zones null, which differs from the empty list parsed from an empty
        // dz.
        JSONArray dz = obj.optJSONArray("dz");
        List<ZoneInfo> zones;
        if (dz != null) {
            zones = parseZones(dz);
        } else {
            zones = null;
        }

        return new RouteDetailsEntity(
                state,
                routes,
                oit,
                oio,
                v,
                dit,
                dio,
                zones
        );
    }

    public final NavigationResponse parseNavigationResponse(JSONObject rootObj, int pollInterval) throws JSONException, ChainedException {
        JSONObject resObj = rootObj.optJSONObject("res");
        // error and messages are read from res, or from the root object when res is absent. The
        // route data comes from res.data when both exist, otherwise from the root itself.
        int error = (resObj != null ? resObj : rootObj).optInt("error", 0);

        List<String> messages = parseMessages(resObj != null ? resObj : rootObj);

        // For example, {res:{error:0,data:{s:"Ok",...}}} parses res.data, while
        // {res:{error:0},s:"Ok",...} and a root without res both parse the root.
        JSONObject routeObj = rootObj;
        if (resObj != null) {
            JSONObject dataObj = resObj.optJSONObject("data");
            if (dataObj != null) {
                routeObj = dataObj;
            }
        }
        RouteDetailsEntity navigationData = parseRouteResult(routeObj);

        AutoReNavigateData autoReNavigateData = null;
        String routeSuggestionType = null;
        // routeSuggestionType is null only when res is absent; a res present without the key gives
        // empty text.
        if (resObj != null) {
            routeSuggestionType = resObj.optString("routeSuggestionType");
        }

        if (resObj != null) {
            JSONObject autoReNavigateObj = resObj.optJSONObject("autoReNavigateData");
            if (autoReNavigateObj != null) {
                autoReNavigateData = parseAutoReNavigate(autoReNavigateObj);
            }
        }

        String sessionData;
        // All three session strings are empty when res is absent; the key navigationSequence fills
        // routeSuggestion.
        if (resObj == null || (sessionData = resObj.optString("sessionData", "")) == null) {
            sessionData = "";
        }

        String sessionId;
        if (resObj == null || (sessionId = resObj.optString("sessionId", "")) == null) {
            sessionId = "";
        }

        String routeSuggestion;
        if (resObj == null || (routeSuggestion = resObj.optString("navigationSequence", "")) == null) {
            routeSuggestion = "";
        }

        return new NavigationResponse(
                error,
                messages,
                sessionData,
                sessionId,
                routeSuggestionType,
                autoReNavigateData,
                pollInterval,
                navigationData,
                routeSuggestion
        );
    }

    public final NavigationResponse parseHttpResponse(Response2<ResponseBody2> response) throws IOException, JSONException, HttpException, ChainedException {
        // Any unsuccessful status is thrown as an HttpException carrying the code and message
        // before the body is read.
        if (!response.isSuccessful()) {
            throw new HttpException(response.code(), response.message());
        }
        // The poll interval in the autorenavigateinterval header is parsed as an integer and
        // defaults to 180 when the header is missing. It is passed to both RetryException and
        // NavigationResponse.
        String headerInterval = response.headers().get("autorenavigateinterval");
        int pollInterval;
        if (headerInterval != null) {
            int parsed = Integer.parseInt(headerInterval);
            pollInterval = parsed;
        } else {
            pollInterval = 180;
        }
        ResponseBody2 body = response.body();
        if (body == null) {
            // A missing body becomes a RetryException carrying the interval.
            throw new RetryException(pollInterval);
        }
        String json = body.string();
        // The body is read fully into a string and closed before any JSON parsing.
        body.close();

        JSONObject rootObj = new JSONObject(json);
        // Here res and res.error are required: getJSONObject and getInt throw JSONException when
        // either is missing. This path therefore always hands parseNavigationResponse a root that
        // has res.
        int error = rootObj.getJSONObject("res").getInt("error");

        switch (error) {
            case 0:
                return parseNavigationResponse(rootObj, pollInterval);
            case 1:
                // Error 1 uses the first entry of res.message as the exception text; any other
                // non-zero code gets a generic message containing the number.
                String errorMessage = rootObj.getJSONObject("res").getJSONArray("message").getString(0);
                throw new ChainedException(errorMessage, null, 2, null);
            default:
                throw new ChainedException("Routing response - JSON error code: " + error, null, 2, null);
        }
    }
}
