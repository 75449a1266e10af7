/*
 * Holds one navigation step copied from a RouteStep4 and turns it into instruction text through
 * Android string-array resources. The constructor stores the context and totals, sets the
 * format-array ids, then calls updateFrom, which copies the step's fields and derives
 * resolvedName. buildInstructionText and buildShortText pick a format string by type and fill it
 * from the name, the modifier text, a bearing alias or the exit text. Both builders also write
 * modifierString as a side effect. buildText and getSpeechText choose between resolvedName and the
 * spoken name before calling those builders.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

public final class CarInstruction
{
    public int twoArgFormatsId;
    public int oneArgFormatsId;
    public int mapArrayId;
    public int modifierArrayId;
    public int exitArrayId;
    @Nullable
    public String bearing;
    public int type;
    /**
     * Index into instruction_modifiers; the builders also treat 4 and 8 as special cases that
     * switch format strings.
     */
    public int modifier;
    @Nullable
    public String modifierString;
    /**
     * Index into lane_exit_array, used only when below 9; updateFrom leaves it unchanged when the
     * step has no exit.
     */
    public int exit;
    @Nullable
    public String distance;
    @Nullable
    public String name;
    /**
     * Tells whether optionalValue came from the last updateFrom; when false, optionalValue keeps
     * whatever it held before.
     */
    public boolean hasOptionalValue;
    public int optionalValue;
    @Nullable
    public String resolvedName;
    public int extraCode;
    @Nullable
    public String namePronunciation;
    @Nullable
    public String rotaryName;
    @Nullable
    public String message;
    @Nullable
    public String wayType;
    public int realDistance;
    public int duration;
    public int totalDuration;
    @Nullable
    public String totalDistance;
    public boolean isIgnoreTTS;
    public int rawCode;
    @Nullable
    public String shortName;
    @Nullable
    public String alternateName;
    @NonNull
    public final Context context;

    /**
     * Must run before either builder, since both index the arrays named by oneArgFormatsId and
     * twoArgFormatsId; the constructor calls it before updateFrom.
     */
    public void initResourceIds()
    {
        this.twoArgFormatsId = R.array.instruction_text_one_arg;
        this.oneArgFormatsId = R.array.instruction_text_no_arg;
        this.modifierArrayId = R.array.instruction_modifiers;
        this.mapArrayId = R.array.instruction_map_keys;
        this.exitArrayId = R.array.lane_exit_array;
    }

    @Nullable
    public String buildInstructionText(@Nullable String name, @Nullable String alternateName)
    {
        // Both format strings are chosen by type, so type must be a valid index into each array;
        // modifier 4 later replaces them with element 1.
        String instructionText = context.getResources().getStringArray(oneArgFormatsId)[type];
        String instructionWithAltText = context.getResources().getStringArray(twoArgFormatsId)[type];
        // Writes the shared modifierString field, which getModifierString and toString read; it
        // stays null until a builder runs.
        modifierString = context.getResources().getStringArray(R.array.instruction_modifiers)[modifier];
        String[] instructionAliases = context.getResources().getStringArray(R.array.instruction_map_keys);

        String exitString = "";
        // Exit 9 or more leaves exitString empty, and exit 3 takes element 3 of lane_exit_array; a
        // negative exit passes this check and throws ArrayIndexOutOfBoundsException.
        if (exit < 9)
        {
            exitString = context.getResources().getStringArray(R.array.lane_exit_array)[exit];
        }

        HashMap<String, String> INSTRUCTION_MAP = new HashMap<>();
        String parts[];

        // Builds a key-to-text map from entries shaped like key|text: limit -1 keeps trailing
        // empty parts and the loop trims them, so "a|b||" gives [a, b, "", ""], count 2, key a,
        // text b. Each entry needs two parts or parts[1] throws, and a repeated key keeps the last
        // entry.
        for (String instruction : instructionAliases)
        {
            // split on '|' and drop trailing empty parts
            String[] split = instruction.split("\\|", -1);
            int count = split.length;
            while (count > 0 && split[count - 1].length() == 0)
            {
                count--;
            }
            parts = Arrays.copyOf(split, count);
            INSTRUCTION_MAP.put(parts[0], parts[1]);
        }

        // Types without a case here, such as 12, 13 and 16, fall through to the empty-string
        // return.
        switch (type)
        {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 17:
                // Modifier 4 switches to element 1 of both format arrays whatever the type, so the
                // formatting below uses those strings.
                if (modifier == 4)
                {
                    instructionText = context.getResources().getStringArray(oneArgFormatsId)[1];
                    instructionWithAltText = context.getResources().getStringArray(twoArgFormatsId)[1];
                    if (!"".equals(name))
                    {
                        // the formatted result is not used
                        String.format(instructionWithAltText, name);
                    }
                }

                // Only an empty name picks the one-argument form; a null name is not equal to "",
                // so it reaches the second form and String.format prints it as null.
                if ("".equals(name))
                {
                    return String.format(instructionText, getModifierString());
                }
                else
                {
                    return String.format(instructionWithAltText, name, getModifierString());
                }

            case 1:
                return "".equals(name) ? instructionText : String.format(instructionWithAltText, name);
            case 2:

                if ("".equals(name))
                {
                    // The bearing is looked up in the alias map; a bearing with no entry yields
                    // null, which is formatted as the text null.
                    return String.format(instructionText, INSTRUCTION_MAP.get(bearing));
                }
                else
                {
                    return String.format(instructionWithAltText, INSTRUCTION_MAP.get(bearing), name);
                }
            case 3:
            case 15:

                // These types return the format string itself, with no arguments filled in.
                return instructionWithAltText;
            case 10:

                if ("".equals(name))
                {
                    return String.format(instructionText, exitString);
                }
                else
                {
                    return String.format(instructionWithAltText, name, exitString);
                }
            case 11:

                // With an exit, element 16 of the matching array serves the empty-name case: exit
                // 2 with empty alternate and empty name fills the one-arg element 16 with the exit
                // text. With both an alternate and a name, the alternate and exit fill the type's
                // format and name is not passed.
                if (this.exit > 0)
                {
                    if ("".equals(alternateName))
                    {
                        return "".equals(name) ? String.format(context.getResources().getStringArray(oneArgFormatsId)[16], exitString) : String.format(instructionText, exitString, name);
                    }
                    else
                    {
                        return "".equals(name) ? String.format(context.getResources().getStringArray(twoArgFormatsId)[16], alternateName, exitString) : String.format(instructionWithAltText, alternateName, exitString);
                    }
                }
                else
                {
                    // An exit of 0 or below gives the arrival string, with the name inserted when
                    // it is not empty.
                    return "".equals(name) ? context.getString(R.string.nav_arrive) : String.format(context.getString(R.string.nav_arrive_at_only), name);
                }

            case 14:
                // Both branches pass distance then name; modifier 8 takes the one-arg array's
                // string for the type, any other modifier the two-arg array's.
                if (modifier == 8)
                {
                    return String.format(instructionText, distance, name);
                }
                else
                {
                    return String.format(instructionWithAltText, distance, name);
                }

        }
        return "";
    }

    /**
     * Same selection as buildInstructionText but from the one-arg array only and without an
     * alternate name; it also writes modifierString.
     */
    @Nullable
    public String buildShortText(@Nullable String name)
    {
        String instructionText = context.getResources().getStringArray(oneArgFormatsId)[type];
        modifierString = context.getResources().getStringArray(R.array.instruction_modifiers)[modifier];
        String[] instructionAliases = context.getResources().getStringArray(R.array.instruction_map_keys);

        String exitString = "";
        if (exit < 9)
        {
            exitString = context.getResources().getStringArray(R.array.lane_exit_array)[exit];
        }

        HashMap<String, String> INSTRUCTION_MAP = new HashMap<>();
        String parts[];

        for (String instruction : instructionAliases)
        {
            // split on '|' and drop trailing empty parts
            String[] split = instruction.split("\\|", -1);
            int count = split.length;
            while (count > 0 && split[count - 1].length() == 0)
            {
                count--;
            }
            parts = Arrays.copyOf(split, count);
            INSTRUCTION_MAP.put(parts[0], parts[1]);
        }

        switch (type)
        {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 17:

                if (modifier == 4)
                {
                    instructionText = context.getResources().getStringArray(oneArgFormatsId)[1];
                }

                // For these types the short text carries only the modifier, so name is not used.
                return String.format(instructionText, getModifierString());

            case 1:
            case 3:
            case 15:
                return instructionText;
            case 2:
                return String.format(instructionText, INSTRUCTION_MAP.get(bearing));

            case 10:
                return String.format(instructionText, exitString);

            case 11:

                if (this.exit > 0)
                {
                    return "".equals(name) ? String.format(context.getResources().getStringArray(oneArgFormatsId)[16], exitString) : String.format(instructionText, exitString, name);
                }
                else
                {
                    return "".equals(name) ? context.getString(R.string.nav_arrive) : String.format(context.getString(R.string.nav_arrive_at_only), name);
                }

            case 14:
                return String.format(instructionText, distance, name);

        }
        return "";
    }

    /**
     * Returns the matching resource string itself, not the name: the nav_on prefix, the street
     * keyword and the nav_onto prefix are tried in that order and the first match wins; no match
     * gives "". name must be non-null.
     */
    @Nullable
    public String resolveNameResource()
    {
        String localName = "";
        if (name.startsWith(context.getString(R.string.nav_on)))
        {
            localName = context.getString(R.string.nav_on);
        }
        else if (hasStreetKeyword())
        {
            localName = context.getString(R.string.nav_street);
        }
        else if (name.startsWith(context.getString(R.string.nav_onto)))
        {
            localName = context.getString(R.string.nav_onto);
        }
        return localName;

    }

    /**
     * Copies one step into the fields; getModifier, getType, getWayType and getMessage are
     * dereferenced, so a null from any of them throws NullPointerException.
     */
    public void updateFrom(RouteStep4 locationState)
    {
        this.bearing = locationState.getBearing();
        this.isIgnoreTTS = locationState.isIgnoreTts();

        this.distance = locationState.getDistance();

        this.modifier = locationState.getModifier().getCode();
        this.name = locationState.getName();
        this.shortName = locationState.getShortName();
        this.alternateName = locationState.getAlternateName();
        this.namePronunciation = locationState.getNamePronunciation();
        // Must follow the name assignment above, because resolveNameResource reads this.name.
        this.resolvedName = resolveNameResource();
        this.type = locationState.getType().getCode();

        // A null exit leaves the previous exit in place, 0 on the first call; extraCode below
        // follows the same rule.
        if (locationState.getExit() != null)
        {
            this.exit = locationState.getExit();
        }
        this.rotaryName = locationState.getRotaryName();
        // the message is read but not stored
        locationState.getMessage().length();

        if (locationState.getExtraCode() != null)
        {
            this.extraCode = locationState.getExtraCode();
        }
        this.wayType = locationState.getWayType().name();
        if (locationState.getOptionalValue() != null)
        {
            this.hasOptionalValue = true;
            this.optionalValue = locationState.getOptionalValue();
        }
        else
        {
            this.hasOptionalValue = false;
        }

        this.realDistance = locationState.getRealDistance();
        this.duration = locationState.getDuration();
        this.rawCode = locationState.getRawCode();
    }

    /**
     * true formats resolvedName with an empty alternate; false formats the spoken name with
     * rotaryName as the alternate, which only type 11 reads.
     */
    public String buildText(boolean fromResolved)
    {
        return buildInstructionText(
                fromResolved ? resolvedName : getSpokenName(),
                fromResolved ? "" : rotaryName
        );
    }

    /**
     * name must be non-null; the street word matches anywhere in the name, not only as a prefix.
     */
    public boolean hasStreetKeyword()
    {
        return name.contains(context.getString(R.string.nav_street));
    }

    /**
     * context is stored first because updateFrom, through resolveNameResource, reads string
     * resources from it.
     */
    public CarInstruction(Context context, LocationState locationState, RouteStep4 step, int totalDuration, String totalDistance)
    {
        this.context = context;
        initResourceIds();
        this.totalDuration = totalDuration;
        this.totalDistance = totalDistance;
        updateFrom(step);
    }

    @NonNull
    @Override
    public String toString()
    {
        return "CarInstruction{" +
                "context=" + context +
                ", bearing='" + bearing + '\'' +
                ", type=" + type +
                ", modifier=" + modifier +
                ", modifierString='" + getModifierString() + '\'' +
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

    public boolean isIgnoreTTS()
    {
        return isIgnoreTTS;
    }

    public int getModifier()
    {
        return modifier;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return type;
    }

    public String getResolvedName()
    {
        return resolvedName;
    }

    public String getNamePronunciation()
    {
        return namePronunciation;
    }

    /**
     * Returns namePronunciation unless it is null or empty, in which case name is returned,
     * possibly null.
     */
    public String getSpokenName()
    {
        return (namePronunciation == null || namePronunciation.length() == 0)
                ? name
                : namePronunciation;
    }

    @Nullable
    public String getModifierString()
    {
        return modifierString;
    }

    public int getRealDistance()
    {
        return realDistance;
    }

    public String getSpeechText(boolean shouldResolve)
    {
        return buildShortText(shouldResolve ? resolvedName : getSpokenName());
    }
}
