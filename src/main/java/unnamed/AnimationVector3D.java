/*
 * A mutable three-component float vector that fits VectorValue's index-based interface, so generic
 * code can read, write, size and zero its three slots by index. The superclass is given null at
 * construction.
 */
package unnamed;

public final class AnimationVector3D extends VectorValue {
    public float v1;
    public float v2;
    public float v3;
    /**
     * Fixed at 3; getSize reports this value, so callers iterating by index stop at 2.
     */
    public final int dimension = 3;

    public AnimationVector3D(float v1, float v2, float v3) {
        super(null);
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    @Override
    public float get(int index) {
        float value;
        // Index 0 maps to v1, 1 to v2 and 2 to v3; any other index, including a negative one,
        // yields 0.0F instead of throwing, so get(5) returns 0.0F.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    value = 0.0F;
                } else {
                    value = this.v3;
                }
            } else {
                value = this.v2;
            }
        } else {
            value = this.v1;
        }

        return value;
    }

    @Override
    public int getSize() {
        return this.dimension;
    }

    @Override
    public void reset() {
        this.v1 = 0.0F;
        this.v2 = 0.0F;
        this.v3 = 0.0F;
    }

    @Override
    public void set(int index, float value) {
        // An index outside 0 to 2 is ignored and no component changes.
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    this.v3 = value;
                }
            } else {
                this.v2 = value;
            }
        } else {
            this.v1 = value;
        }

    }

    public boolean equals(Object other) {
        if (other instanceof AnimationVector3D) {
            AnimationVector3D that = (AnimationVector3D)other;
            // Components are compared with ==, so a vector holding NaN is not equal to itself, and
            // 0.0F matches -0.0F.
            if (that.v1 == this.v1 && that.v2 == this.v2 && that.v3 == this.v3) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        // Combines the bit patterns of the three components with multiplier 31, in v1, v2, v3
        // order.
        return (Float.floatToIntBits(this.v1) * 31 + Float.floatToIntBits(this.v2)) * 31 + Float.floatToIntBits(this.v3);
    }

    public String toString() {
        return "AnimationVector3D: v1 = " + this.v1 + ", v2 = " + this.v2 + ", v3 = " + this.v3;
    }

    @Override
    public AnimationVector3D newVector() {
        // Returns a fresh zeroed vector of the same dimension rather than a copy of this one.
        return new AnimationVector3D(0.0F, 0.0F, 0.0F);
    }
}
