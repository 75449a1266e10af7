/*
 * Static lookups into the shared ConfigStore by group id and entry slug. Most readers go through
 * findSetting, which walks group, then entry, then setting, and returns null if any step is
 * missing. The readers then fall back to "" for text and false for flags, so a missing item reads
 * like a blank or false value. isHidden and isLocked stop at the entry and read it directly, so
 * their answer does not depend on the setting.
 */
package unnamed;

public abstract class ConfigReader {

    public static String getValue(String groupId, String entrySlug) {
        ConfigSetting setting = findSetting(groupId, entrySlug);
        // An unknown group or slug gives "" rather than null, so callers cannot tell a missing
        // setting from an empty value.
        return setting != null ? setting.getValue() : "";
    }

    public static String getSecondaryValue(String groupId, String entrySlug) {
        ConfigSetting setting = findSetting(groupId, entrySlug);
        return setting != null ? setting.getSecondaryValue() : "";
    }

    public static String getLabel(String groupId, String entrySlug) {
        ConfigSetting setting = findSetting(groupId, entrySlug);
        return setting != null ? setting.getLabel() : "";
    }

    public static String getTitle(String groupId, String entrySlug) {
        ConfigSetting setting = findSetting(groupId, entrySlug);
        return setting != null ? setting.getTitle() : "";
    }

    public static boolean isVisible(String groupId, String entrySlug) {
        ConfigSetting setting = findSetting(groupId, entrySlug);
        return setting != null && setting.isVisible();
    }

    public static boolean isOptional(String groupId, String entrySlug) {
        ConfigSetting setting = findSetting(groupId, entrySlug);
        return setting != null && setting.isOptional();
    }

    public static boolean isEnabled(String groupId, String entrySlug) {
        ConfigSetting setting = findSetting(groupId, entrySlug);
        return setting != null && setting.isEnabled();
    }

    /**
     * Same group-then-entry walk as findSetting, but reads the entry itself instead of its
     * setting.
     */
    public static boolean isHidden(String groupId, String entrySlug) {
        ConfigGroup group = ConfigStore.getInstance().getGroup(groupId);
        if (group != null) {
            ConfigEntry entry = group.getEntry(entrySlug);
            if (entry != null) {
                return entry.isHidden();
            }
        }
        return false;
    }

    public static boolean isLocked(String groupId, String entrySlug) {
        ConfigGroup group = ConfigStore.getInstance().getGroup(groupId);
        if (group != null) {
            ConfigEntry entry = group.getEntry(entrySlug);
            if (entry != null) {
                return entry.isLocked();
            }
        }
        return false;
    }

    public static boolean isValueFlagged(String groupId, String peelSlug) {
        ConfigSetting setting = findSetting(groupId, peelSlug);
        return setting != null && setting.isValueFlagged();
    }

    /**
     * Returns null when the group or entry is absent, and passes on whatever the entry returns as
     * its setting.
     */
    public static ConfigSetting findSetting(String groupId, String peelSlug) {
        ConfigGroup group = ConfigStore.getInstance().getGroup(groupId);
        if (group != null) {
            ConfigEntry entry = group.getEntry(peelSlug);
            if (entry != null) {
                return entry.getSetting();
            }
        }
        return null;
    }
}
