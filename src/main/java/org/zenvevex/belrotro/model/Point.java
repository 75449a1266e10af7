package org.zenvevex.belrotro.model;

import serialization.JsonName;

/**
 * Field names on the wire follow the JsonName values, not the Java names.
 */
public class Point {
    @JsonName("status")
    protected String status;
    @JsonName("title")
    protected String title;
    @JsonName("iconUrl")
    protected String iconUrl;
    @JsonName("subTitle")
    protected String subTitle;
    @JsonName("x")
    protected double x;
    @JsonName("y")
    protected double y;
    @JsonName("hashedId")
    protected String hashedId;

    /**
     * Only title and hashedId are set here; the other strings stay null and x, y stay 0.0.
     */
    public Point(String title, String hashedId) {
        this.title = title;
        this.hashedId = hashedId;
    }

    public String getHashedId() {
        return hashedId;
    }

    public String getTitle() {
        return title;
    }
}
