package unnamed;

/**
 * The user's detected activity carried by a {@link NavigatorLocation}. nameText is the stored form
 * (see ModelConverter); {@link Companion#fromName} reads it back.
 */
public enum ActivityType {
    IN_VEHICLE("in_vehicle"),
    ON_BICYCLE("on_bicycle"),
    ON_FOOT("on_foot"),
    STILL("still"),
    UNKNOWN("unknown");

    public static final Companion Companion = new Companion();

    public final String nameText;

    ActivityType(String nameText) {
        this.nameText = nameText;
    }

    public final String getNameText() {
        return this.nameText;
    }

    /**
     * Lookup by stored name.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The type whose nameText equals name; UNKNOWN for null or an unknown name.
         */
        public final ActivityType fromName(String name) {
            for (ActivityType type : values()) {
                if (type.nameText.equals(name)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
