/*
 * Holds settings for a user guide message: the text plus three numeric values read from the keys
 * interval, initialDelay and maxVisit.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * All fields are final and have no setters. The three numbers are boxed Integers, so each may be
 * null and must be checked before arithmetic or unboxing.
 */
public class ExploreUserGuideResponseModel {
    @SerializedName("text")
    private final String text;
    @SerializedName("interval")
    private final Integer interval;
    @SerializedName("initialDelay")
    private final Integer initialDelay;
    @SerializedName("maxVisit")
    private final Integer maxVisit;

    public ExploreUserGuideResponseModel(String text, Integer interval, Integer initialDelay, Integer maxVisit) {
        this.text = text;
        this.interval = interval;
        this.initialDelay = initialDelay;
        this.maxVisit = maxVisit;
    }

    public Integer getInitialDelay() {
        return initialDelay;
    }

    public Integer getInterval() {
        return interval;
    }

    public Integer getMaxVisit() {
        return maxVisit;
    }

    public String getText() {
        return text;
    }
}
