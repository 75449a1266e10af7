package org.zenvevex.belrotro.model;

import com.google.gson.annotations.SerializedName;

/**
 * A failed request as the screens show it: the HTTP (or app) code and the server's message.
 * A fresh instance has code 0 and no message.
 */
public class Error {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public Error() {
    }

    public Error(int code) {
        this.code = code;
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
