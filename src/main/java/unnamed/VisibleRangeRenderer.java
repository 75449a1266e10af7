/*
 * Base for chart renderers that limit drawing to entries the animator's phase has already revealed
 * and that lie in the visible x range. isInRange tests one entry's index against the phase-scaled
 * entry count, isRenderable requires a visible data set that draws values or icons, and the
 * reusable rangeBuffer keeps the index window found by VisibleRange.compute.
 */
package unnamed;

public abstract class VisibleRangeRenderer extends BaseRenderer {
    public VisibleRange rangeBuffer = new VisibleRange();

    public VisibleRangeRenderer(PhaseAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    public boolean isInRange(Entry e, EntryDataSet trans) {
        if (e == null) {
            return false;
        }
        float entryLocation = trans.getEntryIndex(e);
        float maxValidLocation = trans.getEntryCount() * animator.getPhase();
        // With 100 entries and phase 0.5 the limit is 50, so index 49 is in range and index 50 is
        // not; a null entry is never in range.
        return !(entryLocation >= maxValidLocation);
    }

    public boolean isRenderable(DataSet dataSet) {
        return dataSet.isVisible() && (dataSet.isDrawValuesEnabled() || dataSet.isDrawIconsEnabled());
    }

    public class VisibleRange {

        public int lowIndex;
        public int highIndex;
        public int span;

        public void compute(ChartInterface chart, EntryDataSet trans) {
            // The phase is clamped to 0 to 1 before scaling the span.
            final float boundedPercentage = Math.max(0.f, Math.min(1.f, animator.getPhase()));

            final float lowestVisibleX = chart.getLowestVisibleX();
            final float highestVisibleX = chart.getHighestVisibleX();


            Entry lowEntry = trans.getEntryForXValue(lowestVisibleX,
                    Float.NaN,
                    EntryLookup.Rounding.DOWN);
            Entry highEntry = trans.getEntryForXValue(highestVisibleX,
                    Float.NaN,
                    EntryLookup.Rounding.UP);

            // The lowest visible x rounds down and the highest rounds up to the nearest entries; a
            // missing entry counts as index 0.
            this.lowIndex = lowEntry == null ? 0 : trans.getEntryIndex(lowEntry);
            this.highIndex = highEntry == null ? 0 : trans.getEntryIndex(highEntry);
            // With lowIndex 10, highIndex 30 and phase 0.75, span is 20 × 0.75 = 15, truncated to
            // int.
            this.span = (int) ((highIndex - lowIndex) * boundedPercentage);
        }
    }
}
