/*
 * Static Room type converters: a Date is stored as epoch milliseconds and read back, with null
 * passing through both ways, and a MapPos is stored as an "x,y" text value and parsed back.
 */
package org.zenvevex.belrotro.data.local.database;

import androidx.room.TypeConverter;

import com.rallevia.core.MapPos;

import java.util.Date;

public class Converters {
    @TypeConverter
    public static Long dataToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date fromTimestamp(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static String mapPosToString(MapPos point) {
        return point.getX() + "," + point.getY();
    }

    @TypeConverter
    public static MapPos xyToMapPos(String point) {
        // Expects the "x,y" form that mapPosToString writes; a string with no comma throws
        // ArrayIndexOutOfBoundsException, and a null string throws NullPointerException.
        String[] xy = point.split(",");
        return new MapPos(Double.valueOf(xy[0]), Double.valueOf(xy[1]));
    }
}
