package unnamed;

/**
 * A suggestion row of the add-comment place search: its label and region, and in name the link
 * that explains it (blank for the add-point row).
 */
public final class LocationSuggestion {
    public final String label;
    public final String region;
    public final String name;

    public LocationSuggestion(String label, String region, String name) {
        this.label = label;
        this.region = region;
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public String getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }
}
