/*
 * Generic reply envelope of messages, an int code and a typed data payload.
 */
package org.zenvevex.belrotro.kikojast.model;

import java.util.ArrayList;

public class ResponseModel<T> {
    public ArrayList<String> messages;
    public int code;
    public T data;
}
