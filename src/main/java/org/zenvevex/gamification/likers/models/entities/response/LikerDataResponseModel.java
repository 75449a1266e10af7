/*
 * Fieldless base for a liker entry's payload, naming the entry type values, one of which the
 * request models lack.
 */
package org.zenvevex.gamification.likers.models.entities.response;

public class LikerDataResponseModel {
    public static final String TYPE_NORMAL = "NORMAL";
    public static final String TYPE_TEMP = "TEMP";
    public static final String TYPE_AGGREGATE_TEMP = "AGGREGATE_TEMP";
}
