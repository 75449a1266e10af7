/*
 * Single-method mapping from one double to another, so numeric transforms can be passed as values.
 */
package unnamed;

public interface DoubleTransform {
    double apply(double value);
}
