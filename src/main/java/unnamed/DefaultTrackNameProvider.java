/*
 * Builds a readable track name from a Format2's fields using localized string resources.
 * getTrackName classifies the format with getTrackType and then joins per-field strings (role
 * flags, resolution, bitrate, language, channel count, label) through joinWithSeparator.
 * joinWithSeparator drops empty parts and combines the remaining ones with the itemList resource.
 * Each helper returns "" when its field is unset (-1 or empty), so missing fields simply vanish
 * from the result. If every part is empty, the trackUnknown string is returned instead.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public class DefaultTrackNameProvider implements TrackNameProvider {

    public final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        // Rejecting a null Resources here makes a bad argument fail at construction rather than at
        // the first getString call.
        this.resources = Assertions.checkNotNull(resources);
    }

    @Override
    public String getTrackName(Format2 format) {
        int trackType = getTrackType(format);
        String trackName;
        // 2: video, 1: audio
        if (trackType == 2) {
            trackName =
                    joinWithSeparator(
                            getRoleFlagString(format), getResolutionString(format), getBitrateString(format));
        } else if (trackType == 1) {
            trackName =
                    joinWithSeparator(
                            buildTrackName(format), getChannelCountString(format), getBitrateString(format));
        } else {
            trackName = buildTrackName(format);
        }
        // An empty join means no field produced text, so the localized unknown-track string stands
        // in.
        return trackName.length() == 0 ? resources.getString(StringIds.trackUnknown) : trackName;
    }

    /**
     * The label is only a fallback. With language "en" and no role flags the result is the
     * language's display name, and a set label is ignored; only when both parts are empty is the
     * label returned.
     */
    public final String buildTrackName(Format2 format) {
        String trackName = joinWithSeparator(getLanguageString(format), getRoleFlagString(format));
        return TextUtils.isEmpty(trackName) ? getLabelString(format) : trackName;
    }

    public final String getLanguageString(Format2 format) {
        String language = format.language;
        // "und" is the undetermined-language code, so it is treated the same as no language.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            return "";
        }
        // Before API 21 the Locale constructor is used, which takes the whole string as a bare
        // language code; forLanguageTag parses full BCP 47 tags such as "pt-BR".
        Locale languageLocale =
                Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        Locale defaultLocale = Util.getDefaultLocale();
        String languageName = languageLocale.getDisplayName(defaultLocale);
        if (TextUtils.isEmpty(languageName)) {
            return "";
        }
        try {
            // Only the first code point is upper-cased, using the display locale, so a name
            // starting with a surrogate pair is not split. For example "français" becomes
            // "Français". If the offset cannot be taken, the name is returned as displayed.
            int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
            languageName =
                    languageName.substring(0, firstCodePointLen).toUpperCase(defaultLocale)
                            + languageName.substring(firstCodePointLen);
        } catch (IndexOutOfBoundsException e) {
            // ignored
        }
        return languageName;
    }

    /**
     * Each set bit appends its label in a fixed order: alternate (2), supplementary (4),
     * commentary (8), then closed captions. For roleFlags 6 the result is the alternate and
     * supplementary labels joined through itemList.
     */
    public final String getRoleFlagString(Format2 format) {
        String roleFlagString = "";
        if ((format.roleFlags & 2) != 0) {
            roleFlagString = resources.getString(StringIds.trackRoleAlternate);
        }
        if ((format.roleFlags & 4) != 0) {
            roleFlagString = joinWithSeparator(roleFlagString, resources.getString(StringIds.trackRoleSupplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            roleFlagString = joinWithSeparator(roleFlagString, resources.getString(StringIds.trackRoleCommentary));
        }
        // 0x440 tests two bits at once, and either one adds the single closed-captions label.
        if ((format.roleFlags & 0x440) != 0) {
            roleFlagString = joinWithSeparator(roleFlagString, resources.getString(StringIds.trackRoleClosedCaptions));
        }
        return roleFlagString;
    }

    public final String getLabelString(Format2 format) {
        return TextUtils.isEmpty(format.label) ? "" : format.label;
    }

    public final String getResolutionString(Format2 format) {
        int width = format.width;
        int height = format.height;
        // Both dimensions must be known; a width without a height gives no resolution text.
        return width == -1 || height == -1
                ? ""
                : resources.getString(StringIds.trackResolution, width, height);
    }

    public final String getChannelCountString(Format2 format) {
        int channelCount = format.channelCount;
        // Layouts map as follows: 1 gives mono, 2 stereo, 6 and 7 the 5.1 string, 8 the 7.1
        // string, and 3 to 5 or above 8 the generic surround string. Counts below 1 give "".
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return resources.getString(StringIds.trackMono);
            case 2:
                return resources.getString(StringIds.trackStereo);
            case 6:
            case 7:
                return resources.getString(StringIds.trackSurround51);
            case 8:
                return resources.getString(StringIds.trackSurround71);
            default:
                return resources.getString(StringIds.trackSurround);
        }
    }

    public final String getBitrateString(Format2 format) {
        int bitrate = format.bitrate;
        // The value is divided by 1,000,000 as a float before formatting, so 1500000 is passed to
        // the trackBitrate format as 1.5f.
        return bitrate == -1
                ? ""
                : resources.getString(StringIds.trackBitrate, bitrate / 1000000f);
    }

    /**
     * Folds left over the items and skips empty ones, so ("A", "", "B") yields itemList formatted
     * with "A" and "B". Because item.length() is called directly, each item must be non-null.
     */
    public final String joinWithSeparator(String... items) {
        String itemList = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(itemList)) {
                    itemList = item;
                } else {
                    itemList = resources.getString(StringIds.itemList, itemList, item);
                }
            }
        }
        return itemList;
    }

    // 2: video, 1: audio, -1: none of them
    public static int getTrackType(Format2 format) {
        // The MIME type decides first. After that the codecs string is tried for video and then
        // audio, so a codecs string naming both counts as video. Then any known width or height
        // means video, and any known channel count or sample rate means audio.
        int trackType = MimeTypes.getTrackTypeOfMimeType(format.sampleMimeType);
        if (trackType != -1) {
            return trackType;
        }
        if (MimeTypes.getVideoMimeType(format.codecs) != null) {
            return 2;
        }
        if (MimeTypes.getAudioMimeType(format.codecs) != null) {
            return 1;
        }
        if (format.width != -1 || format.height != -1) {
            return 2;
        }
        if (format.channelCount != -1 || format.sampleRate != -1) {
            return 1;
        }
        // -1 reaches getTrackName's final branch, which names the track from language, role flags
        // or label only.
        return -1;
    }
}
