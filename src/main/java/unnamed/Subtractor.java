/*
 * Returns the plain double difference value1 - value2, rounded by IEEE arithmetic.
 */
package unnamed;

public final class Subtractor {

    public final double subtract(final double value1, final double value2) {
        return value1 - value2;
    }
}
