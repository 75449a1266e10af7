/*
 * Transform variant that takes points as a float array and returns nothing.
 */
package unnamed;

public interface PointTransform extends Transform {
    void transformPoints(float[] points);
}
