/*
 * Immutable holder of two Float suppliers, one for the current value and one for the maximum, plus
 * a reverse-scrolling flag. The suppliers are kept rather than their results, so each invocation
 * yields a fresh value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScrollAxisRange {

    public ScrollAxisRange(Function0<Float> value, Function0<Float> maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    public final Function0<Float> getMaxValue() {
        return this.maxValue;
    }

    public final boolean isReverseScrolling() {
        return this.reverseScrolling;
    }

    public final Function0<Float> getValue() {
        return this.value;
    }

    /**
     * Invokes both suppliers, so the text shows their values when toString runs, not their values
     * at construction.
     */
    public String toString() {
        return "ScrollAxisRange(value=" + this.value.invoke() + ", maxValue=" + this.maxValue.invoke() + ", reverseScrolling=" + this.reverseScrolling + ")";
    }

    public final Function0<Float> value;
    public final Function0<Float> maxValue;
    public final boolean reverseScrolling;
}
