package org.belrotro.routing.model;

public enum ZoneType {
    /**
     * this zone is for traffic zone.
     */
    TRAFFIC("طرح ترافیک"),

    /**
     * this zone is for air pollution zone.
     */
    AIR_POLLUTION("طرح آلودگی");

    String title;

    ZoneType(String type) {
        this.title = type;
    }

    /**
     * Matches the constant name such as "TRAFFIC", exactly and case-sensitively, not the title. A
     * null name gives false.
     */
    public static boolean contains(String name) {
        ZoneType[] values = values();
        for (ZoneType value : values) {
            if (value.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public String getTitle() {
        return title;
    }
}
