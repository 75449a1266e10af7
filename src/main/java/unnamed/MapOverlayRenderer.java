/*
 * Rendering operations for a map overlay: points and bounds, immediate or animated moves and
 * scaling, markers, and a clip set by point, radius and padding.
 */
package unnamed;

public interface MapOverlayRenderer {

    void setPoints(float[] points);

    void setBounds(float top, float bottom, float left, float right, int polyline);

    void moveTo(float x, float y);

    void showMarker(MapMarker marker, int offset);

    void animateTo(float x, float y, long animationDuration);

    void animateScale(float scale, long animationDuration);

    void setClipRect(float x, float y, float radius, float padding);
}
