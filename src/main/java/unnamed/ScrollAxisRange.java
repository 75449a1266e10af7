package unnamed;

/**
 * Scroll state for one axis: current and maximum position as value sources, plus whether scrolling
 * runs in reverse.
 */
public final class ScrollAxisRange {

    public ScrollAxisRange(e28<Float> value, e28<Float> maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    public final e28<Float> getMaxValue() {
        return this.maxValue;
    }

    public final boolean isReverseScrolling() {
        return this.reverseScrolling;
    }

    public final e28<Float> getValue() {
        return this.value;
    }

    public String toString() {
        return "ScrollAxisRange(value=" + this.value.d() + ", maxValue=" + this.maxValue.d() + ", reverseScrolling=" + this.reverseScrolling + ")";
    }

    public final e28<Float> value;
    public final e28<Float> maxValue;
    public final boolean reverseScrolling;
}
