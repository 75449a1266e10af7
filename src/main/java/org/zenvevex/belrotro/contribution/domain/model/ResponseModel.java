/*
 * Generic response envelope holding a status code, message strings and a typed data payload.
 */
package org.zenvevex.belrotro.contribution.domain.model;

import java.util.ArrayList;

public class ResponseModel<T> {
    public int code;
    public ArrayList<String> messages;
    public T data;
}
