/*
 * Declares a single-method mapping from one float to another.
 */
package unnamed;

public interface FloatTransform {
    float transform(float value);
}
