/*
 * Parses an error body into a code, a data string and a list of messages.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponseModel {

    private int code;
    private String data;
    private List<String> messages = new ArrayList<>();

    /**
     * Gson returns null for a null or empty body and throws on malformed JSON, so callers must
     * handle both outcomes.
     */
    public static ErrorResponseModel fromResponseErrorBody(String errorMessage) {
        return new Gson().fromJson(errorMessage, ErrorResponseModel.class);
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public List<String> getMessages() {
        return messages;
    }
}
