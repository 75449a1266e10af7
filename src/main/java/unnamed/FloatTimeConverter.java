/*
 * Contract for mapping long timestamps to floats and back, with a scale.
 */
package unnamed;

public interface FloatTimeConverter {
    float getScale();
    float toFloat(long value);
    long toTimestamp(float value);
}
