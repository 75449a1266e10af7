package unnamed;

/**
 * Room type converters for seen_ad_pins: the app mode is stored as its ordinal.
 */
public final class SeenAdPinTypeConverters {
    public final int fromAppMode(AdPinSeenInfo appMode) {
        return appMode.ordinal();
    }

    /**
     * Reverse of fromAppMode; a value that names no mode throws.
     */
    public final AdPinSeenInfo toAppMode(int value) {
        return AdPinSeenInfo.values()[value];
    }
}
