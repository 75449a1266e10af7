/*
 * Holds one turn-by-turn navigation step and renders it as caption text, long and short
 * instruction text, a direction icon and a projected polyline. A step is filled either from a
 * compact JSON object, whose text values arrive Base64-encoded, or from a NavigationStep. Both
 * constructors pick the resource arrays for the map mode first, then load the fields, then resolve
 * the icon, because loading reads the modifier array and the icon needs the loaded type and
 * modifier. The text builders index localized format arrays by type and fill them with name,
 * modifier, bearing, exit or distance text. modifierString is shared state: loading sets it from
 * one array and both instruction builders overwrite it from another, so the caption's wording
 * depends on which ran last.
 */
package org.belrotro.routing.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Base64;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.graphics.Color;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import resources.ColorResourceIds;
import resources.IconResourceIds;
import resources.InstructionResourceIds;
import resources.StringResourceIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.utils.StringUtils;

import org.belrotro.utils.GeneralConfig;

import vs.NavigationStep;

public class Instruction {

    /**
     * Every resource lookup goes through this context, so strings and icons come from its locale
     * and configuration.
     */
    private final Context context;
    /**
     * Key into the bearings table. Each table entry is split on '|' into key and display text, so
     * a key with no entry formats as "null".
     */
    private String bearing;
    private int bearingsId;

    // The type of the upcoming navigation action.
    private int type;

    // The modifier of the upcoming navigation instruction.
    private int modifier;

    // The modifier of the upcoming navigation instruction.
    private String modifierString;

    // The offset of the exit to take at roundabouts.
    private int exit;
    /**
     * distance is display text, decoded from Base64 on the JSON path, while realDistance holds the
     * numeric value. name must be non-null, because shortNames and hasTunnel call methods on it.
     */
    private String distance, name;
    private String namePronunciation;
    /**
     * Roundabout label. Only the type 11 texts use it, and the tunnel variants drop it.
     */
    private String rotaryName;
    protected String message;
    /**
     * These array resource ids are chosen by setProfile. The text arrays are indexed by type, and
     * the icon array by the slot that parseIcon computes.
     */
    private int instructionCaptionWithoutNameId;
    private int instructionCaptionWithNameId;
    private int instructionNavigationWithoutNameId;
    private int instructionNavigationWithNameId;
    private int instructionDirectionIconId;
    private int modifiersId;
    private int navigatorModifiersId;
    private int roundaboutExitId;
    /**
     * Slot and drawable id finally chosen by parseIcon, after any fallback to slot 4.
     */
    private int iconIndex = 0;
    private int iconResourceId = 0;
    /**
     * Polyline exactly as received in JSON, before the character swap and Base64 decoding. It
     * stays null for steps built from a NavigationStep.
     */
    private String rawPolyline;
    /**
     * Points already converted from WGS84 into the base projection; null when the step had no
     * polyline.
     */
    private MapPosVector mapPosVector;
    /**
     * Added to 10 to pick the icon slot for type 11.
     */
    private int turnIndex = 0;
    private String wayType;
    /**
     * Tells a missing limit apart from a maxSpeed of 0, which is also the default value.
     */
    private boolean hasMaxSpeed;
    private int maxSpeed;
    private int realDistance;
    private int duration;
    private int totalDuration;
    private String totalDistance;
    /**
     * After parse this is always a list, empty when any lane icon fails to resolve. The
     * NavigationStep constructor does not set it, so it is null on that path.
     */
    private ArrayList<Lane> lanes;
    private ArrayList<SpeedLimit> speedLimits;
    /**
     * Stays 0 unless the JSON carries "lt", the step supplies a value, or the setter is called.
     */
    private int laneThreshold;
    private String namePrefix;
    private String nameSuffix;
    private String shortName;

    public void setIgnoreTTS(boolean ignoreTTS) {
        isIgnoreTTS = ignoreTTS;
    }

    private boolean isIgnoreTTS;

    /**
     * setProfile must run before parse, which reads the modifier array, and parseIcon needs the
     * type, modifier and turnIndex that parse fills in. Throws JSONException when a required key
     * is missing: "b", "ds", "n" or "t".
     */
    public Instruction(Context context, JSONObject json, int mapMode) throws JSONException {
        this.context = context;
        setProfile(mapMode);
        parse(json);
        parseIcon();
    }

    /**
     * Uses the same order as the JSON constructor. The totals arrive already decoded here, unlike
     * the Base64 input of setTotalDuration and setTotalDistance, and lanes are not filled.
     */
    public Instruction(Context context, int mode, NavigationStep step, ArrayList<SpeedLimit> speedLimits, int totalDuration, String totalDistance) {
        this.context = context;
        setProfile(mode);
        this.totalDuration = totalDuration;
        this.totalDistance = totalDistance;
        this.speedLimits = speedLimits;
        mapToInstruction(step);
        parseIcon();
    }

    // Swaps the first and last characters before and after Base64 decoding.
    private static String decodeBase64(String base) {
        // Both the input and the decoded text need at least two characters, or substring throws.
        // Example with plain letters: "abcd" becomes "dbca", and swapping again gives "abcd" back.
        String cipher = base.substring(base.length() - 1) + base.substring(1, base.length() - 1) + base.substring(0, 1);
        byte[] data = Base64.decode(cipher, Base64.DEFAULT);
        // The decoded bytes become text in the platform default charset.
        String text = new String(data);
        return text.substring(text.length() - 1) + text.substring(1, text.length() - 1) + text.substring(0, 1);
    }

    /**
     * Each format row is picked by type and filled with the pieces that type needs. An empty name
     * selects the without-name array and any other name the with-name array. Types missing from
     * the switch give an empty string. modifierString is read as last set: the modifiers-array
     * word after loading, or the navigator word once either instruction builder has run.
     */
    private String generateCaption() {
        Map<String, String> bearingsMap = new HashMap<>();

        // Both rows are fetched before the switch, even for branches that use other rows, so type
        // must be a valid index into both arrays.
        String captionWithoutNameFormat = context.getResources().getStringArray(instructionCaptionWithoutNameId)[type];
        String captionWithNameFormat = context.getResources().getStringArray(instructionCaptionWithNameId)[type];
        String[] bearingStrings = context.getResources().getStringArray(InstructionResourceIds.bearings);
        // Exit text exists only for exits 0 to 8. Higher exits leave it empty, so the format
        // receives "".
        String exitString = "";
        if (exit < 9)
            exitString = context.getResources().getStringArray(InstructionResourceIds.roundaboutExits)[exit];

        // The map is rebuilt on every call. Each entry is "key|text", and a later duplicate key
        // overwrites an earlier one.
        for (String string : bearingStrings) {
            String[] components = string.split("\\|");
            bearingsMap.put(components[0], components[1]);
        }

        String instruction;

        switch (type) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 17:
                // Modifier 4 switches these types to row 1, the row type 1 uses, and ignores
                // modifierString. Example: type 5 with modifier 4 and name "Main St" gives row 1
                // of the with-name array formatted with "Main St".
                if (modifier == 4) {
                    instruction = context.getResources().getStringArray(instructionCaptionWithoutNameId)[1];
                    String instructionWithName = context.getResources().getStringArray(instructionCaptionWithNameId)[1];
                    if ("".equals(name)) {
                        return instruction;
                    } else {
                        return String.format(instructionWithName, name);
                    }
                }
                if ("".equals(name)) {
                    return String.format(captionWithoutNameFormat, modifierString);
                } else {
                    return String.format(captionWithNameFormat, name, modifierString);
                }
            case 1:
                if ("".equals(name)) {
                    return captionWithoutNameFormat;
                } else {
                    return String.format(captionWithNameFormat, name);
                }
            // Type 2 passes the bearing text first and the name second.
            case 2:
                if ("".equals(name)) {
                    return String.format(captionWithoutNameFormat, bearingsMap.get(bearing));
                } else {
                    return String.format(captionWithNameFormat, bearingsMap.get(bearing), name);
                }
            // These types take no arguments, so the with-name row is returned unformatted whether
            // or not a name exists.
            case 3:
            case 15:
                return captionWithNameFormat;
            case 10: // Roundabout
                if ("".equals(name)) {
                    return String.format(captionWithoutNameFormat, exitString);
                } else {
                    return String.format(captionWithNameFormat, name, exitString);
                }
            // Row 16 serves as the nameless form for type 11. Without a rotary name, a named
            // street still uses the without-name array, with the arguments modifier, exit and
            // name; a rotary name goes between modifier and exit. Example: no rotary name, an
            // empty name and exit 2 give row 16 of the without-name array, filled with
            // modifierString and the exit 2 text.
            case 11: // Roundabout
                if (rotaryName == null || "".equals(rotaryName)) {
                    if ("".equals(name)) {
                        return String.format(context.getResources().getStringArray(instructionCaptionWithoutNameId)[16], modifierString, exitString);
                    } else {
                        return String.format(captionWithoutNameFormat, modifierString, exitString, name);
                    }
                } else {
                    if ("".equals(name)) {
                        return String.format(context.getResources().getStringArray(instructionCaptionWithNameId)[16], modifierString, rotaryName, exitString);
                    } else {
                        return String.format(captionWithNameFormat, modifierString, rotaryName, exitString, name);
                    }
                }
            // Both arrays receive distance, then name. Modifier 8 selects the without-name array
            // and any other modifier the with-name one.
            case 14:
                if (modifier == 8) {
                    return String.format(captionWithoutNameFormat, distance, name);
                } else {
                    return String.format(captionWithNameFormat, distance, name);
                }
        }
        return "";
    }

    /**
     * Takes the name and roundabout label as arguments, so getLongInstruction can pass shortName
     * and an empty label in tunnels. It uses the navigation arrays, which are the same for every
     * map mode. It overwrites modifierString with the navigator-modifiers word, which the caption
     * and the modifier getters then return.
     */
    private String generateInstruction(String name, String roundaboutLabelName) {
        Map<String, String> bearingsMap = new HashMap<>();
        String instruction;

        String navigationWithoutNameFormat = context.getResources().getStringArray(instructionNavigationWithoutNameId)[type];

        String navigationWithNameFormat = context.getResources().getStringArray(instructionNavigationWithNameId)[type];

        // modifier must be a valid index into the navigator-modifiers array, or this throws
        // ArrayIndexOutOfBoundsException.
        modifierString = context.getResources().getStringArray(InstructionResourceIds.navigatorModifiers)[modifier];
        String[] bearingStrings = context.getResources().getStringArray(InstructionResourceIds.bearings);
        String exitString = "";
        if (exit < 9)
            exitString = context.getResources().getStringArray(InstructionResourceIds.roundaboutExits)[exit];

        for (String string : bearingStrings) {
            String[] components = string.split("\\|");
            bearingsMap.put(components[0], components[1]);
        }

        switch (type) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 17:
                // Same row-1 substitution as in generateCaption.
                if (modifier == 4) {
                    instruction = context.getResources().getStringArray(instructionNavigationWithoutNameId)[1];
                    String instructionWithName = context.getResources().getStringArray(instructionNavigationWithNameId)[1];
                    if ("".equals(name)) {
                        return instruction;
                    } else {
                        return String.format(instructionWithName, name);
                    }
                }

                if ("".equals(name)) {
                    return String.format(navigationWithoutNameFormat, modifierString);
                } else {
                    return String.format(navigationWithNameFormat, name, modifierString);
                }
            case 1:
                if ("".equals(name)) {
                    return navigationWithoutNameFormat;
                } else {
                    return String.format(navigationWithNameFormat, name);
                }
            case 2:
                if ("".equals(name)) {
                    return String.format(navigationWithoutNameFormat, bearingsMap.get(bearing));
                } else {
                    return String.format(navigationWithNameFormat, bearingsMap.get(bearing), name);
                }
            case 3:
            case 15:
                return navigationWithNameFormat;

            case 10: // Roundabout
                if ("".equals(name)) {
                    return String.format(navigationWithoutNameFormat, exitString);
                } else {
                    return String.format(navigationWithNameFormat, name, exitString);
                }

            // Unlike the caption, an exit of 0 drops the exit text and falls back to the plain
            // roundabout strings. With an exit above 0, row 16 again serves as the nameless form,
            // and the label goes before the exit.
            case 11: // Roundabout
                if (exit > 0) {
                    if (roundaboutLabelName == null || "".equals(roundaboutLabelName)) {
                        if ("".equals(name)) {
                            return String.format(context.getResources().getStringArray(instructionNavigationWithoutNameId)[16], exitString);
                        } else {
                            return String.format(navigationWithoutNameFormat, exitString, name);
                        }

                    } else {
                        if ("".equals(name)) {
                            return String.format(context.getResources().getStringArray(instructionNavigationWithNameId)[16], roundaboutLabelName, exitString);
                        } else {
                            return String.format(navigationWithNameFormat, roundaboutLabelName, exitString, name);
                        }
                    }
                } else {

                    if ("".equals(name)) {
                        return context.getString(StringResourceIds.roundabout);
                    } else {
                        return String.format(context.getString(StringResourceIds.roundaboutWithName), name);
                    }
                }

            case 14:
                if (modifier == 8) {
                    return String.format(navigationWithoutNameFormat, distance, name);
                } else {
                    return String.format(navigationWithNameFormat, distance, name);
                }
        }
        return "";
    }

    /**
     * Only the without-name array is used, so a street name appears only in the type 11 and type
     * 14 texts. Like generateInstruction, it overwrites modifierString.
     */
    private String generateShortInstruction(String name, String roundaboutLabelName) {
        Map<String, String> bearingsMap = new HashMap<>();
        String instruction;

        String navigationWithoutNameFormat = context.getResources().getStringArray(instructionNavigationWithoutNameId)[type];

        modifierString = context.getResources().getStringArray(InstructionResourceIds.navigatorModifiers)[modifier];
        String[] bearingStrings = context.getResources().getStringArray(InstructionResourceIds.bearings);
        String exitString = "";
        if (exit < 9)
            exitString = context.getResources().getStringArray(InstructionResourceIds.roundaboutExits)[exit];

        for (String string : bearingStrings) {
            String[] components = string.split("\\|");
            bearingsMap.put(components[0], components[1]);
        }

        switch (type) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 17:
                // With modifier 4, these types return row 1 unformatted.
                if (modifier == 4) {
                    instruction = context.getResources().getStringArray(instructionNavigationWithoutNameId)[1];
                    return instruction;
                }

                return String.format(navigationWithoutNameFormat, modifierString);

            // Types 1, 3 and 15 return the row unformatted.
            case 1:
            case 3:
            case 15:
                return navigationWithoutNameFormat;
            case 2:
                return String.format(navigationWithoutNameFormat, bearingsMap.get(bearing));
            case 10: // Roundabout
                return String.format(navigationWithoutNameFormat, exitString);
            case 11: // Roundabout
                // Example: exit 3 with an empty name gives row 16 filled with the exit 3 text,
                // while exit 0 gives the plain roundabout string.
                if (exit > 0) {
                    if ("".equals(name)) {
                        return String.format(context.getResources().getStringArray(instructionNavigationWithoutNameId)[16], exitString);
                    } else {
                        return String.format(navigationWithoutNameFormat, exitString, name);
                    }
                } else {

                    if ("".equals(name)) {
                        return context.getString(StringResourceIds.roundabout);
                    } else {
                        return String.format(context.getString(StringResourceIds.roundaboutWithName), name);
                    }
                }

            case 14:
                return String.format(navigationWithoutNameFormat, distance, name);
        }
        return "";
    }

    /**
     * Builds a style with the given color int and width; the stretch factor is fixed at 0.
     */
    private LineStyle getLineStyle(int color, float width) {
        LineStyleBuilder lineStyleBuilder = new LineStyleBuilder();
        lineStyleBuilder.setColor(new Color(color));
        lineStyleBuilder.setWidth(width);
        lineStyleBuilder.setStretchFactor(0);
        return lineStyleBuilder.buildStyle();
    }

    /**
     * Prefers the pronunciation whenever it is non-null and non-empty, otherwise the written name,
     * which may itself be empty.
     */
    private String getNameOrPronunciation() {
        return this.namePronunciation != null && !this.namePronunciation.isEmpty()
                ? this.namePronunciation : name;
    }

    /**
     * modifier must be set before modifierString is looked up, and name before shortNames, which
     * reads it. exit and turnIndex keep their values when the step returns null, and the polyline
     * is skipped when empty. The polyline is decoded directly here, without the swap-and-Base64
     * step of the JSON path.
     */
    private void mapToInstruction(NavigationStep step) {
        bearing = step.getBearing();
        isIgnoreTTS = step.isIgnoreTTS();
        distance = step.getDistance();

        modifier = step.getModifier();

        modifierString = context.getResources().getStringArray(modifiersId)[modifier];
        name = step.getName();
        namePrefix = step.getNamePrefix();
        nameSuffix = step.getNameSuffix();
        namePronunciation = step.getNamePronunciation();
        shortName = shortNames();
        type = step.getType();
        if (step.getExit() != null)
            exit = step.getExit();
        rotaryName = step.getRotaryName();
        if (!step.getPolyline().isEmpty())
            mapPosVector = parseLine(step.getPolyline());
        if (step.getTurnIndex() != null)
            turnIndex = step.getTurnIndex();
        // Here wayType arrives plain; on the JSON path it is decoded Base64 text.
        wayType = step.getWayType();
        // maxSpeed keeps its previous value when no limit is given; only hasMaxSpeed marks the
        // limit as absent.
        if (step.getMaxSpeed() != null) {
            hasMaxSpeed = true;
            maxSpeed = step.getMaxSpeed();
        } else {
            hasMaxSpeed = false;
        }

        realDistance = step.getRealDistance();
        duration = step.getDuration();
        laneThreshold = step.getLaneThreshold();

    }

    /**
     * Picks an icon slot: fixed slots 8, 9, 10 and 19 for types 2, 3, 10 and 17, 10 plus turnIndex
     * for type 11, and the modifier for any other type. Example: type 11 with turnIndex 3 gives
     * slot 13. If the slot resolves to no resource, slot 4 and the default direction icon are
     * stored instead.
     */
    private void parseIcon() {
        int iconIndex;

        switch (type) {
            case 2:
                iconIndex = 8;
                break;
            case 3:
                iconIndex = 9;
                break;
            case 10:
                iconIndex = 10;
                break;
            case 11:
                iconIndex = 10 + turnIndex;
                break;
            case 17:
                iconIndex = 19;
                break;
            default:
                iconIndex = modifier;
        }

        // The TypedArray is recycled as soon as the id is read and before the fields are set, as
        // TypedArray requires.
        TypedArray icons = context.getResources().obtainTypedArray(instructionDirectionIconId);
        int resourceId = icons.getResourceId(iconIndex, 0);
        icons.recycle();

        // getResourceId returns the default 0 when the slot holds no resource.
        if (resourceId == 0) {
            this.iconIndex = 4;
            this.iconResourceId = IconResourceIds.defaultDirectionIcon;
        } else {
            this.iconIndex = iconIndex;
            this.iconResourceId = resourceId;
        }
    }

    // Decodes an encoded polyline with a precision of 5 decimal places.
    public static MapPosVector parseLine(String encoded) {
        // Each coordinate is a zigzag-encoded delta from the previous point, written in 5-bit
        // chunks with 63 added to each character. A chunk of 32 or more means another chunk
        // follows. lat and lng are running totals across points. An empty string gives an empty
        // vector, and a string cut off mid-value makes charAt throw
        // StringIndexOutOfBoundsException.
        int index = 0;
        int lat = 0, lng = 0;
        MapPosVector mapPosVector = new MapPosVector();
        double factor = Math.pow(10, 5);

        while (index < encoded.length()) {

            // Latitude
            int b, shift = 0, result = 0;
            do {
                // Example: 'A' is 65, so b is 2 with no continuation bit. The result 2 is even, so
                // the delta is 2 >> 1 = 1, which is 0.00001 degrees.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            // Odd results are negative: '@' gives result 1, and ~(1 >> 1) is -1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            // Longitude
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // MapPos takes longitude first. Continuing the examples, the string "A@" yields one
            // point at longitude -0.00001 and latitude 0.00001.
            MapPos wgsPoint = new MapPos(lng / factor, lat / factor);
            // Only the projected position is added, and the temporary WGS84 point is deleted right
            // after.
            mapPosVector.add(GeneralConfig.getBaseProjection().fromWgs84(wgsPoint));
            wgsPoint.delete();
        }
        return mapPosVector;
    }

    /**
     * Modes 0 and 2 pick identical arrays. Mode 1 switches the caption arrays, direction icons and
     * modifiers to the alternate set and keeps the navigation text arrays. Any other mode leaves
     * all ids at their default 0.
     */
    private void setProfile(int mapMode) {
        switch (mapMode) {
            case 0:
                instructionCaptionWithoutNameId = InstructionResourceIds.instructionCaptionWithoutName;
                instructionCaptionWithNameId = InstructionResourceIds.instructionCaptionWithName;
                instructionNavigationWithNameId = InstructionResourceIds.instructionNavigationWithName;
                instructionNavigationWithoutNameId = InstructionResourceIds.instructionNavigationWithoutName;
                instructionDirectionIconId = InstructionResourceIds.instructionDirectionIcons;
                modifiersId = InstructionResourceIds.modifiers;
                navigatorModifiersId = InstructionResourceIds.navigatorModifiers;
                bearingsId = InstructionResourceIds.bearings;
                roundaboutExitId = InstructionResourceIds.roundaboutExits;

                break;
            case 1:
                instructionCaptionWithoutNameId = InstructionResourceIds.alternateInstructionCaptionWithoutName;
                instructionCaptionWithNameId = InstructionResourceIds.alternateInstructionCaptionWithName;
                instructionNavigationWithNameId = InstructionResourceIds.instructionNavigationWithName;
                instructionNavigationWithoutNameId = InstructionResourceIds.instructionNavigationWithoutName;
                instructionDirectionIconId = InstructionResourceIds.alternateInstructionDirectionIcons;
                modifiersId = InstructionResourceIds.alternateModifiers;
                navigatorModifiersId = InstructionResourceIds.navigatorModifiers;
                bearingsId = InstructionResourceIds.bearings;
                roundaboutExitId = InstructionResourceIds.roundaboutExits;

                break;
            case 2:
                instructionCaptionWithoutNameId = InstructionResourceIds.instructionCaptionWithoutName;
                instructionCaptionWithNameId = InstructionResourceIds.instructionCaptionWithName;
                instructionNavigationWithNameId = InstructionResourceIds.instructionNavigationWithName;
                instructionNavigationWithoutNameId = InstructionResourceIds.instructionNavigationWithoutName;
                instructionDirectionIconId = InstructionResourceIds.instructionDirectionIcons;
                modifiersId = InstructionResourceIds.modifiers;
                navigatorModifiersId = InstructionResourceIds.navigatorModifiers;
                bearingsId = InstructionResourceIds.bearings;
                roundaboutExitId = InstructionResourceIds.roundaboutExits;

                break;

            default:
                break;
        }

    }

    public int getColor() {
        return context.getResources().getColor(ColorResourceIds.instructionColor);

    }

    public String getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public double getTravelTime() {
        return 0;
    }

    public int getHeadway() {
        return 0;
    }

    public int getIcon() {
        return iconResourceId;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public int getLaneThreshold() {
        return laneThreshold;
    }

    public ArrayList<Lane> getLanes() {
        return lanes;
    }

    /**
     * In a tunnel, shortName replaces the name and the roundabout label is dropped; otherwise the
     * pronunciation is preferred over the written name. Calling this changes modifierString.
     */
    public String getLongInstruction(boolean isTunnel) {
        return generateInstruction(isTunnel ? shortName : getNameOrPronunciation(), isTunnel ? "" : rotaryName);
    }

    public MapPosVector getMapPosVector() {
        return mapPosVector;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * The caption is rebuilt on each call rather than read from the message field.
     */
    public String getMessage() {
        return generateCaption();
    }

    public int getModifier() {
        return modifier;
    }

    /**
     * Returns the same field as getModifierString. Its text comes from the modifiers array after
     * loading, and from the navigator-modifiers array after any instruction text has been built.
     */
    public String getModifierName() {
        return modifierString;
    }

    public String getModifierString() {
        return modifierString;
    }

    public String getName() {
        return name;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public String getNamePronunciation() {
        return namePronunciation;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public String getRawPolyline() {
        return rawPolyline;
    }

    public int getRealDistance() {
        return realDistance;
    }

    public String getRotaryName() {
        return rotaryName;
    }

    public LineStyle getRoutingLineStyle(int color) {
        return getLineStyle(color, 8.0f);
    }

    /**
     * Uses the same name choice as getLongInstruction, but with the short formats.
     */
    public String getShortInstruction(boolean isTunnel) {
        return generateShortInstruction(isTunnel ? shortName : getNameOrPronunciation(), isTunnel ? "" : rotaryName);
    }

    public String getShortName() {
        return shortName;
    }

    public ArrayList<SpeedLimit> getSpeedLimits() {
        return speedLimits;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getType() {
        return type;
    }

    public String getWayType() {
        return wayType;
    }

    public boolean hasMaxSpeed() {
        return hasMaxSpeed;
    }

    /**
     * Substring test against the localized tunnel string; name must be non-null.
     */
    public boolean hasTunnel() {
        return name.contains(context.getString(StringResourceIds.tunnel));
    }

    public boolean isIgnoreTTS() {
        return this.isIgnoreTTS;
    }


    /**
     * These are the two types the text builders mark as roundabouts.
     */
    public boolean isRoundabout() {
        return type == 10 || type == 11;
    }

    /**
     * "b", "ds", "n" and "t" are required, and getString or getInt throws JSONException without
     * them. Every other key is optional and leaves its field unchanged when absent. Text values
     * are Base64, decoded in the platform default charset. Lanes and speed limits are always
     * replaced by fresh lists.
     */
    public void parse(JSONObject json) throws JSONException {
        bearing = json.getString("b");
        if (json.has("it"))
            isIgnoreTTS = json.getBoolean("it");
        distance = new String(Base64.decode(json.getString("ds"), Base64.DEFAULT));

        // Without "m", modifier keeps its current value (0 for a new instance), and modifierString
        // stays null until an instruction builder runs.
        if (json.has("m")) {
            modifier = json.getInt("m");
            modifierString = context.getResources().getStringArray(modifiersId)[modifier];
        }
        name = new String(Base64.decode(json.getString("n"), Base64.DEFAULT));
        if (json.has("pr")) {
            namePrefix = new String(Base64.decode(json.getString("pr"), Base64.DEFAULT));
        }
        if (json.has("su")) {
            nameSuffix = new String(Base64.decode(json.getString("su"), Base64.DEFAULT));
        }
        if (json.has("p")) {
            namePronunciation = new String(Base64.decode(json.getString("p"), Base64.DEFAULT));
        }
        // Must follow the name decode, because shortNames reads the name.
        shortName = shortNames();

        type = json.getInt("t");

        if (json.has("e")) {
            exit = json.getInt("e");
        }

        if (json.has("rn")) {
            rotaryName = new String(Base64.decode(json.getString("rn"), Base64.DEFAULT));
        }

        // An empty "g" leaves both rawPolyline and mapPosVector unchanged.
        if (json.has("g")) {
            if (!json.getString("g").equals("")) {
                this.rawPolyline = json.getString("g");
                mapPosVector = parseLine(decodeBase64(this.rawPolyline));
            }
        }

        if (json.has("d")) {
            turnIndex = json.getInt("d");
        }

        // An empty "y" leaves wayType unset instead of storing "".
        if (json.has("y")) {
            if (!json.getString("y").equals("")) {
                wayType = new String(Base64.decode(json.getString("y"), Base64.DEFAULT));
            }
        }
        if (json.has("ms")) {
            hasMaxSpeed = true;
            maxSpeed = json.getInt("ms");
        } else {
            hasMaxSpeed = false;
        }

        // The decoded text must be a decimal integer, or Integer.parseInt throws
        // NumberFormatException.
        if (json.has("rd")) {
            realDistance = Integer.parseInt(new String(Base64.decode(json.getString("rd"), Base64.DEFAULT)));
        }

        if (json.has("du")) {
            duration = Integer.parseInt(new String(Base64.decode(json.getString("du"), Base64.DEFAULT)));
        }

        // In each lane entry, "d" selects a slot in the lane icon array, and "v" is a flag that
        // defaults to false.
        lanes = new ArrayList<>();
        if (json.has("ln")) {
            TypedArray icons = context.getResources().obtainTypedArray(InstructionResourceIds.laneIcons);
            JSONArray jsonArray = json.getJSONArray("ln");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int laneSlot = jsonObject.optInt("d", -1);
                int resourceId = laneSlot < 0 || laneSlot >= icons.length() ? -1 : icons.getResourceId(laneSlot, -1);

                // All-or-nothing: one lane with a missing, negative, out-of-range or unresolved
                // slot discards every lane read so far. Example: three lanes where the second has
                // no "d" give an empty list. The break still reaches the recycle below.
                if (resourceId == -1) {
                    lanes = new ArrayList<>();
                    break;
                }

                lanes.add(new Lane(jsonObject.optBoolean("v", false), resourceId));
            }
            icons.recycle();
        }

        if (json.has("lt")) {
            // The default 500 applies only when "lt" exists but is not an integer; without the
            // key, laneThreshold keeps its value.
            laneThreshold = json.optInt("lt", 500);
        }
        speedLimits = new ArrayList<>();
        if (json.has("sls")) {
            JSONArray jsonArray = json.getJSONArray("sls");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // "i" defaults to 0. A missing or negative "v" is stored as a null speed rather
                // than -1.
                int index = jsonObject.optInt("i", 0);
                int speed = jsonObject.optInt("v", -1);
                Integer valueSpeed = speed > -1 ? speed : null;
                speedLimits.add(new SpeedLimit(index, valueSpeed));
            }
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLaneThreshold(int laneThreshold) {
        this.laneThreshold = laneThreshold;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public void setNamePronunciation(String namePronunciation) {
        this.namePronunciation = namePronunciation;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public void setRealDistance(int realDistance) {
        this.realDistance = realDistance;
    }

    /**
     * Expects Base64 text. The value changes only when StringUtils.isValidString accepts the
     * input; otherwise the previous total stays.
     */
    public void setTotalDistance(String totalDistance) {
        if (StringUtils.isValidString(totalDistance))
            this.totalDistance = new String(Base64.decode(totalDistance.getBytes(), Base64.DEFAULT));
    }

    /**
     * Same rule as setTotalDistance, and the decoded text must also be a decimal integer or
     * parseInt throws.
     */
    public void setTotalDuration(String totalDuration) {
        if (StringUtils.isValidString(totalDuration))
            this.totalDuration = Integer.parseInt(new String(Base64.decode(totalDuration.getBytes(), Base64.DEFAULT)));
    }

    /**
     * Returns the matched resource string, not part of the name, or "" when nothing matches. The
     * checks run in order, so a name that starts with the short prefix and also contains the
     * tunnel text yields the short prefix.
     */
    public String shortNames() {
        String name = this.name;

        if (name.startsWith(context.getString(StringResourceIds.shortNamePrefix))) {
            return context.getString(StringResourceIds.shortNamePrefix);
        }
        if (this.hasTunnel()) {
            return context.getString(StringResourceIds.tunnel);
        }
        if (name.startsWith(context.getString(StringResourceIds.alternateShortNamePrefix))) {
            return context.getString(StringResourceIds.alternateShortNamePrefix);
        }
        return "";
    }

    /**
     * Prints the fields as they stand; message is printed as stored, not generated.
     */
    @Override
    public String toString() {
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
                ", isIgnoreTTS='" + isIgnoreTTS + '\'' +
                '}';
    }
}
