/*
 * Converts a parsed routing response into NavigationModel route, leg and step models, storing most
 * text and number fields as Base64 strings. toRoute maps each leg through toLeg, and toLeg maps
 * each step through toStep. legIndex is the only state passed down this chain: toRoute sets it
 * before each leg so toStep can name arrive steps after the right waypoint. When toLeg or toStep
 * is called directly, it reads whatever index the last toRoute left. Maneuver types and modifiers
 * become integer codes through lookup tables, and toStep writes changed values back into the
 * response's maneuver objects.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationResponseMapper {

    /**
     * Used by toStep only: the step's id string is parsed, and the size of the result becomes the
     * step's point count.
     */
    public final GeometryParser geometryParser;
    /**
     * Maps each digit 0 to 9 to its Persian form, for localizeDigits.
     */
    public final Map<Integer, String> persianDigits = MapFactory
            .mapOf(PairUtils.of(0, "۰"),
                    PairUtils.of(1, "۱"),
                    PairUtils.of(2, "۲"),
                    PairUtils.of(3, "۳"),
                    PairUtils.of(4, "۴"),
                    PairUtils.of(5, "۵"),
                    PairUtils.of(6, "۶"),
                    PairUtils.of(7, "۷"),
                    PairUtils.of(8, "۸"),
                    PairUtils.of(9, "۹")
            );
    /**
     * Maneuver type to turn code. "exit rotary" and "exit roundabout" share code 9 with
     * "continue", and toStep treats them further on its own.
     */
    public final Map<String, Integer> turnTypes = MapFactory
            .mutableMapOf(PairUtils.of("turn", 0),
                    PairUtils.of("new name", 1),
                    PairUtils.of("depart", 2),
                    PairUtils.of("arrive", 3),
                    PairUtils.of("merge", 4),
                    PairUtils.of("on ramp", 5),
                    PairUtils.of("off ramp", 6),
                    PairUtils.of("fork", 7),
                    PairUtils.of("end of road", 8),
                    PairUtils.of("continue", 9),
                    PairUtils.of("roundabout", 10),
                    PairUtils.of("rotary", 11),
                    PairUtils.of("roundabout turn", 12),
                    PairUtils.of("notification", 13),
                    PairUtils.of("walk", 14),
                    PairUtils.of("use lane", 15),
                    PairUtils.of("exit rotary", 9),
                    PairUtils.of("exit roundabout", 9)
            );
    /**
     * Modifier to code; toStep looks for 4 ("straight") and 5 ("slight left") after merges.
     */
    public final Map<String, Integer> modifierTypes = MapFactory
            .mapOf(PairUtils.of("uturn", 0),
                    PairUtils.of("sharp right", 1),
                    PairUtils.of("right", 2),
                    PairUtils.of("slight right", 3),
                    PairUtils.of("straight", 4),
                    PairUtils.of("slight left", 5),
                    PairUtils.of("left", 6),
                    PairUtils.of("sharp left", 7),
                    PairUtils.of("start", 8),
                    PairUtils.of("end", 9)
            );

    // Swaps the first and last characters before and after Base64-encoding the value.
    public final String encodeKey(String value) {
        String id = value;
        // A one-character value gets a leading "0" so the swap has two distinct ends: "7" becomes
        // "07", then "70" before encoding. An empty value cannot pass the next line, since
        // substring(1, -1) throws.
        if (value.length() == 1) {
            id = "0".concat(value);
        }
        String keyId = StringEnds.lastChar(id) + id.substring(1, id.length() - 1) + StringEnds.firstChar(id);
        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks before its own ends are
        // swapped.
        String encoded = Base64.encodeToString(keyId.getBytes(TextEncoding.charset), 2);
        String base64Id = StringEnds.lastChar(encoded) + encoded.substring(1, encoded.length() - 1) + StringEnds.firstChar(encoded);
        return base64Id;
    }

    /**
     * Replaces every ASCII digit with its Persian form, one digit at a time, so "12.5" becomes
     * "۱۲.۵" with the dot kept. Arabic kaf and yeh are then swapped for the Persian keheh and
     * Farsi yeh.
     */
    public final String localizeDigits(String text) {
        String result = text;
        for (int i = 0; i < 10; i++) {
            String digit = String.valueOf(i);
            String localized = this.persianDigits.get(i);
            if (localized == null) {
                localized = "";
            }
            result = StringOpsKt.replaceString(result, digit, localized, false, 4, null);
        }
        String read = StringOpsKt.replaceString(result, "\u0643", "\u06a9", false, 4, null);
        String arabicTextLabel = StringOpsKt.replaceString(read, "\u064a", "\u06cc", false, 4, null);
        return arabicTextLabel;
    }

    /**
     * Ramp, fork, merge and end-of-road maneuvers keep only a slight turn. A modifier containing
     * "left" (any case) gives "slight left"; any other modifier gives "slight right". Other
     * types and a null type return the modifier unchanged.
     */
    public final String resolveTurnText(NavigationResponse.Maneuver maneuver) {
        String type = maneuver.type;
        if (type != null) {
            switch (type) {
                case "on ramp":
                case "off ramp":
                case "fork":
                case "merge":
                case "end of road":
                    return maneuver.modifier != null && maneuver.modifier.toLowerCase(Locale.ROOT).contains("left") ? "slight left" : "slight right";
                default:
                    return maneuver.modifier;
            }
        }
        return maneuver.modifier;
    }

    public final String getCardinalDirection(double bearing) {
        // The sectors are uneven: N covers above 330 or up to 30, NE up to 60, E up to 120, SE up
        // to 150, S up to 195, SW up to 240, W up to 285, else NW. For example, 200 gives SW.
        // Negative values give N, values above 330 (including above 360) give N, and NaN fails
        // every test and gives NW.
        if ((bearing > ((double) 330)) || (bearing <= ((double) 30))) {
            return "N";
        }
        if (bearing <= ((double) 60)) {
            return "NE";
        }
        if (bearing <= ((double) 120)) {
            return "E";
        }
        if (bearing <= ((double) 150)) {
            return "SE";
        }
        if (bearing <= ((double) 195)) {
            return "S";
        }
        if (bearing <= ((double) 240)) {
            return "SW";
        }
        if (bearing <= ((double) 285)) {
            return "W";
        }
        return "NW";
    }

    public final String[] getHighwayName(String ref) {
        String name = ref;
        // A null, empty or blank name becomes "" and is logged; any other name is returned as is,
        // untrimmed.
        if (name == null || name.length() == 0 || StringHelpers.isBlank(name)) {
            name = "";
        }
        if (name.length() == 0) {
            AppLogger.root.tag(NavigationResponse.class.getName()).log("getHighwayName: name is empty!");
        }
        // Returns the name, then the fixed road class "unclassified", then an empty weight string,
        // which toStep reads as highway[1] and highway[2].
        return new String[]{name, "unclassified", ""};
    }

    public final NavigationModel.RouteModel toRoute(Context context, NavigationResponse.Route route, NavigationResponse mapboxResponse) {
        NavigationModel.RouteModel model = new NavigationModel.RouteModel(null, null, null, null, null, null, null, 127, null);
        // The model id is the encodeKey form of the route id, while the geometry gets the raw id.
        model.setId(encodeKey(route.id));
        model.setGeometry(route.id);
        String distanceText = formatDistance(context, route.distance.doubleValue());
        Charset charset = TextEncoding.charset;
        model.setDistanceText(Base64.encodeToString(distanceText.getBytes(charset), 2));
        // The duration is cut to an int before it becomes text, so 1234.7 gives "1234".
        model.setDuration(Base64.encodeToString(String.valueOf((long) route.duration.intValue()).getBytes(charset), 2));
        List<NavigationResponse.Leg> legs = route.legs;
        ArrayList<NavigationModel.LegModel> legModels = new ArrayList<>(CollectionSizes.sizeOrDefault(legs, 10));
        int index = 0;
        for (NavigationResponse.Leg leg : legs) {
            // Set before each toLeg so that toStep, resolving an arrive step, reads waypoint
            // legIndex + 1; the second leg (index 1) takes waypoint 2.
            legIndex = index++;
            legModels.add(toLeg(context, leg, mapboxResponse));
        }
        model.setLegs(legModels);
        // Weight is duration × ln((distance + 0.085) / 1000). For 600 s over 5000 m that is about
        // 600 × 1.609 ≈ 966. A distance under about one kilometre gives a negative log, and so a
        // negative weight.
        model.setWeight(route.duration.intValue() * Math.log((route.distance + 0.085) / 1000.0));
        return model;
    }

    public final NavigationModel.LegModel toLeg(Context context, NavigationResponse.Leg responseLeg, NavigationResponse mapboxResponse) {
        NavigationModel.LegModel model = new NavigationModel.LegModel(null, null, null, null, null, null, 63, null);
        // encodeNames returns "" unless the summary holds at least two names.
        model.setId(encodeNames(responseLeg.summary));
        String distanceText = formatDistance(context, responseLeg.distance.doubleValue());
        Charset charset = TextEncoding.charset;
        model.setDistanceText(Base64.encodeToString(distanceText.getBytes(charset), 2));
        // Math.rint rounds halves to even, so 1234.5 gives "1234" and 1235.5 gives "1236".
        model.setDistance(Base64.encodeToString(String.valueOf((long) Math.rint(responseLeg.distance.doubleValue())).getBytes(charset), 2));
        // Unlike the route, the leg's duration text is whatever String.valueOf gives for its
        // value, with no rounding.
        model.setDuration(Base64.encodeToString(String.valueOf(responseLeg.duration).getBytes(charset), 2));
        List<NavigationResponse.Step> steps = responseLeg.steps;
        ArrayList<NavigationModel.StepModel> stepModels = new ArrayList<>(CollectionSizes.sizeOrDefault(steps, 10));
        for (NavigationResponse.Step responseStep : steps) {
            stepModels.add(toStep(context, responseStep, mapboxResponse));
        }
        model.setSteps(stepModels);
        // Adds one 0L per geometry point of each step, joined in step order; steps with 3 and 2
        // points give five zeros.
        List<NavigationModel.StepModel> stepList = model.getSteps();
        List<Long> intersections;
        if (stepList != null) {
            intersections = new ArrayList<>();
            for (NavigationModel.StepModel stepModel : stepList) {
                int count = stepModel.getPointCount();
                ArrayList<Long> zeros = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    zeros.add(Long.valueOf(0L));
                }
                ListAppender.addAll(intersections, zeros);
            }
        } else {
            intersections = ListFactory.emptyList();
        }
        model.setIntersections(intersections);
        return model;
    }

    public final NavigationModel.StepModel toStep(Context context, NavigationResponse.Step responseStep, NavigationResponse mapboxResponse) {
        NavigationModel.StepModel model = new NavigationModel.StepModel(null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, 0, 524287, null);
        model.setId(encodeKey(responseStep.id));
        try {
            // If parsing fails, the trace is printed and the point count keeps its constructed
            // value, which toLeg then uses for the intersection count.
            model.setPointCount(geometryParser.parse(responseStep.id).size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NavigationResponse.Maneuver maneuver = responseStep.maneuver;
        model.setCardinalDirection(getCardinalDirection(maneuver.bearing.doubleValue()));
        // A merge with "slight left" becomes "continue straight". This must run before
        // resolveTurnText, which rewrites merge modifiers. Both
        // steps mutate the caller's maneuver.
        Integer condition = turnTypes.get(maneuver.type);
        if (condition != null && condition.intValue() == 4) {
            Integer modifierValue = modifierTypes.get(maneuver.modifier);
            if (modifierValue != null && modifierValue.intValue() == 5) {
                maneuver.type = "continue";
                maneuver.modifier = "straight";
            }
        }
        // The adjusted modifier is written back into the response's maneuver, so later reads of
        // that maneuver see it.
        maneuver.modifier = resolveTurnText(maneuver);
        // Looked up after any merge rewrite, so a merge turned into "continue" gets code 9; an
        // unknown type gives null.
        model.setTurnCode(turnTypes.get(maneuver.type));
        String modifier = maneuver.modifier;
        Integer modifierCode;
        // A null or unknown modifier falls back to 10 for roundabout and rotary types and to null
        // otherwise; a roundabout with no modifier gets 10.
        if (modifier == null || (modifierCode = modifierTypes.get(modifier)) == null) {
            if (ListFactory.listOf(new String[]{"roundabout", "rotary"}).contains(maneuver.type)) {
                modifierCode = 10;
            } else {
                modifierCode = null;
            }
        }
        model.setModifierCode(modifierCode);
        // An arrive step takes the name of the waypoint that ends the current leg, so the response
        // needs one more waypoint than the route has legs.
        model.setName(Intrinsics.areEqual(maneuver.type, "arrive") ? mapboxResponse.waypoints.get(legIndex + 1).name : maneuver.instruction);
        // Rounded with rint like the leg distance, then stored as whole-metre text.
        String distance = String.valueOf((long) Math.rint(responseStep.distance.doubleValue()));
        Charset charset = TextEncoding.charset;
        model.setDistance(Base64.encodeToString(distance.getBytes(charset), 2));
        model.setDuration(Base64.encodeToString(String.valueOf(responseStep.duration).getBytes(charset), 2));
        model.setDistanceText(Base64.encodeToString(formatDistance(context, responseStep.distance.doubleValue()).getBytes(charset), 2));
        Number exit = maneuver.exit;
        if (exit != null) {
            // The exit is set only when the maneuver has one; otherwise it keeps its constructed
            // value.
            model.setExit(exit.intValue());
        }
        String[] highway = getHighwayName(responseStep.name);
        String highwayName = highway[0];
        String roadClass = highway[1];
        String weight = highway[2];
        // Only the part before the first ";" is kept, so "A;B" stores "A"; a blank name stores "".
        model.setHighway(Base64.encodeToString(((String) StringHelpers.split(highwayName, new String[]{";"}, false, 0, 6, null).get(0)).getBytes(charset), 2));
        // A road class of "road" is stored as "unclassified".
        model.setRoadClass(Base64.encodeToString((Intrinsics.areEqual(roadClass, "road") ? "unclassified" : roadClass).getBytes(charset), 2));
        model.setWeight(NumberParser.parseIntOrNull(weight));
        String ref = responseStep.ref;
        if (ref != null) {
            // The ref goes through the same blank check as the name, so a blank ref is stored as
            // "" and logged.
            model.setRef(Base64.encodeToString(getHighwayName(ref)[0].getBytes(charset), 2));
        }
        // Exit maneuvers of rotaries and roundabouts override the earlier results: modifier code 4
        // ("straight") and an empty highway.
        if (Intrinsics.areEqual(maneuver.type, "exit rotary") || Intrinsics.areEqual(maneuver.type, "exit roundabout")) {
            model.setModifierCode(4);
            model.setHighway(Base64.encodeToString("".getBytes(charset), 2));
        }
        return model;
    }

    public final String encodeNames(String summary) {
        if (summary != null && summary.length() != 0) {
            // Splits on ", " and keeps the first two names joined by " - ": "Main St, Oak Ave,
            // Pine Rd" encodes "Main St - Oak Ave". A blank part becomes "" and is logged.
            List<String> parts = StringHelpers.split(summary, new String[]{", "}, false, 0, 6, null);
            ArrayList<String> names = new ArrayList<>(CollectionSizes.sizeOrDefault(parts, 10));
            for (String part : parts) {
                names.add(getHighwayName(part)[0]);
            }
            if (names.size() > 1) {
                String first = names.get(0);
                String second = names.get(1);
                return Base64.encodeToString((first + " - " + second).getBytes(TextEncoding.charset), 2);
            }
        }
        return "";
    }

    public final String formatDistance(Context context, double meters) {
        float value = (float) meters;
        // The meter label is plural from 2 upward; it is used only when the distance stays in
        // meters.
        String metersLabel = context.getString(value >= 2.0F ? DistanceStrings.metersPlural : DistanceStrings.meterSingular);
        // Exactly 1000 still prints in meters; anything above switches to kilometres.
        if (value > 1000.0F) {
            float kilometers = value / 1000.0F;
            String kilometersLabel = context.getString(kilometers >= 2.0F ? DistanceStrings.kilometersPlural : DistanceStrings.kilometerSingular);
            String metersStr;
            if (kilometers < 20.0F) {
                Object[] item = {Float.valueOf(kilometers), kilometersLabel};
                // One decimal below 20 km, then ".0" is removed: 3000 m gives "3" with the plural
                // label, and 1500 m gives "1.5" with the singular label, since 1.5 < 2. The
                // kilometre formats put two spaces before the label.
                metersStr = StringOpsKt.replaceString(String.format(Locale.getDefault(), "%.1f  %s", Arrays.copyOf(item, 2)), ".0", "", false, 4, null);
            } else {
                Object[] item2 = {Float.valueOf(kilometers), kilometersLabel};
                metersStr = String.format(Locale.getDefault(), "%.0f  %s", Arrays.copyOf(item2, 2));
            }
            return localizeDigits(metersStr);
        }
        Object[] item3 = {Float.valueOf(value), metersLabel};
        // Whole meters only, so 999.6 prints as "1000" with the plural label, while 1 gives the
        // singular label.
        return localizeDigits(String.format(Locale.getDefault(), "%1.0f %s", Arrays.copyOf(item3, 2)));
    }

    // index of the leg being mapped, set by toRoute before each toLeg call
    private int legIndex;

    public NavigationResponseMapper(GeometryParser geometryParser) {
        this.geometryParser = geometryParser;
    }
}
