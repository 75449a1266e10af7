/*
 * Turns one JSON route step into display data for a map view. The constructor first picks a set of
 * resource array ids from the profile number, then parse reads the short JSON keys, Base64-decodes
 * the text fields and decodes the "g" polyline into a vector of map positions. The caption,
 * long-instruction and short-instruction builders later combine type, modifier, exit, bearing and
 * names with string templates looked up by index in those arrays. getIcon maps the same fields to
 * a drawable id, and getRoutingLineStyle builds a line style for drawing the route. The
 * instruction builders overwrite the shared modifierString field, so what getMessage and
 * getModifierString return depends on whether an instruction was generated first.
 */
package org.belrotro.routing.model.car;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Base64;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.graphics.Color;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleBuilder;

import java.util.HashMap;
import java.util.Map;

import m.b.a.b;
import m.b.a.c;
import m.b.a.d;
import m.b.a.i.e_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields type, modifier and exit are also positions into resource string arrays, so their
 * valid range is set by the length of those arrays; nothing here checks that range before
 * indexing.
 */
public class Instruction {
    /**
     * Every resource lookup in the builders and getIcon goes through this context, which is held
     * for the whole life of the object.
     */
    public final Context context;
    /**
     * Stays null until parse sees a non-empty "g" value.
     */
    public MapPosVector mapPosVector;
    public int instructionCaptionWithoutNameId;
    public int instructionCaptionWithNameId;
    public int instructionNavigationWithNameId;
    public int instructionNavigationWithoutNameId;
    public int instructionDirectionIconId;
    public int modifiersId;
    public int navigatorModifiersId;
    public int bearingsId;
    public int roundaboutExitId;
    public String bearing;
    public int type;
    public int modifier;
    /**
     * Holds text from the modifiersId array after parse, but generateInstruction and
     * generateShortInstruction replace it with text from the navigator_modifiers array.
     */
    public String modifierString;
    /**
     * Stays 0 when "e" is absent. Values below 9 index the roundabout_exit array; larger values
     * give an empty exit label.
     */
    public int exit;
    /**
     * Base64-decoded text from "ds", kept as a string and passed as-is into the type 14 templates.
     */
    public String distance;
    public String name;
    /**
     * Parsed from the decoded "rd" text, or set later through setRealDistance.
     */
    public int realDistance;
    public int duration;
    public String totalDuration;
    public String totalDistance;
    public String message;
    public int maxSpeed;
    public String wayType;
    /**
     * Set on every parse, so it reads false when "ms" is missing even if an earlier parse set it.
     */
    public boolean hasMaxSpeed;
    public String shortName;
    public String rotaryName;
    /**
     * Only assigned (to "") when "rn" is present; otherwise it stays null.
     */
    public String rotaryNameShort;
    /**
     * Kept in its received encoded form so getRawPolyline can hand back exactly what came in.
     */
    public String rawPolyline;

    /**
     * setProfile must run before parse, because parse indexes the array named by modifiersId;
     * before setProfile that id is still 0 and the resource lookup would fail.
     */
    public Instruction(Context context, JSONObject json, int profile) throws JSONException {
        this.context = context;
        setProfile(profile);
        parse(json);

    }

    public int getDuration() {
        return duration;
    }

    public String getDistance() {
        return distance;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getWayType() {
        return wayType;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public boolean hasMaxSpeed() {
        return hasMaxSpeed;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns 0 no matter what was parsed.
     */
    public double getTravelTime() {
        return 0;
    }

    public int getHeadway() {
        return 0;
    }


    public int getType() {
        return type;
    }

    public int getModifier() {
        return modifier;
    }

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
                ", rotaryName='" + rotaryName + '\'' +
                ", message='" + message + '\'' +
                ", wayType='" + wayType + '\'' +
                ", realDistance=" + realDistance +
                ", duration=" + duration +
                ", totalDuration='" + totalDuration + '\'' +
                ", totalDistance='" + totalDistance + '\'' +
                '}';
    }

    // Swaps the first and last characters both before and after Base64 decoding.
    private String decodeBase64(String base64) {
        // Worked example: "ab12" becomes "2b1a" before decoding.
        String shifted = base64.substring(base64.length() - 1) + base64.substring(1, base64.length() - 1) + base64.substring(0, 1);
        // Bytes are turned into text with the platform default charset.
        String base64Decoded = new String(Base64.decode(shifted, Base64.DEFAULT));
        // The same first/last swap is applied to the decoded text.
        return base64Decoded.substring(base64Decoded.length() - 1) + base64Decoded.substring(1, base64Decoded.length() - 1) + base64Decoded.substring(0, 1);
    }

    // Decodes an encoded polyline (precision 1e5) into projected map positions.
    public void parseLine(String linePolyline) {
        String barray = decodeBase64(linePolyline);
        int len = barray.length();
        int index = 0;
        // Coordinates are integers scaled by 1e5, so 3850000 becomes 38.5.
        double factor = Math.pow(10, 5);
        // lat and lng are running totals, because each encoded pair is a delta from the previous
        // point.
        int lat = 0;
        int lng = 0;
        mapPosVector = new MapPosVector();
        // Each outer pass reads two variable-length values, latitude then longitude. The input
        // must hold whole pairs, or charAt throws StringIndexOutOfBoundsException.
        while (index < len) {
            int shift = 0;
            int result = 0;
            while (true) {
                // Each character carries 5 bits after subtracting 63. Worked example "_p~iF":
                // 95-63=32 gives 0; 'p' gives 49, adding 17<<5; '~' gives 63, adding 31<<10; 'i'
                // gives 42, adding 10<<15; 'F' gives 7, adding 7<<20 and stopping. The sum is
                // 7700000.
                int b = (barray.charAt(index++)) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                // A value of 0x20 or more has the continuation bit set, so reading goes on to the
                // next character.
                if (b < 0x20) {
                    break;
                }
            }
            // The low bit marks the sign. Result 7700000 is even, so it gives 3850000; result 5 is
            // odd, so it gives ~2 = -3.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            while (true) {
                int b = barray.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20) {
                    break;
                }
            }
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // MapPos takes longitude as x and latitude as y.
            MapPos out = new MapPos(((double) lng / factor), ((double) lat / factor));
            // Each point is passed through fromWgs84 before it is stored. The temporary out object
            // is freed with delete afterwards, since only the converted position is kept.
            MapPos mapPos2 = m.b.a.i.c.a.fromWgs84(out);
            mapPosVector.add(mapPos2);
            out.delete();
        }
    }

    /**
     * The keys "b", "ds", "n" and "t" are required, and getString or getInt throws JSONException
     * when one is missing. All other keys are optional and leave their fields at earlier or
     * default values.
     */
    public void parse(JSONObject jsonObject) throws JSONException {
        bearing = jsonObject.getString("b");
        distance = new String(Base64.decode(jsonObject.getString("ds"), Base64.DEFAULT));

        if (jsonObject.has("m")) {
            modifier = jsonObject.getInt("m");
            // modifier must be a valid index into the modifiersId array, or
            // ArrayIndexOutOfBoundsException is thrown.
            String[] modifiers = context.getResources().getStringArray(modifiersId);
            modifierString = modifiers[modifier];
        }
        name = new String(Base64.decode(jsonObject.getString("n"), Base64.DEFAULT));
        // Must come after name is decoded, because shortNames reads name.
        shortName = shortNames();
        type = jsonObject.getInt("t");
        if (jsonObject.has("e"))
            exit = jsonObject.getInt("e");
        if (jsonObject.has("rn")) {
            rotaryName = new String(Base64.decode(jsonObject.getString("rn"), Base64.DEFAULT));
            // When "rn" is absent, rotaryName stays null. The type 11 branches treat null like an
            // empty rotary name.
            rotaryNameShort = "";
        }
        if (jsonObject.has("g")) {
            // An empty "g" leaves rawPolyline and mapPosVector unchanged.
            if (!jsonObject.getString("g").equals("")) {
                rawPolyline = jsonObject.getString("g");
                parseLine(rawPolyline);
            }
        }
        if (jsonObject.has("y"))
            if (!jsonObject.getString("y").equals("")) {
                wayType = new String(Base64.decode(jsonObject.getString("y"), Base64.DEFAULT));
            }
        if (jsonObject.has("ms")) {
            maxSpeed = jsonObject.getInt("ms");
            hasMaxSpeed = true;
        } else
            hasMaxSpeed = false;
        if (jsonObject.has("rd")) {
            // Throws NumberFormatException when the decoded text is not an integer; the same holds
            // for "du" below.
            realDistance = Integer.parseInt(new String(Base64.decode(jsonObject.getString("rd"), Base64.DEFAULT)));
        }
        if (jsonObject.has("du")) {
            duration = Integer.parseInt(new String(Base64.decode(jsonObject.getString("du"), Base64.DEFAULT)));
        }
    }

    /**
     * Profiles 0 and 2 select identical ids. Profile 1 swaps in pedestrian caption, icon and
     * modifier arrays, while the navigation, bearing and exit arrays stay the same. Any other
     * value leaves every id at 0.
     */
    private void setProfile(int profile) {
        switch (profile) {
            case 0:
                instructionCaptionWithoutNameId = b.instruction_caption_without_name;
                instructionCaptionWithNameId = b.instruction_caption_with_name;
                instructionNavigationWithNameId = b.instruction_navigation_with_name;
                instructionNavigationWithoutNameId = b.instruction_navigation_without_name;
                instructionDirectionIconId = b.instruction_direction_icon_new;
                modifiersId = b.modifires;
                navigatorModifiersId = b.navigator_modifiers;
                bearingsId = b.bearings;
                roundaboutExitId = b.roundabout_exit;
                break;
            case 1:
                instructionCaptionWithoutNameId = b.pedestrian_instruction_caption_without_name;
                instructionCaptionWithNameId = b.pedestrian_instruction_caption_with_name;
                instructionNavigationWithNameId = b.instruction_navigation_with_name;
                instructionNavigationWithoutNameId = b.instruction_navigation_without_name;
                instructionDirectionIconId = b.pedestrian_instruction_direction_icon_new;
                modifiersId = b.pedestrian_modifires;
                navigatorModifiersId = b.navigator_modifiers;
                bearingsId = b.bearings;
                roundaboutExitId = b.roundabout_exit;
                break;
            case 2:
                instructionCaptionWithoutNameId = b.instruction_caption_without_name;
                instructionCaptionWithNameId = b.instruction_caption_with_name;
                instructionNavigationWithNameId = b.instruction_navigation_with_name;
                instructionNavigationWithoutNameId = b.instruction_navigation_without_name;
                instructionDirectionIconId = b.instruction_direction_icon_new;
                modifiersId = b.modifires;
                navigatorModifiersId = b.navigator_modifiers;
                bearingsId = b.bearings;
                roundaboutExitId = b.roundabout_exit;
                break;
        }
    }

    /**
     * Builds the on-screen caption from the caption arrays and the name field. Row [type] is read
     * before the switch, so type must be a valid index even for types with no case, and those
     * types return "".
     */
    private String generateCaption() {
        String value = "";

        Map<String, String> bearings = new HashMap<>();
        String instructionWithoutName = context.getResources().getStringArray(instructionCaptionWithoutNameId)[type];
        String instructionWithName = context.getResources().getStringArray(instructionCaptionWithNameId)[type];
        // Reads b.bearings and b.roundabout_exit directly; these are the same ids that every
        // profile stores in bearingsId and roundaboutExitId.
        String[] bearingArray = context.getResources().getStringArray(b.bearings);
        String exit1;
        // Example: exit 3 takes element 3 of roundabout_exit, while exit 12 gives "".
        if (exit < 9)
            exit1 = context.getResources().getStringArray(b.roundabout_exit)[exit];
        else
            exit1 = "";
        // Each entry is "key|label" and maps the key before the pipe to the text after it. A
        // bearing missing from the map yields null, which String.format prints as "null".
        for (String s : bearingArray) {
            String[] split = s.split("\\|");
            bearings.put(split[0], split[1]);
        }

        switch (type) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Modifier 4 switches to the row-1 templates whatever the type, so type 6 with
                // modifier 4 gets the name-only text and no modifier.
                if (modifier == 4) {
                    instructionWithoutName = context.getResources().getStringArray(instructionCaptionWithoutNameId)[1];
                    instructionWithName = context.getResources().getStringArray(instructionCaptionWithNameId)[1];
                    if ("".equals(name))
                        value = instructionWithoutName;
                    else
                        value = String.format(instructionWithName, name);
                } else {
                    if ("".equals(name))
                        value = String.format(instructionWithoutName, modifierString);
                    else
                        value = String.format(instructionWithName, name, modifierString);
                }
                break;
            case 1:
                if ("".equals(name))
                    value = instructionWithoutName;
                else
                    value = String.format(instructionWithName, name);
                break;
            case 2:
                if ("".equals(name))
                    value = String.format(instructionWithoutName, bearings.get(bearing));
                else
                    value = String.format(instructionWithName, bearings.get(bearing), name);
                break;
            case 3:
            // Types 3 and 15 return the with-name template unformatted and ignore name.
            case 15:
                value = instructionWithName;
                break;
            case 10:
                if ("".equals(name))
                    value = String.format(instructionWithoutName, exit1);
                else
                    value = String.format(instructionWithName, name, exit1);
                break;
            case 11:
                // A null rotary name counts as empty. With no rotary name and no street name, row
                // 16 of the without-name array is used; with a street name, row [type] of the
                // without-name array gets three arguments. With a rotary name, the with-name
                // arrays are used, row 16 when the street name is empty.
                if (rotaryName == null || "".equals(rotaryName)) {
                    if ("".equals(name)) {
                        instructionWithoutName = context.getResources().getStringArray(instructionCaptionWithoutNameId)[16];
                        value = String.format(instructionWithoutName, modifierString, exit1);
                    } else {
                        value = String.format(instructionWithoutName, modifierString, exit1, name);
                    }
                } else {
                    if ("".equals(name)) {
                        instructionWithName = context.getResources().getStringArray(instructionCaptionWithNameId)[16];
                        value = String.format(instructionWithName, modifierString, rotaryName, exit1);
                    } else {
                        value = String.format(instructionWithName, modifierString, rotaryName, exit1, name);
                    }
                }
                break;
            case 14:
                // Both templates receive distance then name; modifier 8 only chooses the
                // without-name template.
                if (modifier == 8)
                    value = String.format(instructionWithoutName, distance, name);
                else
                    value = String.format(instructionWithName, distance, name);
                break;
        }

        return value;
    }

    /**
     * Follows the same cases as generateCaption but uses the navigation arrays. Its name
     * parameter, which may be shortName, takes the place of the field.
     */
    private String generateInstruction(String name) {
        String value = "";

        Map<String, String> bearings = new HashMap<>();
        String instructionWithoutName = context.getResources().getStringArray(instructionNavigationWithoutNameId)[type];
        String instructionWithName = context.getResources().getStringArray(instructionNavigationWithNameId)[type];
        String[] bearingArray = context.getResources().getStringArray(b.bearings);
        // Overwrites the shared field, so a later getMessage or getModifierString sees navigator
        // text, and reads it even when parse never saw "m" (modifier then defaults to 0).
        modifierString = context.getResources().getStringArray(b.navigator_modifiers)[modifier];
        String exit1;
        if (exit < 9)
            exit1 = context.getResources().getStringArray(b.roundabout_exit)[exit];
        else
            exit1 = "";
        for (String s : bearingArray) {
            String[] split = s.split("\\|");
            bearings.put(split[0], split[1]);
        }

        switch (type) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (modifier == 4) {
                    instructionWithoutName = context.getResources().getStringArray(instructionNavigationWithoutNameId)[1];
                    instructionWithName = context.getResources().getStringArray(instructionNavigationWithNameId)[1];
                    if ("".equals(name))
                        value = instructionWithoutName;
                    else
                        value = String.format(instructionWithName, name);
                } else {
                    if ("".equals(name))
                        value = String.format(instructionWithoutName, modifierString);
                    else
                        value = String.format(instructionWithName, name, modifierString);
                }
                break;
            case 1:
                if ("".equals(name))
                    value = instructionWithoutName;
                else
                    value = String.format(instructionWithName, name);
                break;
            case 2:
                if ("".equals(name))
                    value = String.format(instructionWithoutName, bearings.get(bearing));
                else
                    value = String.format(instructionWithName, bearings.get(bearing), name);
                break;
            case 3:
            case 15:
                value = instructionWithName;
                break;
            case 10:
                if ("".equals(name))
                    value = String.format(instructionWithoutName, exit1);
                else
                    value = String.format(instructionWithName, name, exit1);
                break;
            case 11:
                // An exit of 0 or less skips the templates and uses the fixed literals below,
                // which do not change with the profile.
                if (exit > 0) {
                    if (rotaryName == null || "".equals(rotaryName)) {
                        if ("".equals(name)) {
                            instructionWithoutName = context.getResources().getStringArray(instructionNavigationWithoutNameId)[16];
                            value = String.format(instructionWithoutName, exit1);
                        } else {
                            value = String.format(instructionWithoutName, exit1, name);
                        }
                    } else {
                        if ("".equals(name)) {
                            instructionWithName = context.getResources().getStringArray(instructionNavigationWithNameId)[16];
                            value = String.format(instructionWithName, rotaryName, exit1);
                        } else {
                            value = String.format(instructionWithName, rotaryName, exit1, name);
                        }
                    }
                } else {
                    if ("".equals(name)) {
                        value = "\u0648\u0627\u0631\u062f \u0645\u06cc\u062f\u0627\u0646\u060c \u0634\u0648\u06cc\u062f.";
                    } else {
                        // The name is substituted for %s; the leading space is part of the result.
                        value = String.format(" \u0648\u0627\u0631\u062f\u0650 %s \u0634\u0648\u06cc\u062f.", name);
                    }
                }
                break;
            case 14:
                if (modifier == 8)
                    value = String.format(instructionWithoutName, distance, name);
                else
                    value = String.format(instructionWithName, distance, name);
                break;
        }

        return value;
    }


    /**
     * Uses only the without-name navigation templates. Name is used only for types 11 and 14;
     * types 1, 3 and 15 return the raw template and unknown types return "".
     */
    private String generateShortInstruction(String name) {
        String value;

        Map<String, String> bearings = new HashMap<>();
        String instructionWithoutName = context.getResources().getStringArray(instructionNavigationWithoutNameId)[type];
        // Same overwrite of the shared modifierString as in generateInstruction.
        modifierString = context.getResources().getStringArray(b.navigator_modifiers)[modifier];
        String[] bearingArray = context.getResources().getStringArray(b.bearings);
        String exit1;
        if (exit < 9)
            exit1 = context.getResources().getStringArray(b.roundabout_exit)[exit];
        else
            exit1 = "";
        for (String s : bearingArray) {
            String[] split = s.split("\\|");
            bearings.put(split[0], split[1]);
        }

        switch (type) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (modifier == 4)
                    instructionWithoutName = context.getResources().getStringArray(instructionNavigationWithoutNameId)[1];
                else
                    instructionWithoutName = String.format(instructionWithoutName, modifierString);
                break;
            case 1:
                break;
            case 2:
                instructionWithoutName = String.format(instructionWithoutName, bearings.get(bearing));
                break;
            case 3:
            case 15:
                break;
            case 10:
                instructionWithoutName = String.format(instructionWithoutName, exit1);
                break;
            case 11:
                if (exit > 0) {
                    // Unlike the long form, rotaryName is never consulted here.
                    if ("".equals(name)) {
                        instructionWithoutName = context.getResources().getStringArray(instructionNavigationWithoutNameId)[16];
                        instructionWithoutName = String.format(instructionWithoutName, exit1);
                    } else {
                        instructionWithoutName = String.format(instructionWithoutName, exit1, name);
                    }
                } else {
                    if ("".equals(name)) {
                        instructionWithoutName = "\u0648\u0627\u0631\u062f \u0645\u06cc\u062f\u0627\u0646\u060c \u0634\u0648\u06cc\u062f.";
                    } else {
                        instructionWithoutName = String.format(" \u0648\u0627\u0631\u062f\u0650 %s \u0634\u0648\u06cc\u062f.", name);
                    }
                }
                break;
            case 14:
                // Always uses the without-name template, whatever the modifier.
                instructionWithoutName = String.format(instructionWithoutName, distance, name);
                break;
            default:
                instructionWithoutName = "";
                break;
        }
        value = instructionWithoutName;
        return value;
    }

    /**
     * Checks three fixed substrings in order and returns the first one found, so a name containing
     * several returns the earliest in this order; with no match it returns "". name must be
     * non-null.
     */
    public String shortNames() {
        if (name.contains("زیرگذر"))
            return "زیرگذر";
        else if (name.contains("تونل"))
            return "تونل";
        else if (name.contains("پل"))
            return "پل";
        else
            return "";
    }

    public String getShortName() {
        return shortName;
    }

    public String getRotaryName() {
        return rotaryName;
    }

    public String getRotaryNameShort() {
        return rotaryNameShort;
    }

    public String getModifierString() {
        return modifierString;
    }

    /**
     * When railing is true, shortName is passed instead; it may be "", which selects the name-less
     * templates.
     */
    public String getLongInstruction(boolean railing) {
        return generateInstruction(railing ? shortName : name);
    }

    public String getShortInstruction(boolean railing) {
        return generateShortInstruction(railing ? shortName : name);
    }

    /**
     * Builds the caption afresh on each call, using whatever modifierString currently holds.
     */
    public String getMessage() {
        return generateCaption();
    }

    public String getRawPolyline() {
        return rawPolyline;
    }

    /**
     * The icon index defaults to modifier. Types 10 and 11 use 10, type 3 uses 9 and type 2 uses
     * 8; for example, type 0 with modifier 3 uses index 3, and type 11 uses 10 whatever its
     * modifier.
     */
    public int getIcon() {
        int position = modifier;
        int id = d.ic_straight;
        switch (type) {
            case 10:
            case 11:
                position = 10;
                break;
            case 3:
                position = 9;
                break;
            case 2:
                position = 8;
                break;
        }

        TypedArray icons = context.getResources().obtainTypedArray(instructionDirectionIconId);
        // getResourceId falls back to d.ic_straight when the index holds no resource.
        id = icons.getResourceId(position, id);
        // Recycled right after reading, since the TypedArray is not needed again.
        icons.recycle();

        return id;
    }

    public int getColor() {
        // The same color comes back for every instruction.
        return context.getResources().getColor(c.colorPrimary);
    }

    public int getRealDistance() {
        return realDistance;
    }

    public String getModifierName() {
        return modifierString;
    }

    public LineStyle getRoutingLineStyle(int color) {
        // Routes are drawn 8 units wide.
        return getLineStyle(color, 8f);
    }

    private LineStyle getLineStyle(int color, float strokeWidth) {
        LineStyleBuilder builder = new LineStyleBuilder();
        builder.setColor(new Color(color));
        builder.setWidth(strokeWidth);
        // A stretch factor of 0 is passed to the builder.
        builder.setStretchFactor(0f);
        return builder.buildStyle();
    }

    public MapPosVector getMapPosVector() {
        return mapPosVector;
    }

    public void setRealDistance(int realDistance) {
        this.realDistance = realDistance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTotalDuration(String totalDuration) {
        // The value is decoded and stored only when e_2.a returns true; otherwise the field keeps
        // its previous value, null if never set. setTotalDistance below follows the same rule.
        if (e_2.a(totalDuration))
            this.totalDuration = new String(Base64.decode(totalDuration.getBytes(), Base64.DEFAULT));
    }

    public void setTotalDistance(String totalDistance) {
        if (e_2.a(totalDistance))
            this.totalDistance = new String(Base64.decode(totalDistance.getBytes(), Base64.DEFAULT));
    }

    public boolean isRoundabout() {
        // The same two types that getIcon maps to index 10.
        return type == 10 || type == 11;
    }
}
