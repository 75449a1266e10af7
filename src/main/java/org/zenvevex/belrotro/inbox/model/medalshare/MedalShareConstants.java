/*
 * Holds the HTTP header name and value used to mark a request body as JSON.
 */
package org.zenvevex.belrotro.inbox.model.medalshare;

public class MedalShareConstants {
    public static final String API_CONTENT_TYPE = "Content-Type";
    public static final String API_CONTENT_TYPE_VALUE = "application/json";
}
