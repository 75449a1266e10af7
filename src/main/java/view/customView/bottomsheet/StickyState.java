package view.customView.bottomsheet;

import androidx.annotation.NonNull;

import java.util.Comparator;

// A class to define each state of bottom sheet.
// Each state is defined by a percent number
// and an integer tag. (@param percent and @param tag)
public class StickyState {

    /**
     * Ascending by percent, so index 0 is the collapsed state. Integer.compare avoids the overflow
     * a subtraction could hit.
     */
    public static class PercentComparator implements Comparator<StickyState> {
        @Override
        public int compare(StickyState o1, StickyState o2) {
            return Integer.compare(o1.percent, o2.percent);
        }
    }

    // Percent of state
    public int percent;

    // Tag of state
    public int tag;

    // Parametric constructor to save tag
    public StickyState(int tag) {
        // percent starts at 0 until setPercent is called. equals is not overridden, so list
        // lookups match by identity.
        this.tag = tag;
    }

    // Get the percent of state
    public int getPercent() {
        return percent;
    }

    // Get the tag of state
    public int getTag() {
        return tag;
    }

    // Set the percent of state
    public void setPercent(int percent) {
        this.percent = percent;
    }

    @NonNull
    @Override
    public String toString() {
        return "StickyState{" +
                "percent=" + percent +
                ", tag=" + tag +
                '}';
    }
}
