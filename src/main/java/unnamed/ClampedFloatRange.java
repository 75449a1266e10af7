/*
 * Treats every component as a value in [-2, 2], clamping on each conversion. The array conversions
 * clamp in place, and the packing and connecting methods clamp before they pass the values on.
 */
package unnamed;

public final class ClampedFloatRange extends ColorSpace2 {
    public ClampedFloatRange(final String s, final int n) {
        super(s, ColorModelType.Companion.getXyz(), n, null);
    }

    @Override
    public float[] fromXyz(final float[] array) {
        float first = array[0];
        if (first < -2.0f) {
            first = -2.0f;
        }
        array[0] = first > 2.0f ? 2.0f : first;
        float second = array[1];
        if (second < -2.0f) {
            second = -2.0f;
        }
        array[1] = second > 2.0f ? 2.0f : second;
        float third = array[2];
        if (third < -2.0f) {
            third = -2.0f;
        }
        array[2] = third > 2.0f ? 2.0f : third;
        return array;
    }

    @Override
    public float getMaxValue(final int n) {
        return 2.0f;
    }

    @Override
    public float getMinValue(final int n) {
        return -2.0f;
    }

    @Override
    public long toLong(final float n, final float n2, final float n3) {
        float x = n;
        if (x < -2.0f) {
            x = -2.0f;
        }
        if (x > 2.0f) {
            x = 2.0f;
        }
        float y = n2;
        if (y < -2.0f) {
            y = -2.0f;
        }
        if (y > 2.0f) {
            y = 2.0f;
        }
        // Packs both clamped values into one long
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    @Override
    public float[] toXyz(final float[] array) {
        float first = array[0];
        if (first < -2.0f) {
            first = -2.0f;
        }
        array[0] = first > 2.0f ? 2.0f : first;
        float second = array[1];
        if (second < -2.0f) {
            second = -2.0f;
        }
        array[1] = second > 2.0f ? 2.0f : second;
        float third = array[2];
        if (third < -2.0f) {
            third = -2.0f;
        }
        array[2] = third > 2.0f ? 2.0f : third;
        return array;
    }

    @Override
    public float toZ(final float n, final float n2, final float n3) {
        // Only the third component matters here; the first two are ignored.
        float z = n3;
        if (z < -2.0f) {
            z = -2.0f;
        }
        if (z > 2.0f) {
            return 2.0f;
        }
        return z;
    }

    @Override
    public long connect(float n, float n2, float n3, final float n4, final ColorSpace2 colorSpace) {
        float min = n;
        if (n < -2.0f) {
            min = -2.0f;
        }
        float n5 = min;
        if (min > 2.0f) {
            n5 = 2.0f;
        }
        float min2 = n2;
        if (n2 < -2.0f) {
            min2 = -2.0f;
        }
        float n6 = min2;
        if (min2 > 2.0f) {
            n6 = 2.0f;
        }
        float min3 = n3;
        if (n3 < -2.0f) {
            min3 = -2.0f;
        }
        float n7 = min3;
        if (min3 > 2.0f) {
            n7 = 2.0f;
        }
        return ColorSpace3.connector(n5, n6, n7, n4, colorSpace);
    }
}
