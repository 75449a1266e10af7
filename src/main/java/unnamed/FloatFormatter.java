/*
 * Rounds a float to a number of decimals by scaling, truncating, and adding one when the dropped
 * fraction is at least 0.5. For example, 3.14159 with 2 gives "3.14", and decimals of 0 or less
 * print an integer.
 */
package unnamed;

public final class FloatFormatter {
    public static final String format(float value, int decimals) {
        if (Float.isNaN(value)) {
            return "NaN";
        } else if (Float.isInfinite(value)) {
            return value < 0.0F ? "-Infinity" : "Infinity";
        } else {
            int scale = Math.max(decimals, 0);
            float factor = (float) Math.pow((double) 10.0F, (double) scale);
            float x = value * factor;
            int ix = (int) x;
            float fraction = x - (float) ix;
            float result = (float) (fraction >= 0.5F ? ix + 1 : ix) / factor;
            return scale > 0 ? String.valueOf(result) : String.valueOf((int) result);
        }
    }
}
