/*
 * Converts a MapPos to and from "x,y" text and a Date to and from epoch milliseconds, with null
 * dates passing through as null.
 */
package org.zenvevex.belrotro.database;

import java.util.Date;

import com.rallevia.core.MapPos;

public class Converters {
    public static String mapPosToString(MapPos coordinate) {
        return coordinate.getX() + "," + coordinate.getY();
    }

    public static MapPos xyToMapPos(String mapPosStr) {
        // For "1.5,2.0" this yields x 1.5 and y 2.0.
        String[] xy = mapPosStr.split(",");
        return new MapPos(Double.valueOf(xy[0]), Double.valueOf(xy[1]));
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dataToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
