/*
 * Copies x, y and z unchanged between Coordinate3857 and Coordinate3857Pref, in either direction.
 */
package org.zenvevex.gamification.addComment.models.mapper;

import coordinate.Coordinate3857;

import preference.Coordinate3857Pref;

public final class CoordinateMapperKt {
    /**
     * A null argument throws NullPointerException at the first getter call.
     */
    public static final Coordinate3857 toCoordinate3857(Coordinate3857Pref coordinate) {
        return new Coordinate3857(coordinate.getX(), coordinate.getY(), coordinate.getZ());
    }

    public static final Coordinate3857Pref toCoordinate3857Pref(Coordinate3857 coordinate) {
        return new Coordinate3857Pref(coordinate.getX(), coordinate.getY(), coordinate.getZ());
    }
}
