package org.zenvevex.belrotro.explore.models.entity.responses;

import bi.c_2;

/**
 * All fields are final with no setters, so an instance is fixed once constructed.
 */
public class ExploreUserGuideResponseModel {
    @c_2("text")
    private final String text;
    /**
     * The Integer fields are boxed and may be null. Unboxing a missing value throws.
     */
    @c_2("interval")
    private final Integer interval;
    @c_2("initialDelay")
    private final Integer initialDelay;
    @c_2("maxVisit")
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
