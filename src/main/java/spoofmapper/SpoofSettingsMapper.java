package spoofmapper;

import androidx.annotation.Nullable;

import options.SpoofSettings;
import spoofinfo.SpoofInfo;

/**
 * Turns the app's spoof verdict into the navigator's spoof settings.
 */
public final class SpoofSettingsMapper {

    private SpoofSettingsMapper() {
    }

    /** A null verdict (none known yet) maps to NOT_SPOOFED. */
    public static SpoofSettings map(@Nullable SpoofInfo spoofInfo) {
        if (spoofInfo == null) return SpoofSettings.NOT_SPOOFED;
        return new SpoofSettings(spoofInfo.isSpoofed(), spoofInfo.getSpoofedAreaName());
    }
}
