package sourcetype;

/**
 * Where the app's locations come from, by the id the location source config uses. INVALID stands
 * for "no source chosen yet".
 */
public enum LocationSourceType {
    INVALID(-1);

    private final int configId;

    LocationSourceType(int configId) {
        this.configId = configId;
    }

    public int getConfigId() {
        return configId;
    }
}
