/*
 * Decides when a search banner slot should be reported: a slot counts once both a view and a click
 * have been recorded for it under the current search response. resetIfResponseChanged must first
 * set the current response id, because records under any other id are dropped. Switching to a new
 * id clears all three index sets.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import kotlin.text.StringsKt;

public final class SearchBannerTracker {
    public final Set<Integer> clickIndices = new LinkedHashSet<>();
    public String searchResponseId;
    public final Set<Integer> reportedIndices = new LinkedHashSet<>();
    public final Set<Integer> viewIndices = new LinkedHashSet<>();

    public final boolean tryRecordView(String responseId, int slotIndex) {
        return recordIndex(responseId, slotIndex, this.viewIndices);
    }

    public final void resetIfResponseChanged(String responseId) {
        if (!Intrinsics.areEqual(responseId, this.searchResponseId)) {
            this.searchResponseId = responseId;
            this.clickIndices.clear();
            this.viewIndices.clear();
            this.reportedIndices.clear();
        }
    }

    public final boolean tryRecordClick(String responseId, int slotIndex) {
        return recordIndex(responseId, slotIndex, this.clickIndices);
    }

    /**
     * Returns true only on the record that first completes a view-and-click pair. For example, a
     * view at slot 2 returns false, a click at slot 2 then returns true, and a second click
     * returns false because reportedIndices already holds 2.
     */
    public final boolean recordIndex(String responseId, int slotIndex, Set<Integer> target) {
        // Null or blank ids are rejected before the slot is checked. Since searchResponseId starts
        // as null, nothing is recorded until a non-blank id has been set.
        if (responseId == null || StringsKt.isBlank(responseId)) {
            Timber.d("Search banner at index %d has no search response id, not reported", Integer.valueOf(slotIndex));
            return false;
        } else if (slotIndex < 0) {
            Timber.d("Search banner has no slot, not reported");
            return false;
        } else if (!Intrinsics.areEqual(responseId, this.searchResponseId)) {
            Timber.d("Search banner at index %d is from another response, not reported", Integer.valueOf(slotIndex));
            return false;
        } else {
            target.add(Integer.valueOf(slotIndex));
            if (this.clickIndices.contains(Integer.valueOf(slotIndex)) && this.viewIndices.contains(Integer.valueOf(slotIndex))) {
                return this.reportedIndices.add(Integer.valueOf(slotIndex));
            }
            return false;
        }
    }
}
