/*
 * Converts a SummarySource into a Summary, copying id, title, type and description and mapping
 * source entries to SummaryEntry objects in their original order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class SummaryMapper {
    // Keeps only visible entries, each key at most once.
    public static final Summary toSummary(SummarySource source) {
        HashSet uniqueKeys = new HashSet<>();
        Iterable<SourceEntry> entries = (Iterable) source.getEntries();
        ArrayList<SummaryEntry> destination = new ArrayList<>();
        for (SourceEntry entry : entries) {
            boolean visible = entry.isVisible();
            SummaryEntry summaryEntry = null;
            // The key is added to the set only for visible entries, so a hidden entry never blocks
            // a later visible one with the same key; the first visible occurrence wins.
            if (visible && uniqueKeys.add(entry.getKey())) {
                summaryEntry = new SummaryEntry(entry.getKey(), entry.getLabel(), entry.getValue());
            }
            if (summaryEntry != null) {
                destination.add(summaryEntry);
            }
        }
        return new Summary(source.getId(), source.getTitle(), source.getType(), source.getDescription(), destination);
    }
}
