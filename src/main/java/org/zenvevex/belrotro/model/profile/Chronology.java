package org.zenvevex.belrotro.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The calendar system of an {@link AddDateModel}, as the server names it (e.g. id "ISO").
 */
public class Chronology {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("calendarType")
    @Expose
    public String calendarType;

    public String getId() {
        return id;
    }

    public String getCalendarType() {
        return calendarType;
    }
}
