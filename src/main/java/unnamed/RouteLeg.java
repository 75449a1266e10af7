/*
 * Builds one turn instruction of a route, from either a route step object or a compact JSON
 * object, and renders its text and icon from Android string and typed-array resources. Both
 * constructors follow the same order: pick resource array ids by style, fill the fields from the
 * source, then resolve the icon. Each step depends on the one before it. buildInstructionText
 * picks a template by maneuver type and fills it with the street name, modifier text, exit text or
 * bearing text. Most JSON strings and numbers arrive Base64-encoded and are decoded while parsing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteLeg {

    /**
     * Taken from the step or the "it" key, and false when the key is absent.
     */
    public boolean ignoreTts;


    /**
     * These stay 0 unless the source sets them. computeIconResId later overwrites iconIndex and
     * iconResId.
     */
    public int turnIndex = 0;
    public int iconIndex = 0;
    public int iconResId = 0;
    /**
     * Resource array ids, assigned by initArrayIds according to the style.
     */
    public int mapArrayId;
    public int laneArrayId;
    public int unitArrayId;
    public int iconArrayId;
    public int ordinalArrayId;
    /**
     * Starts as the shared immutable empty list and is replaced only when a non-empty geometry is
     * parsed, so callers must not add to it.
     */
    public List<LatLng> geometry = Collections.emptyList();
    public String bearing;
    /**
     * Maneuver type code. It indexes the type text and format arrays and selects the case in
     * buildInstructionText and computeIconResId.
     */
    public int type;
    /**
     * Modifier code. It indexes the modifier text array and serves as the default icon slot.
     */
    public int modifier;
    public String modifierString;
    public int modifierArrayId;
    /**
     * Exit number. Values of 9 or more render as empty exit text.
     */
    public int exit;
    public String distance;
    public String name;
    public String namePrefix;
    public String nameSuffix;
    public String namePronunciation;
    public String nameMarker;
    public String rotaryName;
    public String message;
    public String wayType;
    public int realDistance;
    public int duration;
    public int totalDuration;
    public String totalDistance;
    /**
     * One parser instance shared by every RouteLeg for geometry strings.
     */
    public static final GeometryParser PARSER = new GeometryParser();
    /**
     * True only when the source supplied milestoneMs; otherwise milestoneMs keeps 0.
     */
    public boolean hasMilestone;
    public int milestoneMs;
    public int laneThreshold;
    /**
     * The raw "g" value before decodeText, set only by parseJson.
     */
    public String encodedGeometry;
    /**
     * parseJson always sets this, possibly to an empty list; the step constructor leaves it null.
     */
    public ArrayList<LaneInfo> lanes;

    public ArrayList<RoadSign> signs;

    public int typeFormatArrayId;
    public int typeTextArrayId;
    public int exitArrayId;

    /**
     * Every string and array lookup goes through this, so both constructors assign it first.
     */
    public final Context context;

    public int getIconResId() {
        return iconResId;
    }

    public String getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public List<LatLng> getGeometry() {
        return this.geometry;
    }

    public int getTotalDuration() {
        return totalDuration;
    }
    public String getTotalDistance() {
        return totalDistance;
    }

    /**
     * Matches the roundabout marker anywhere in the name, not only at its start. name must be
     * non-null.
     */
    public boolean isRoundabout() {
        return name.contains(context.getString(StringIds.roundaboutMarker));
    }

    // Swaps the first and last characters, Base64-decodes, then swaps them again.
    public static String decodeText(String input) {
        // The input and the decoded text must each be at least two characters long, or substring
        // throws. For example, "abcd" is turned into "dbca" before decoding.
        String string1 = input.substring(input.length() - 1) + input.substring(1, (input.length() - 1)) + input.substring(0, 1);
        // The bytes are turned into a String with the platform default charset.
        String string2 = new String(Base64.decode(string1, Base64.DEFAULT));
        string1 = string2.substring(string2.length() - 1) + string2.substring(1, (string2.length() - 1)) + string2.substring(0, 1);
        return string1;
    }

    public String getText() {
        return buildInstructionText();
    }


    public final String buildInstructionText() {
        String format;
        String string;
        String string2;
        String[] svgPathArray;
        // string is the template used when the name is empty and string2 the one used with a name;
        // both are indexed by type.
        string = context.getResources().getStringArray(typeTextArrayId)[type];
        string2 = context.getResources().getStringArray(typeFormatArrayId)[type];
        svgPathArray = context.getResources().getStringArray(ArrayResources.bearingTexts);
        // The exit text index must stay below 9, so higher exits get an empty string.
        if (exit < 9)
            format = context.getResources().getStringArray(ArrayResources.exitTexts)[exit];
        else
            format = "";

        // Maps each bearing key to its text. Each entry must have the form key|text, or reading
        // index 1 throws; a repeated key keeps the last entry.
        Map<String, String> instructionsPath = new HashMap<>();
        for (String maneuver : svgPathArray) {
            String defaultInstructionPath = maneuver;
            String[] defaultInstruction;
            defaultInstruction = defaultInstructionPath.split("\\|");
            instructionsPath.put(defaultInstruction[0], defaultInstruction[1]);
        }


        switch (type) {
            case 0:
            case 7:
            case 9:
            case 5:
            case 8:
            case 6:
            case 17:
            case 4:
                // Modifier 4 swaps in the type-1 templates, which take only the name, so the
                // modifier text is left out.
                if (modifier == 4) {
                    string = context.getResources().getStringArray(typeTextArrayId)[1];
                    string2 = context.getResources().getStringArray(typeFormatArrayId)[1];
                    if ("".equals(name)) {
                        return string;
                    } else
                        return String.format(string2, name);
                }
                // With an empty name only the modifier text is filled in; otherwise the name comes
                // first, then the modifier.
                if ("".equals(name)) {
                    return String.format(string, modifierString);
                } else {
                    return String.format(string2, name, modifierString);
                }
            case 1:
                if ("".equals(name)) {
                    return string;
                } else {
                    return String.format(string2, name);
                }
            // The bearing text is looked up by this leg's bearing key. A key not in the map
            // formats as "null".
            case 2:
                if ("".equals(name)) {
                    return String.format(string, instructionsPath.get(bearing));
                } else {
                    return String.format(string2, instructionsPath.get(bearing), name);
                }
            // Types 3 and 15 return the format template unchanged, with no arguments.
            case 3:
            case 15:
                return string2;
            // Type 10 fills in the exit text, after the name when there is one.
            case 10:
                if ("".equals(name)) {
                    return String.format(string, format);
                } else {
                    return String.format(string2, name, format);
                }
            // Without a rotary name and with an empty street name, the type-16 text template is
            // used. With a rotary name and an empty street name, the type-16 format template is
            // used. Arguments go in the order modifier, rotary name, exit, name.
            case 11:
                if (rotaryName == null || "".equals(rotaryName)) {
                    if ("".equals(name)) {
                        return String.format(context.getResources().getStringArray(typeTextArrayId)[16], modifierString, format);
                    } else {
                        return String.format(string, modifierString, format, name);
                    }
                } else {
                    if ("".equals(name)) {
                        return String.format(context.getResources().getStringArray(typeFormatArrayId)[16], modifierString, rotaryName, format);
                    } else {
                        return String.format(string2, modifierString, rotaryName, format, name);
                    }
                }

            // Type 14 takes distance, then name. Modifier 8 selects the text-array template, and
            // any other modifier selects the format template.
            case 14:
                if (modifier == 8) {
                    return String.format(string, distance, name);
                } else {
                    return String.format(string2, distance, name);
                }
            // Any other type renders as empty text.
            default:
                return "";
        }
    }

    /**
     * The totals are stored as given rather than through the setters, so they are not
     * Base64-decoded.
     */
    public RouteLeg(Context context, int style, RouteStep4 step, ArrayList<RoadSign> signs, int totalDuration, String totalDistance) throws JSONException {
        this.context = context;
        initArrayIds(style);
        this.totalDuration = totalDuration;
        this.totalDistance = totalDistance;
        this.signs = signs;
        // initFromRoute needs modifierArrayId from initArrayIds. computeIconResId needs type,
        // modifier and turnIndex from initFromRoute.
        initFromRoute(step);
        computeIconResId();
    }

    /**
     * Copies the step's values, turning the modifier and type enums into integer codes.
     * computeNamePrefix runs only after name is set because it reads name.
     */
    public final void initFromRoute(RouteStep4 step)
    {
        bearing = step.getBearing();
        ignoreTts = step.isIgnoreTts();

        distance = step.getDistance();
        modifier = step.getModifier().getCode();
        // The modifier code must be a valid index into the chosen modifier array.
        modifierString = context.getResources().getStringArray(modifierArrayId)[modifier];

        name = step.getName();

        namePrefix =step.getNamePrefix();

        nameSuffix = step.getNameSuffix();

        namePronunciation = step.getNamePronunciation();

        nameMarker = computeNamePrefix();

        type = step.getType().getCode();

        // A null exit or turn index leaves the field at 0.
        if(step.getExit() != null)
            exit = step.getExit();

        rotaryName = step.getRotaryName();
        // An empty step geometry keeps the default empty list.
        if (!step.getGeometry().isEmpty()) {
            geometry = PARSER.parse(step.getGeometry());
        }
        if (step.getTurnIndex() != null) {
            turnIndex = step.getTurnIndex();
        }

        // Stores the way type as the enum constant's name.
        wayType = step.getWayType().name();

        if (step.getMilestoneMs() != null) {
            hasMilestone = true;
            milestoneMs = step.getMilestoneMs();
        } else {
            hasMilestone = false;
        }

        realDistance = step.getRealDistance();

        duration = step.getDuration();

        laneThreshold = step.getLaneThreshold();
    }

    public RouteLeg(Context context, JSONObject directionsJson, int style) throws JSONException {
        this.context = context;
        initArrayIds(style);
        parseJson(directionsJson);
        computeIconResId();
    }

    /**
     * Styles 0 and 2 select the same arrays. Style 1 selects the Alt type text, type format, icon
     * and modifier arrays. Any other value leaves every id at 0.
     */
    public final void initArrayIds(int lang) {
        switch (lang) {
            case 0:
                typeTextArrayId = ArrayResources.typeTexts;
                typeFormatArrayId = ArrayResources.typeFormats;
                laneArrayId = ArrayResources.laneTexts;
                unitArrayId = ArrayResources.unitTexts;
                iconArrayId = ArrayResources.typeIcons;
                modifierArrayId = ArrayResources.modifierTexts;
                ordinalArrayId = ArrayResources.ordinalTexts;
                mapArrayId = ArrayResources.bearingTexts;
                exitArrayId = ArrayResources.exitTexts;
                break;
            case 1:
                typeTextArrayId = ArrayResources.typeTextsAlt;
                typeFormatArrayId = ArrayResources.typeFormatsAlt;
                laneArrayId = ArrayResources.laneTexts;
                unitArrayId = ArrayResources.unitTexts;
                iconArrayId = ArrayResources.typeIconsAlt;
                modifierArrayId = ArrayResources.modifierTextsAlt;
                ordinalArrayId = ArrayResources.ordinalTexts;
                mapArrayId = ArrayResources.bearingTexts;
                exitArrayId = ArrayResources.exitTexts;
                break;
            case 2:
                typeTextArrayId = ArrayResources.typeTexts;
                typeFormatArrayId = ArrayResources.typeFormats;
                laneArrayId = ArrayResources.laneTexts;
                unitArrayId = ArrayResources.unitTexts;
                iconArrayId = ArrayResources.typeIcons;
                modifierArrayId = ArrayResources.modifierTexts;
                ordinalArrayId = ArrayResources.ordinalTexts;
                mapArrayId = ArrayResources.bearingTexts;
                exitArrayId = ArrayResources.exitTexts;
                break;
        }
    }

    /**
     * The keys b, ds, n and t are required, since getString and getInt throw JSONException when a
     * key is absent. Every other key is optional and leaves its field at the default.
     */
    public void parseJson(JSONObject directionsJson) throws JSONException {
        bearing = directionsJson.getString("b");

        if (directionsJson.has("it"))
            ignoreTts = directionsJson.getBoolean("it");


        distance = new String(Base64.decode(directionsJson.getString("ds"), Base64.DEFAULT));


        // Without "m", modifier stays 0 and modifierString stays null, which then formats as
        // "null" in templates.
        if (directionsJson.has("m")) {
            modifier = directionsJson.getInt("m");
            modifierString = context.getResources().getStringArray(modifierArrayId)[modifier];
        }

        name = new String(Base64.decode(directionsJson.getString("n"), Base64.DEFAULT));

        if (directionsJson.has("pr")) {
            namePrefix = new String(Base64.decode(directionsJson.getString("pr"), Base64.DEFAULT));
        }

        if (directionsJson.has("su")) {
            nameSuffix = new String(Base64.decode(directionsJson.getString("su"), Base64.DEFAULT));
        }

        if (directionsJson.has("p"))
            namePronunciation = new String(Base64.decode(directionsJson.getString("p"), Base64.DEFAULT));

        // Must run after name is decoded.
        nameMarker = computeNamePrefix();

        type = directionsJson.getInt("t");
        if (directionsJson.has("e"))
            exit = directionsJson.getInt("e");

        if (directionsJson.has("rn"))
            rotaryName = new String(Base64.decode(directionsJson.getString("rn"), Base64.DEFAULT));

        // The geometry text is passed through decodeText's character swap and Base64 decoding
        // before parsing. An empty "g" keeps the default list.
        if (directionsJson.has("g") && !directionsJson.getString("g").equals("")) {
            encodedGeometry = directionsJson.getString("g");
            final String result = decodeText(encodedGeometry);
            geometry = PARSER.parse(result);
        }

        if (directionsJson.has("d"))
            turnIndex = directionsJson.getInt("d");
        if (directionsJson.has("y") && !directionsJson.getString("y").equals(""))
            wayType = new String(Base64.decode(directionsJson.getString("y"), Base64.DEFAULT));

        if (directionsJson.has("ms"))
        {
            hasMilestone = true;
            milestoneMs = directionsJson.getInt("ms");
        }
        else {
            hasMilestone = false;
        }

        // "rd" and "du" hold Base64 text of integers. Decoded text that is not a number throws
        // NumberFormatException.
        if (directionsJson.has("rd"))
            realDistance = Integer.parseInt(new String(Base64.decode(directionsJson.getString("rd"), Base64.DEFAULT)));

        if (directionsJson.has("du"))
            duration = Integer.parseInt(new String(Base64.decode(directionsJson.getString("du"), Base64.DEFAULT)));

        // Lanes are all or nothing. Each lane's "d" slot must index a resource in the lane icon
        // array; a missing, out-of-range or unresolved slot clears the list and stops the loop.
        // Example: slots 2 and 99 with ten icons add lane 2, then slot 99 empties the list.
        lanes = new ArrayList<>();
        if (directionsJson.has("ln")) {
            TypedArray laneDirections = context.getResources().obtainTypedArray(ArrayResources.laneIcons);
            JSONArray ln = directionsJson.getJSONArray("ln");
            for (int i = 0; i < ln.length(); i++) {
                JSONObject laneJson = ln.getJSONObject(i);
                int laneSlot = laneJson.optInt("d", -1);
                int laneId = laneSlot < 0 || laneSlot >= laneDirections.length() ? -1 : laneDirections.getResourceId(laneSlot, -1);
                if (laneId == -1) {
                    lanes = new ArrayList<>();
                    break;
                }
                lanes.add(new LaneInfo(laneJson.optBoolean("v", false), laneId));
            }
            // The typed array is recycled after the loop, including after a break.
            laneDirections.recycle();
        }

        // When "lt" is absent the threshold stays 0. The 500 fallback applies only when the key
        // exists but cannot be read as a number.
        if (directionsJson.has("lt"))
            laneThreshold = directionsJson.optInt("lt", 500);

        signs = new ArrayList<>();
        if (directionsJson.has("sls")) {
            JSONArray ln = directionsJson.getJSONArray("sls");
            for (int i = 0; i < ln.length(); i++) {
                JSONObject signsJson = ln.getJSONObject(i);
                // A missing "i" becomes 0. A missing or negative "v" becomes a null variant.
                int i1 = signsJson.optInt("i", 0);
                int i2 = signsJson.optInt("v", -1);
                Integer varient = null;
                if (i2 > -1) {
                    varient = i2;
                }
                signs.add(new RoadSign(i1, varient));
            }
        }
    }


    /**
     * Maps type to an icon slot: 10 gives 10, 2 gives 8, 3 gives 9, 11 gives 10 plus turnIndex, 17
     * gives 19, and any other type uses modifier. Example: type 11 with turnIndex 3 gives slot 13.
     */
    public final void computeIconResId() {

        int imgId = 0;
        switch (type) {
            case 10:
                imgId = 10;
                break;

            case 2:
                imgId = 8;
                break;

            case 3:
                imgId = 9;
                break;

            case 11:
                imgId = 10 + turnIndex;
                break;

            case 17:
                imgId = 19;
                break;

            default:
                imgId = modifier;
        }

        TypedArray icons = context.getResources().obtainTypedArray(iconArrayId);
        int id = icons.getResourceId(imgId, 0);
        icons.recycle();
        // A slot with no resource falls back to the fixed icon, with iconIndex set to 4.
        if (id == 0) {
            iconIndex = 4;
            iconResId = IconResources.fallbackIcon;
        } else {
            iconResId = id;
            iconIndex = imgId;
        }
    }

    /**
     * Decodes the value from Base64 only when PersianTextUtils.isMeaningful accepts it; otherwise
     * the previous total stays.
     */
    public void setTotalDistance(String totalDistance) {
        if (PersianTextUtils.isMeaningful(totalDistance))
            this.totalDistance = new String(Base64.decode(totalDistance.getBytes(), Base64.DEFAULT));
    }

    /**
     * Same check as setTotalDistance, but the decoded text is parsed as an int, so non-numeric
     * text throws NumberFormatException.
     */
    public void setTotalDuration(String totalDuration) {
        if (PersianTextUtils.isMeaningful(totalDuration))
            this.totalDuration = Integer.parseInt(new String(Base64.decode(totalDuration.getBytes(), Base64.DEFAULT)));
    }
    /**
     * Checks, in this order, a primary marker prefix, a roundabout marker anywhere in the name,
     * and a secondary marker prefix. It returns the first marker matched, or an empty string.
     */
    public String computeNamePrefix() {
        if (name.startsWith(context.getString(StringIds.primaryNameMarker))) {
            return context.getString(StringIds.primaryNameMarker);
        } else if (isRoundabout()) {
            return context.getString(StringIds.roundaboutMarker);
        } else if (name.startsWith(context.getString(StringIds.secondaryNameMarker))) {
            return context.getString(StringIds.secondaryNameMarker);
        }
        return "";
    }

    @Override
    public String toString() {
        // Includes the context's own string form and omits geometry, lanes and signs.
        return "CarInstruction{" +
                "context=" + context +
                ", bearing='" + bearing + '\'' +
                ", type=" + type +
                ", modifier=" + modifier +
                ", modifierString='" + modifierString + '\'' +
                ", exit=" + exit +
                ", distance='" + distance + '\'' +
                ", name='" + name + '\'' +
                ", namePronunciation='" + namePronunciation + '\'' +
                ", rotaryName='" + rotaryName + '\'' +
                ", message='" + message + '\'' +
                ", wayType='" + wayType + '\'' +
                ", realDistance=" + realDistance +
                ", duration=" + duration +
                ", totalDuration='" + totalDuration + '\'' +
                ", totalDistance='" + totalDistance + '\'' +
                ", isIgnoreTTS='" + ignoreTts + '\'' +
                '}';
    }
}
