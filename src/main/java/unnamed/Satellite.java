/*
 * Immutable holder for one float bias that compares by value.
 */
package unnamed;

public final class Satellite {
    public final float bias;

    @Override
    public String toString() {
        return "Satellite(bias=" + this.bias + ")";
    }

    @Override
    public int hashCode() {
        // Equal biases have equal bit patterns, so equal objects hash alike.
        return Float.floatToIntBits(this.bias);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Satellite)) {
            return false;
        } else {
            Satellite satellite = (Satellite) other;
            boolean same;
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
            // the floatToIntBits hash.
            same = Float.compare(this.bias, satellite.bias) == 0;
            return same;
        }
    }

    public Satellite(float bias) {
        this.bias = bias;
    }

    public final float getBias() {
        return this.bias;
    }
}
