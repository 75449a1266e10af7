/*
 * Immutable Gson request body that carries a code and a number of hours. @Expose includes both
 * fields when the serializer only writes exposed fields.
 */
package org.zenvevex.belrotro.model.kiKojast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendPayload {

    @Expose
    @SerializedName("code")
    private final String code;

    @Expose
    @SerializedName("hours")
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
