/*
 * Turns a directions response into the app's route objects. buildRoute makes one RouteAlternative
 * per route and calls buildLeg for each leg, which calls buildInstruction for each step. Maneuver
 * type and modifier strings become integer codes through the static tables, and distances become
 * localized text with Persian digits. Most text fields are stored as Base64 without line wraps,
 * while geometries go through scrambleEncode. buildInstruction rewrites the maneuver fields of the
 * step it receives, so the input response changes as it is converted.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NavInstructions {
    public static final String tag=DirectionsResponse.class.getName();
    /**
     * Maps each digit value 0 to 9 to its Persian digit character, for toPersianDigits.
     */
    public static final Map<Integer, String> persianDigits = new HashMap<>();

    /**
     * Maps maneuver type strings to the value stored in RouteStepDto.type, and continue plus both
     * exit types share code 9. buildInstruction calls equals on the looked-up value, so it expects
     * every maneuver type to be a key here.
     */
    public static final Map<String, Integer> instructionCodes = new HashMap<>();
    /**
     * Maps modifier strings to the mapType codes 0 to 9 used by buildInstruction.
     */
    public static final Map<String, Integer> directionCodes = new HashMap<>();

    static {
        instructionCodes.put("turn", 0);
        instructionCodes.put("new name", 1);
        instructionCodes.put("depart", 2);
        instructionCodes.put("arrive", 3);
        instructionCodes.put("merge", 4);
        instructionCodes.put("on ramp", 5);
        instructionCodes.put("off ramp", 6);
        instructionCodes.put("fork", 7);
        instructionCodes.put("end of road", 8);
        instructionCodes.put("continue", 9);
        instructionCodes.put("roundabout", 10);
        instructionCodes.put("rotary", 11);
        instructionCodes.put("roundabout turn", 12);//عبور از ميدان
        instructionCodes.put("notification", 13);
        instructionCodes.put("use lane", 15);
        instructionCodes.put("walk", 14);
        instructionCodes.put("exit rotary", 9);//خروج از ميدان
        instructionCodes.put("exit roundabout", 9);//خروج از ميدان

        directionCodes.put("uturn", 0);
        directionCodes.put("sharp right", 1);
        directionCodes.put("right", 2);
        directionCodes.put("slight right", 3);
        directionCodes.put("straight", 4);
        directionCodes.put("slight left", 5);
        directionCodes.put("left", 6);
        directionCodes.put("sharp left", 7);
        directionCodes.put("start", 8);
        directionCodes.put("end", 9);
        
        persianDigits.put(0, "۰");
        persianDigits.put(1, "۱");
        persianDigits.put(2, "۲");
        persianDigits.put(3, "۳");
        persianDigits.put(4, "۴");
        persianDigits.put(5, "۵");
        persianDigits.put(6, "۶");
        persianDigits.put(7, "۷");
        persianDigits.put(8, "۸");
        persianDigits.put(9, "۹");

    }

    // Moves the last character to the front and the first to the end, before and after Base64 encoding.
    public static String scrambleEncode(String val){

        // A one-character input gets a leading "0" so the two ends can be swapped. For example,
        // "7" becomes "07", is swapped to "70", is encoded to "NzA=", and is swapped again to
        // "=zAN". The input must be non-empty, because an empty string makes the substring below
        // throw.
        if(val.length()==1){
            val="0"+val;
        }

        final String backword=val.substring(1, val.length()-1);
        final String encoded=Base64.encodeToString((val.substring(val.length()-1)+backword+val.charAt(0)).getBytes(),Base64.NO_WRAP);
        return encoded.substring(encoded.length()-1)+encoded.substring(1, encoded.length()-1)+encoded.charAt(0);

    }

    /**
     * Replaces each ASCII digit in one pass per digit value, then swaps Arabic kaf and yeh for the
     * Persian letters. For example, "12.5" becomes "۱۲.۵". Other characters, including the decimal
     * separator, are left as they are.
     */
    public static String toPersianDigits(String value) {

        for (int i = 0; i <= 9; i++) {
            value = value.replace(String.valueOf(i), String.valueOf(persianDigits.get(i)));
        }


        value = value.replace("ك","ک")
                .replace("ي","ی");

        return value;
    }

    /**
     * For ramp, fork, merge and end-of-road types, any modifier collapses to slight left or slight
     * right, depending on whether it contains "left". For example, "sharp left" on a fork gives
     * "slight left" and "straight" gives "slight right". These types need a non-null modifier,
     * while other types return theirs unchanged, null included.
     */
    public static String getModifier(DirectionsResponse.StepManeuver maneuver) {
        switch (maneuver.type) {
            case "on ramp":
            case "off ramp":
            case "fork":
            case "merge":
            case "end of road":
                if (maneuver.modifier.contains("left")) {
                    return "slight left";
                } else {
                    return "slight right";
                }
            default:
                return maneuver.modifier;
        }

    }

    /**
     * Checks upper bounds in order, giving eight labels with uneven widths. For example, 45 gives
     * NE, 200 gives SW and 300 gives NW. North covers both above 330 and up to 30, so negative
     * values also give N.
     */
    public static String bearingToCardinal(Double bearing) {
        if (bearing > 330 || bearing <= 30) {
            return "N";
        } else if (bearing <= 60) {
            return "NE";
        } else if (bearing <= 120) {
            return "E";
        } else if (bearing <= 150) {
            return "SE";
        } else if (bearing <= 195) {
            return "S";
        } else if (bearing <= 240) {
            return "SW";
        } else if (bearing <= 285) {
            return "W";
        } else {
            return "NW";
        }
    }

    /**
     * Returns reference, road class and a number field. The class here is always "unclassified"
     * and the third slot is always empty, so the milestone parse in buildInstruction always ends
     * in null. The reference keeps the name only when StringFormatUtil.isValid accepts it.
     */
    public static String[] parseRoadName(String roadName) {
        if (roadName == null || "".equals(roadName)) return new String[]{"", "unclassified", ""};
        String referenceMatch = StringFormatUtil.isValid(roadName) ? roadName : "";

        return new String[]{referenceMatch, "unclassified", ""};
    }

    /**
     * Stores distance twice, as formatted text and as whole meters, both in Base64. Steps are
     * converted in order, and each step's nodeCount is then added to a fresh NodeCounter.
     */
    public static RouteLeg buildLeg(Context context, DirectionsResponse.RouteLeg routeLeg, int legIndex, DirectionsResponse directionsResponse) {
        RouteLeg leg = new RouteLeg();
        leg.title = encodeIntersectionName(routeLeg.summary);
        leg.distanceText = Base64.encodeToString(formatDistance(context, routeLeg.distance).getBytes(), Base64.NO_WRAP);
        leg.distanceValue = Base64.encodeToString(Long.toString(Math.round(routeLeg.distance)).getBytes(), Base64.NO_WRAP);
        leg.durationText = Base64.encodeToString(routeLeg.duration.toString().getBytes(), Base64.NO_WRAP);
        leg.steps = ObservableStream.of(routeLeg.steps).map(directionStep -> buildInstruction(context, directionStep, legIndex, directionsResponse)).toList();
        NodeCounter counter = new NodeCounter();
        for (RouteStepDto step : leg.steps) {
            counter.add(step.nodeCount);
        }
        leg.nodeCounter = counter;
        return leg;
    }

    public static RouteAlternative buildRoute(Context context, DirectionsResponse.Route route, DirectionsResponse directionsResponse) {
        RouteAlternative r = new RouteAlternative();
        r.geometry = scrambleEncode(route.geometry);
        r.distanceText = Base64.encodeToString(formatDistance(context, route.distance).getBytes(), Base64.NO_WRAP);
        r.durationText = Base64.encodeToString(Long.toString(route.duration.intValue()).getBytes(), Base64.NO_WRAP);
        // The leg index comes from indexOf, so a leg equal to an earlier one gets that earlier
        // position.
        r.legs = ObservableStream.of(route.legs).map(routeLeg -> buildLeg(context, routeLeg, route.legs.indexOf(routeLeg), directionsResponse)).toList();
        // The score is duration times the natural log of distance in kilometers after a small
        // offset. For example, 600 and 5000 m give 600 × ln(5.000085), about 965.7. Routes under
        // 1000 m give a negative log.
        r.setScore( route.duration.intValue() * Math.log((route.distance + 0.085) / 1000));
        return r;
    }

    public static RouteStepDto buildInstruction(Context context, DirectionsResponse.RouteStep step, int legIndex, DirectionsResponse directionsResponse) {

        RouteStepDto instruction = new RouteStepDto();
        instruction.group =scrambleEncode( step.geometry) ;

        try {
            // Counts points by decoding the scrambled group string. If decoding fails, the stack
            // trace is printed and nodeCount is not set.
            instruction.nodeCount = GeometryCodec.toPointList(GeometryCodec.decode(instruction.group)).size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        instruction.bodyText = NavInstructions.bearingToCardinal(step.maneuver.bearing);

        // A merge with a slight-left modifier becomes continue straight here, so the merge rule in
        // getModifier no longer applies to it.
        if (instructionCodes.get(step.maneuver.type).equals(4) && directionCodes.get(step.maneuver.modifier).equals(5)) {
            step.maneuver.type = "continue";
            step.maneuver.modifier = "straight";
        }
        step.maneuver.modifier = getModifier(step.maneuver);

        //direction & type
        instruction.type = instructionCodes.get(step.maneuver.type);
        if (step.maneuver.modifier != null) {
            instruction.mapType = directionCodes.get(step.maneuver.modifier);
        } else {
            // Without a modifier, only codes 10 and 11 set mapType, to 10.
            if (instructionCodes.get(step.maneuver.type).equals(10) || instructionCodes.get(step.maneuver.type).equals(11))
            // roundabout or rotary
            {
                instruction.mapType = 10;
            }
        }

        if ("arrive".equals(step.maneuver.type)) {
            // Arrival takes the location of the waypoint that ends this leg, so the response needs
            // one more waypoint than the route has legs.
            instruction.layers = directionsResponse.waypoints.get(legIndex + 1).location;
        } else {
            instruction.layers = step.maneuver.location;
        }
        // roadDescription gets the rounded step distance, distanceText gets the duration's string
        // form, and description gets the formatted distance text.
        instruction.roadDescription = Base64.encodeToString(Long.toString(Math.round(step.distance)).getBytes(), Base64.NO_WRAP);
        instruction.distanceText =Base64.encodeToString(step.duration.toString().getBytes(), Base64.NO_WRAP);
        instruction.description=Base64.encodeToString( formatDistance(context, step.distance).getBytes(),Base64.NO_WRAP);
        if (step.maneuver.exit != null) {
            instruction.exitNumber = step.maneuver.exit;
        }
        //road name
        String[] roadNameParts = parseRoadName(step.name);
        //alternate road name
        if (roadNameParts[0].contains(";")) {
            // Keeps only the first of several semicolon-separated names, so "A;B" becomes "A".
            roadNameParts[0] = roadNameParts[0].split(";")[0];
        }

        instruction.nameText =Base64.encodeToString( roadNameParts[0].getBytes(), Base64.NO_WRAP);

        if (roadNameParts[1].equals("road")) roadNameParts[1] = "unclassified";
        instruction.yearText = Base64.encodeToString(roadNameParts[1].getBytes(), Base64.NO_WRAP);

        Integer milestone;
        try {
            // A non-numeric or empty slot gives a null milestone instead of an exception.
            milestone = Integer.parseInt(roadNameParts[2]);
        } catch (Exception e) {
            milestone = null;
        }
        instruction.milestone = milestone;
        // The ref goes through the same validity check, and only its reference slot is kept.
        if (step.ref != null) {
            String ref = Base64.encodeToString(NavInstructions.parseRoadName(step.ref)[0].getBytes(), Base64.NO_WRAP);
            instruction.routeName = ref;
        }


        // Exits from a roundabout or rotary get mapType 4, the straight code, and an empty name,
        // replacing the values set above.
        if("exit roundabout".equals(step.maneuver.type) || "exit rotary".equals(step.maneuver.type)) {
            instruction.mapType=4;
            instruction.nameText=Base64.encodeToString("".getBytes(), Base64.NO_WRAP);
        }
        return instruction;
    }

    /**
     * Splits on comma-space and keeps each part's checked reference. Only the first two parts are
     * joined, so "A, B, C" encodes "A - B". A null or single-part summary gives an empty string.
     */
    public static String encodeIntersectionName(String intersectionName) {
        if (intersectionName == null) return "";
        String[] parts = intersectionName.split(", ");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = NavInstructions.parseRoadName(parts[i])[0];
        }

        return parts.length > 1 ? Base64.encodeToString((parts[0] + " - " + parts[1]).getBytes(), Base64.NO_WRAP) : "";

    }

    /**
     * Above 1000 m the text switches to kilometers, with one decimal below 20 km, where ".0" is
     * stripped, and none from 20 km up. For example, 1500 m gives "1.5" and 2000 m gives "2" with
     * the plural unit. Up to 1000 m the meters are rounded. A value of 2 or more picks the plural
     * string.
     */
    public static String formatDistance(Context context, Double meters) {
        float distanceInMeters = meters.floatValue();
        String meter = context.getString(distanceInMeters >= 2 ? StringIds.meters : StringIds.meter);

        if (distanceInMeters > 1000) {
            float distanceInKilometers = distanceInMeters / 1000;
            String kilometer = context.getString(distanceInKilometers >= 2 ? StringIds.kilometers : StringIds.kilometer);
            if (distanceInKilometers < 20) {
                return toPersianDigits(String.format(Locale.getDefault(), "%.1f" + "  %s", distanceInKilometers, kilometer).replace(".0", ""));
            } else {
                return toPersianDigits(String.format(Locale.getDefault(), "%.0f" + "  %s", distanceInKilometers, kilometer));
            }
        } else {
            return toPersianDigits(String.format(Locale.getDefault(), "%1.0f %s", distanceInMeters, meter));
        }
    }
}
