/*
 * Generic envelope with a status code, a typed data payload and a message list, all public mutable
 * fields set by the constructor.
 */
package org.zenvevex.profile.api.model.response;

import java.util.ArrayList;

public class ResponseModel<T> {
    public int code;
    public T data;
    public ArrayList<String> messages;

    public ResponseModel(int code, T data, ArrayList<String> messages) {
        this.code = code;
        this.data = data;
        this.messages = messages;
    }
}
