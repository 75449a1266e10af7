package org.zenvevex.belrotro.navigator.data;

/**
 * Zoom the map takes when the navigator shows a point (commands 19 and 20): close to the point or
 * far enough to see its surroundings.
 */
public enum ZoomLevel {
    Near,
    Far
}
