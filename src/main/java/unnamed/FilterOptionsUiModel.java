/*
 * Value holder pairing a title with a list of filter options; equality, hashing and the string
 * form are all computed from just these two fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FilterOptionsUiModel {

    public final List<FilterOptionUiModel> options;
    public final String title;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterOptionsUiModel)) {
            return false;
        }
        FilterOptionsUiModel that = (FilterOptionsUiModel) other;
        // areEqual tolerates null on either side, so two models with null titles still compare
        // equal.
        return Intrinsics.areEqual(this.title, that.title)
                && Intrinsics.areEqual(this.options, that.options);
    }

    public int hashCode() {
        // Unlike equals, this dereferences both fields, so it needs a non-null title and options;
        // the result is the title hash times 31 plus the list hash.
        return this.title.hashCode() * 31 + this.options.hashCode();
    }

    public String toString() {
        return "FilterOptionsUiModel(title=" + this.title + ", options=" + this.options + ")";
    }

    public FilterOptionsUiModel(String title, List<FilterOptionUiModel> options) {
        this.title = title;
        this.options = options;
    }

    public final List<FilterOptionUiModel> getOptions() {
        return this.options;
    }

    public final String getTitle() {
        return this.title;
    }
}
