/*
 * Mutable holder for a map-error report: a description, a picture string, a send time, a time
 * difference, a JTS geometry for the place and a list of activity types, each with a plain getter
 * and setter.
 */
package org.zenvevex.belrotro.model;

import com.vividsolutions.jts.geom.Geometry;

import java.util.ArrayList;

public class ReportMapError {
    private String description;

    /**
     * Starts as an empty string rather than null, so getPicture gives a non-null value until
     * setPicture stores null.
     */
    private String picture = "";

    private long timeSend;

    private long timeDifference;

    private Geometry location;

    /**
     * Starts empty, not null; the getter hands out this same list, so callers' changes show up
     * here.
     */
    private ArrayList<ActivityType> activityTypes = new ArrayList<>();

    public ArrayList<ActivityType> getActivityTypes() {
        return activityTypes;
    }

    public String getDescription() {
        return description;
    }

    public Geometry getLocation() {
        return location;
    }

    public String getPicture() {
        return picture;
    }

    public Long getTimeDifference() {
        return timeDifference;
    }

    public long getTimeSend() {
        return timeSend;
    }

    public void setActivityTypes(ArrayList<ActivityType> activityTypes) {
        this.activityTypes = activityTypes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(Geometry location) {
        this.location = location;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * The boxed argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setTimeDifference(Long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public void setTimeSend(long timeSend) {
        this.timeSend = timeSend;
    }
}
