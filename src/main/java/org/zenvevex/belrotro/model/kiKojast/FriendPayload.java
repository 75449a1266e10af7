package org.zenvevex.belrotro.model.kiKojast;

import h.h.d.y.a;
import h.h.d.y.c;

/**
 * Holds a code and an hour count, both fixed at construction.
 */
public class FriendPayload {

    @a
    @c("code")
    private final String code;

    @a
    @c("hours")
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
