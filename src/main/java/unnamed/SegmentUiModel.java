/*
 * Holds a key, a label and an optional icon URL, with equality and hashing over all three values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentUiModel {

    public final String key;
    public final String label;
    public final String iconUrl;

    public SegmentUiModel(String key, String label, String iconUrl) {
        this.key = key;
        this.label = label;
        this.iconUrl = iconUrl;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getKey() {
        return key;
    }

    public final String getLabel() {
        return label;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentUiModel)) {
            return false;
        }
        SegmentUiModel segmentUiModel = (SegmentUiModel) other;
        // Comparisons are null-tolerant, so two models with null fields in the same places are
        // equal.
        if (!Intrinsics.areEqual(this.key, segmentUiModel.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, segmentUiModel.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.iconUrl, segmentUiModel.iconUrl);
    }

    public int hashCode() {
        // key and label are dereferenced directly, so a null key or label makes hashCode throw
        // NullPointerException even though equals accepts it. A null iconUrl adds 0.
        int result = this.key.hashCode();
        int result2 = ((result * 31) + this.label.hashCode()) * 31;

        String iconUrl = this.iconUrl;

        if (iconUrl != null) {
            // result is reused here for the icon hash and then added to result2, which equals (key
            // hash × 31 + label hash) × 31.
            result = iconUrl.hashCode();
        } else {
            result = 0;
        }
        return result2 + result;
    }

    public String toString() {
        return "SegmentUiModel(key=" + this.key + ", label=" + this.label + ", iconUrl=" + this.iconUrl + ")";
    }


}
