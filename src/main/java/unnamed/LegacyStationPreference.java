package unnamed;

/**
 * A saved station in the older list format, read once so it can be copied into the current
 * format (StationPreference) and then cleared.
 */
public final class LegacyStationPreference {
    private String id;
    private String name;
    private String type;
    private String value;
    private boolean order;
    private boolean group;
    private int extra;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean getOrder() {
        return order;
    }

    public boolean getGroup() {
        return group;
    }

    public int getExtra() {
        return extra;
    }
}
