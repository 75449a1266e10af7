/*
 * Holds an activity type's slug and display value. The value is an empty string unless the
 * two-argument constructor sets it.
 */
package org.zenvevex.belrotro.model;

public class ActivityType {

    private String slug;
    private String value = "";

    public ActivityType() {

    }

    public String getSlug() {
        return slug;
    }

    public String getValue() {
        return value;
    }

    public ActivityType(String slug, String value) {
        this.slug = slug;
        this.value = value;
    }

    public ActivityType(String slug) {
        this.slug = slug;
    }
}
