/*
 * Interpolates linearly between evenly spaced sample values, clamping inputs at or outside 0 and 1
 * to exactly 0 and 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // values needs at least two entries; a single entry would make step infinite.
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // For example, with 5 values the step is 0.25; input 0.6 gives min 2 and fraction
        // (0.6-0.5)/0.25 = 0.4. Capping min at length-2 keeps min+1 in range.
        int min = Math.min((int) ((this.values.length - 1) * input), this.values.length - 2);
        float step = this.step;
        float lower = this.values[min];
        return lower + (((input - (min * step)) / step) * (this.values[min + 1] - lower));
    }
}
