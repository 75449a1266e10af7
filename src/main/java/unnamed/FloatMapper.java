/*
 * Declares a float mapping with separate forward and inverse methods.
 */
package unnamed;

public interface FloatMapper {
    float mapForward(float value);

    float mapInverse(float value);
}
