/*
 * Immutable Gson body pairing a code with a number of hours, both fixed at construction and both
 * marked for exposure.
 */
package org.zenvevex.belrotro.kikojast.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendPayload {

    @SerializedName("code")
    @Expose
    private final String code;

    @SerializedName("hours")
    @Expose
    private final int hours;

    public FriendPayload(String code, int hours) {
        this.code = code;
        this.hours = hours;
    }

    public String getCode() {
        return code;
    }

    public int getHours() {
        return hours;
    }

}
