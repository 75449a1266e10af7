/*
 * Builds a BelrotroRoutingResponse.Routes from one OSRM route. invoke encodes the route's
 * geometry, distance text and duration, then walks the legs in order; each leg goes through
 * parseLegs, which sends every step through parseSteps. Before each leg, invoke writes the
 * legIndex field, and parseSteps reads it to pick the waypoint for "arrive" steps, so one instance
 * should run only one invoke at a time. Distance text comes from roundDistance, which uses the
 * Context's unit strings and the digit table. parseSteps writes new type and modifier values back
 * into the caller's Maneuver objects.
 */
package org.zenvevex.belrotro.routing.route.data.offline.response;

import unnamed.StringIds;

import android.content.Context;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mk.m_2;

import vk.b0_2;
import vk.c_2;
import vk.d0_2;
import vk.x_2;
import vk.y_2;

import wj.o_2;

import xj.m0_2;
import xj.p_2;
import xj.q_2;
import xj.u_2;

import usecase.DecodePolylineToCoordinatesUseCase;

/**
 * Turns one OSRM route into BelrotroRoutingResponse objects. Most text and number fields are stored
 * as NO_WRAP Base64 of their c_2.b bytes. The maneuver codes come from the maps built below.
 */
public final class OSRMParser {
    /**
     * Used only to count the coordinates decoded from each step's geometry, which sets the step's
     * node count.
     */
    private final DecodePolylineToCoordinatesUseCase decodePolylineToCoordinatesUseCase;

    /**
     * Maps OSRM maneuver type strings to the t code. "exit rotary" and "exit roundabout" share
     * code 9 with "continue".
     */
    private final Map<String, Integer> types;
    /**
     * Keyed by the digits 0 to 9. enToFa uses each value as the replacement for that digit's text.
     */
    private final Map<Integer, String> numbers;
    private final Map<String, Integer> modifiers;

    // index of the leg being parsed, set by invoke before each parseLegs call
    private int legIndex;

    public OSRMParser(DecodePolylineToCoordinatesUseCase decodePolylineToCoordinatesUseCase) {
        this.decodePolylineToCoordinatesUseCase = decodePolylineToCoordinatesUseCase;

        // The map is built once per parser and is only read afterwards.
        numbers = m0_2.j(
                o_2.a(0, "\u06f0"),
                o_2.a(1, "\u06f1"),
                o_2.a(2, "\u06f2"),
                o_2.a(3, "\u06f3"),
                o_2.a(4, "\u06f4"),
                o_2.a(5, "\u06f5"),
                o_2.a(6, "\u06f6"),
                o_2.a(7, "\u06f7"),
                o_2.a(8, "\u06f8"),
                o_2.a(9, "\u06f9")
        );
        types = m0_2.k(
                o_2.a("turn", 0),
                o_2.a("new name", 1),
                o_2.a("depart", 2),
                o_2.a("arrive", 3),
                o_2.a("merge", 4),
                o_2.a("on ramp", 5),
                o_2.a("off ramp", 6),
                o_2.a("fork", 7),
                o_2.a("end of road", 8),
                o_2.a("continue", 9),
                o_2.a("roundabout", 10),
                o_2.a("rotary", 11),
                o_2.a("roundabout turn", 12),
                o_2.a("notification", 13),
                o_2.a("walk", 14),
                o_2.a("use lane", 15),
                o_2.a("exit rotary", 9),
                o_2.a("exit roundabout", 9)
        );
        // Maps OSRM modifier strings to the m code. A modifier not listed here gives null, which
        // parseSteps may replace with 10 for roundabouts.
        modifiers = m0_2.j(
                o_2.a("uturn", 0),
                o_2.a("sharp right", 1),
                o_2.a("right", 2),
                o_2.a("slight right", 3),
                o_2.a("straight", 4),
                o_2.a("slight left", 5),
                o_2.a("left", 6),
                o_2.a("sharp left", 7),
                o_2.a("start", 8),
                o_2.a("end", 9)
        );
    }

    /**
     * Both the plain value and its Base64 text are reassembled from d0_2.U0 of the text, the inner
     * characters and d0_2.T0 of the text. A null value throws at length(), and an empty value
     * makes substring(1, -1) throw.
     */
    private String changeBase64(String value) {
        // Padding a one-character value to two characters keeps substring(1, length - 1) in range.
        if (value.length() == 1) value = "0" + value;
        String prefix = d0_2.U0(value);
        String substringNew = value.substring(1, value.length() - 1);
        String suffix = d0_2.T0(value);
        String changedValue = prefix + substringNew + suffix;

        byte[] data = changedValue.getBytes(c_2.b);
        String base64ToString = Base64.encodeToString(data, Base64.NO_WRAP);

        // Base64 of at least one byte is at least four characters long, so this second substring
        // never goes out of range.
        String prefixNew = d0_2.U0(base64ToString);
        String substring = base64ToString.substring(1, base64ToString.length() - 1);
        String suffixNew = d0_2.T0(base64ToString);
        return prefixNew + substring + suffixNew;
    }


    /**
     * Passes the text through y_2.L once for each digit 0 to 9, with that digit and its numbers
     * entry. It then makes two more y_2.L passes for two single characters.
     */
    private String enToFa(String value) {
        String toFa = value;
        for (int index = 0; index < 10; index++) {
            String key = String.valueOf(index);
            String num = numbers.get(index);
            // A digit without a numbers entry is paired with an empty string instead of null.
            toFa = y_2.L(toFa, key, num != null ? num : "", false, 4, null);
        }
        toFa = y_2.L(toFa, "\u0643", "\u06a9", false, 4, null);
        toFa = y_2.L(toFa, "\u064a", "\u06cc", false, 4, null);
        return toFa;
    }

    /**
     * Only used on the maneuver's current type. A null type returns the modifier as it is.
     */
    private String fixManeuverModifier(OSRMResponse.Maneuver maneuver) {
        if (maneuver.type == null) return maneuver.modifier;
        switch (maneuver.type) {
            case "fork":
            case "end of road":
            case "merge":
            case "on ramp":
            case "off ramp":
                // For these five types every modifier becomes one of two values. For example,
                // merge with "sharp left" gives "slight left", and fork with "straight" or a null
                // modifier gives "slight right".
                return maneuver.modifier != null && maneuver.modifier.toLowerCase(Locale.ROOT).contains("left") ? "slight left" : "slight right";

            default:
                return maneuver.modifier;
        }
    }

    /**
     * Buckets a bearing in degrees into eight compass labels. For example, 30 gives N, 45 gives
     * NE, 330 gives NW and 331 gives N.
     */
    private static String getDirection(double measure) {

        // Negative values fall into N. NaN fails every comparison and ends up in the final NW
        // branch.
        if (measure > 330 || measure <= 30)
            return "N";
        else if (measure > 30 && measure <= 60)
            return "NE";
        else if (measure > 60 && measure <= 120)
            return "E";
        else if (measure > 120 && measure <= 150)
            return "SE";
        else if (measure > 150 && measure <= 195)
            return "S";
        else if (measure > 195 && measure <= 240)
            return "SW";
        else if (measure > 240 && measure <= 285)
            return "W";
        else
            return "NW";
    }

    /**
     * Returns three slots: the name or an empty string, always "unclassified", and always an empty
     * string. The name is blank when it is null, empty, or b0_2.h0 returns true.
     */
    private String[] getHighwayName(String roadName) {
        String name = roadName == null || roadName.length() == 0 || b0_2.h0(roadName) ? "" : roadName;
        if (name.length() == 0) {
            String className = OSRMResponse.class.getName();
            jv0.a_2.a.u(className).b("getHighwayName: name is empty!");
        }
        return new String[]{
                name,
                "unclassified",
                ""
        };
    }

    /**
     * The leg's distance, rounded distance and duration are each stored as Base64 text. Steps are
     * parsed in their original order and are all handed the same response.
     */
    private BelrotroRoutingResponse.Legs parseLegs(Context context, OSRMResponse.Leg leg, OSRMResponse response) {
        BelrotroRoutingResponse.Legs mLegs = new BelrotroRoutingResponse.Legs(null, null, null, null, null, null, 63, null);
        String parseSummery = parseSummery(leg.summary);
        mLegs.setS(parseSummery);
        String roundDistance = roundDistance(context, leg.distance.doubleValue());
        byte[] bytes = roundDistance.getBytes(c_2.b);
        String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        mLegs.setDs(encodeToString);

        // Math.rint rounds halves to the even neighbour. For example, 2.5 m gives "2" and 3.5 m
        // gives "4".
        long rd = (long) Math.rint(leg.distance);
        String roundDouble = String.valueOf(rd);
        byte[] bytes2 = roundDouble.getBytes(c_2.b);
        String encodeToString2 = Base64.encodeToString(bytes2, Base64.NO_WRAP);
        mLegs.setRd(encodeToString2);

        // The duration is written with Integer.toString, so 95 gives "95" before encoding.
        String strDs = leg.duration.toString();
        byte[] bytes3 = strDs.getBytes(c_2.b);
        String strDu = Base64.encodeToString(bytes3, Base64.NO_WRAP);
        mLegs.setDu(strDu);

        Iterable legSteps = leg.steps;
        Collection parsedSteps = new ArrayList(q_2.u(legSteps, 10));
        Iterator iterator = legSteps.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            OSRMResponse.Step step = (OSRMResponse.Step) item;
            Collection addALl = parsedSteps;
            BelrotroRoutingResponse.Steps parsedStep = parseSteps(context, step, response);
            addALl.add(parsedStep);
        }
        List list = (List) parsedSteps;

        mLegs.setSt(list);
        List<BelrotroRoutingResponse.Steps> st = mLegs.getSt();

        // one zero placeholder per decoded node of every step
        List<Long> nodes;
        // Total list length is the sum of all step node counts. For example, steps with 3 and 5
        // nodes give 8 entries, each list of nodeCount zeros being handed to u_2.x together with
        // allNodes.
        if (st != null) {
            List<Long> allNodes = new ArrayList<>();

            for (BelrotroRoutingResponse.Steps stepItem : st) {
                int nodeCount = stepItem.getNodeCount();
                List<Long> stepNodes = new ArrayList<>(nodeCount);
                for (int i = 0; i < nodeCount; i++) {
                    stepNodes.add(0L);
                }
                u_2.x(allNodes, stepNodes);
            }
            nodes = allNodes;
        } else {
            // Without a step list, a is filled from p_2.j() instead.
            nodes = p_2.j();
        }

        mLegs.setA(nodes);
        return mLegs;
    }

    /**
     * Fills one Steps record from an OSRM step, reading legIndex for arrive steps. The maneuver's
     * type and modifier may be rewritten in the input object before the codes are looked up.
     */
    private BelrotroRoutingResponse.Steps parseSteps(Context context, OSRMResponse.Step step, OSRMResponse response) {
        BelrotroRoutingResponse.Steps mSteps = new BelrotroRoutingResponse.Steps(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 524287, null);
        // The encoded form goes into g, while the node count below is decoded from the raw
        // geometry.
        mSteps.setG(changeBase64(step.geometry));
        try {
            mSteps.setNodeCount(decodePolylineToCoordinatesUseCase.decode(step.geometry).size());
        } catch (Exception e) {
            // On a decode failure the step is still built; the node count keeps whatever the
            // constructor set.
            e.printStackTrace();
        }
        // bearing_after is unboxed here, so a missing bearing throws before any other field is
        // set.
        mSteps.setB(getDirection(step.maneuver.bearing_after));
        // The type's code is checked against p_2.m(4) and the modifier's code against p_2.m(5).
        // When both match, the maneuver is rewritten to "continue" and "straight" before any
        // further step.
        if (p_2.m(4).contains(types.get(step.maneuver.type)))
            if (p_2.m(5).contains(modifiers.get(step.maneuver.modifier))) {
                step.maneuver.type = "continue";
                step.maneuver.modifier = "straight";
            }
        // This runs after the rewrite above, so a step turned into "continue" is not affected by
        // the five-type rule.
        step.maneuver.modifier = fixManeuverModifier(step.maneuver);
        // An unknown type string gives a null t.
        mSteps.setT(types.get(step.maneuver.type));
        Integer newModifier = step.maneuver.modifier != null ? modifiers.get(step.maneuver.modifier) : null;
        // A known modifier wins. Otherwise, a type in p_2.m("roundabout", "rotary") gives 10 and
        // anything else gives null. For example, "roundabout" with no modifier gives 10.
        mSteps.setM(newModifier != null ? newModifier : p_2.m("roundabout", "rotary").contains(step.maneuver.type) ? 10 : null);
        // Arrive steps take the waypoint that ends the current leg, so the response needs one more
        // waypoint than the route has legs.
        mSteps.setL(m_2.c(step.maneuver.type, "arrive") ? response.waypoints.get(legIndex + 1).location : step.maneuver.location);

        // Same rounding and encoding as the leg's rd, ds and du, applied to this step's own
        // numbers.
        long rd = (long) Math.rint(step.distance);
        String roundDouble = String.valueOf(rd);
        byte[] byte1 = roundDouble.getBytes(c_2.b);
        String encodeToString = Base64.encodeToString(byte1, Base64.NO_WRAP);
        mSteps.setRd(encodeToString);

        String strDu = step.duration.toString();
        byte[] byte2 = strDu.getBytes(c_2.b);
        String strDs = Base64.encodeToString(byte2, Base64.NO_WRAP);
        mSteps.setDu(strDs);
        String roundDistance = roundDistance(context, step.distance.doubleValue());
        byte[] byte3 = roundDistance.getBytes(c_2.b);
        String encodeToString2 = Base64.encodeToString(byte3, Base64.NO_WRAP);
        mSteps.setDs(encodeToString2);

        // e is set only when OSRM supplied an exit number; otherwise it keeps its constructed
        // value.
        Number e = step.maneuver.exit;
        if (e != null) {
            mSteps.setE(e.intValue());
        }
        // Only slot 0 depends on the step name; y and ms come from getHighwayName's fixed values.
        String[] highwayName = getHighwayName(step.name);
        String n = highwayName[0];
        String y = highwayName[1];
        String ms = highwayName[2];


        String[] strings = {";"};
        // Only the first element of the b0_2.F0 result for the name and ";" is stored in n.
        List<String> nameParts = b0_2.F0(n, strings, false, 0, 6, null);
        String split = nameParts.get(0);
        byte[] bytes = split.getBytes(c_2.b);
        String encodeToString3 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        mSteps.setN(encodeToString3);

        // Any y equal to "road" per m_2.c would be stored as "unclassified".
        String yy = m_2.c(y, "road") ? "unclassified" : y;
        byte[] bytesY = yy.getBytes(c_2.b);
        String encodeToString4 = Base64.encodeToString(bytesY, Base64.NO_WRAP);
        mSteps.setY(encodeToString4);

        // ms is stored through x_2.s rather than as Base64 like the other text fields.
        mSteps.setMs(x_2.s(ms));

        // rn is set only when the step carries a rotary name, after the same blank-name check as
        // the step name.
        String rotaryName = step.rotary_name;
        if (rotaryName != null) {
            String rotaryNumber = getHighwayName(rotaryName)[0];

            byte[] bytesRotaryNum = rotaryNumber.getBytes(c_2.b);
            String encodeToString7 = Base64.encodeToString(bytesRotaryNum, Base64.NO_WRAP);
            mSteps.setRn(encodeToString7);
        }
        // This check comes last on purpose: for exit maneuvers it overrides the m chosen above
        // with 4 and replaces the n set earlier.
        if (m_2.c(step.maneuver.type, "exit rotary") || m_2.c(step.maneuver.type, "exit roundabout")) {
            mSteps.setM(4);
            String str = "";
            byte[] bytesStart = str.getBytes(c_2.b);
            String encodeToString8 = Base64.encodeToString(bytesStart, Base64.NO_WRAP);
            mSteps.setN(encodeToString8);
        }
        return mSteps;
    }


    /**
     * Returns Base64 of "first - second" built from the first two parts, or an empty string when
     * the summary is null or empty or yields a single part. For example, parts A, B and C give "A
     * - B".
     */
    private String parseSummery(String summery) {
        if (summery == null || summery.length() == 0) return "";
        String[] strings = {", "};
        // Every part then goes through getHighwayName, so blank parts become empty strings but
        // keep their position.
        List<String> summaryParts = b0_2.F0(summery, strings, false, 0, 6, null);
        Iterable partItems = summaryParts;
        Collection fixedParts = new ArrayList(q_2.u(partItems, 10));
        Iterator iterator = partItems.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Collection addAll = fixedParts;
            String part = (String) item;
            String str = getHighwayName(part)[0];
            addAll.add(str);
        }
        List summaryPartsFixed = (List) fixedParts;
        if (summaryPartsFixed.size() > 1) {
            String roadFirst = (String) summaryPartsFixed.get(0);
            String roadSecond = (String) summaryPartsFixed.get(1);
            String comSummery = roadFirst + " - " + roadSecond;
            byte[] bytes = comSummery.getBytes(c_2.b);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return "";
    }

    /**
     * Above 1000 m the text is in kilometres, otherwise in metres, and digits pass through enToFa.
     * For example, 1500 m gives "1.5" and the singular kilometre string, and 25000 m gives "25"
     * and the plural.
     */
    private String roundDistance(Context context, double meters) {
        float distanceM = (float) meters;
        // The plural unit starts at 2, so 1.5 m uses the singular string.
        String strMetersUnit = distanceM >= 2 ? context.getString(StringIds.meters) : context.getString(StringIds.meter);
        // Exactly 1000 m stays in the metre branch and gives "1000" with the metres unit.
        if (distanceM > 1000) {
            float distanceKM = distanceM / 1000;
            String strKMUnit = distanceKM >= 2 ? context.getString(StringIds.kilometers) : context.getString(StringIds.kilometer);
            String strKmWithPersianNumber;
            // Below 20 km one decimal is kept. The formatted text is then passed through y_2.L
            // together with ".0" and an empty string.
            if (distanceKM < 20) {
                String kmWithDecimal = String.format(Locale.getDefault(), "%.1f  %s", distanceKM, strKMUnit);
                String removeZeroDecimal = y_2.L(kmWithDecimal, ".0", "", false, 4, null);
                strKmWithPersianNumber = enToFa(removeZeroDecimal);

            } else {
                // At 20 km and above, %.0f rounds to a whole number and no further replacement is
                // done.
                String kmWithoutDecimal = String.format(Locale.getDefault(), "%.0f  %s", distanceKM, strKMUnit);
                strKmWithPersianNumber = enToFa(kmWithoutDecimal);

            }
            return strKmWithPersianNumber;
        }

        String distanceWithPersianNumber;
        // %1.0f rounds half up, so 999.6 m gives "1000" with the metres unit. Unlike the kilometre
        // formats, this one puts a single space before the unit.
        String distanceWithoutDecimal = String.format(Locale.getDefault(), "%1.0f %s", distanceM, strMetersUnit);
        distanceWithPersianNumber = enToFa(distanceWithoutDecimal);


        return distanceWithPersianNumber;
    }

    /**
     * Stores geo in two forms: changeBase64 output in geo and the raw polyline in noEncodeGeo.
     * Legs are added in route order.
     */
    public final BelrotroRoutingResponse.Routes invoke(Context context, OSRMResponse.Route route, OSRMResponse response) {
        BelrotroRoutingResponse.Routes mRoutes = new BelrotroRoutingResponse.Routes(null, null, null, null, null, null, null, 127, null);
        mRoutes.setGeo(changeBase64(route.geometry));
        mRoutes.setNoEncodeGeo(route.geometry);
        String roundDistance = roundDistance(context, route.distance.doubleValue());
        byte[] bytes = roundDistance.getBytes(c_2.b);
        String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        mRoutes.setDs(encodeToString);

        // Only the integer duration is written. For example, 120 gives "120" before encoding.
        String strDs = String.valueOf((long) route.duration.intValue());
        byte[] bytes2 = strDs.getBytes(c_2.b);
        String encodeToString2 = Base64.encodeToString(bytes2, Base64.NO_WRAP);
        mRoutes.setDu(encodeToString2);
        Iterable routeLegs = route.legs;

        Collection parsedLegs = new ArrayList(q_2.u(routeLegs, 10));
        int index = 0;
        for (Object element : routeLegs) {
            // Must be set before parseLegs, because arrive steps read waypoint legIndex + 1.
            legIndex = index++;
            OSRMResponse.Leg leg = (OSRMResponse.Leg) element;
            Collection add = parsedLegs;
            BelrotroRoutingResponse.Legs legs = parseLegs(context, leg, response);
            add.add(legs);
        }
        List lg = (List) parsedLegs;
        mRoutes.setLg(lg);
        // weight = duration × ln((distance + 0.085) / 1000). For example, 100 s over 2000 m gives
        // about 100 × 0.693 = 69.3. Distances below 999.915 m give a negative logarithm, and a
        // zero duration gives zero.
        mRoutes.setWeight(((double) route.duration.intValue()) * Math.log((route.distance + 0.085) / 1000));
        return mRoutes;
    }


    /**
     * Gets types.
     *
     * @return the types
     */
    public final Map<String, Integer> getTypes() {
        // Returns the same map instance the parser reads.
        return types;
    }
}
