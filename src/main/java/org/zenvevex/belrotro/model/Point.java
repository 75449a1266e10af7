/*
 * Holds one map point in the shape Gson maps it: status, title, icon URL, subtitle, x and y
 * coordinates and a hashed id, with getters only for title and hashedId.
 */
package org.zenvevex.belrotro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Field names on the wire follow the SerializedName values, not the Java names.
 */
public class Point {
    @SerializedName("status")
    protected String status;
    @SerializedName("title")
    protected String title;
    @SerializedName("iconUrl")
    protected String iconUrl;
    @SerializedName("subTitle")
    protected String subTitle;
    @SerializedName("x")
    protected double x;
    @SerializedName("y")
    protected double y;
    @SerializedName("hashedId")
    protected String hashedId;

    /**
     * Sets only title and hashedId; every other field keeps its default, null for the strings and
     * 0.0 for x and y.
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
