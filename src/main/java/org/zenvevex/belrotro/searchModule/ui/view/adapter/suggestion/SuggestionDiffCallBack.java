/*
 * Tells the list differ when two suggestions are the same row and when that row needs redrawing.
 * Both checks require the old and new items to be the same subtype, either keyword or location.
 * Any other pairing, including any other subtype, counts as different, so the row is replaced
 * rather than updated in place.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.suggestion;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.searchModule.ui.model.suggestion.KeywordSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.LocationSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionModel;

public final class SuggestionDiffCallBack extends DiffUtil.ItemCallback<SuggestionModel> {
    @Override
    public boolean areContentsTheSame(SuggestionModel oldItem, SuggestionModel newItem) {
        if (oldItem instanceof KeywordSuggestionModel) {
            if (!(newItem instanceof KeywordSuggestionModel)) return false;

            // Besides equals, the icon URL and display name are compared, since the holder draws
            // from them. Intrinsics.areEqual treats two nulls as equal.
            return Intrinsics.areEqual(oldItem, newItem)
                    && Intrinsics.areEqual(oldItem.getIconUrl(), newItem.getIconUrl())
                    && Intrinsics.areEqual(oldItem.getDisplayName(), newItem.getDisplayName());
        } else if (oldItem instanceof LocationSuggestionModel) {
            if (!(newItem instanceof LocationSuggestionModel)) return false;

            return Intrinsics.areEqual(oldItem, newItem)
                    && Intrinsics.areEqual(oldItem.getIconUrl(), newItem.getIconUrl())
                    && Intrinsics.areEqual(oldItem.getDisplayName(), newItem.getDisplayName());
        }
        // A base-type item or any other subtype never matches, which forces a rebind.
        return false;
    }

    @Override
    public boolean areItemsTheSame(SuggestionModel oldItem, SuggestionModel newItem) {
        if (oldItem instanceof KeywordSuggestionModel) {
            if (!(newItem instanceof KeywordSuggestionModel)) return false;

            // Identity is plain equals within the subtype, so an item whose equals result changes
            // is treated as removed and re-added.
            return Intrinsics.areEqual(oldItem, newItem);
        } else if (oldItem instanceof LocationSuggestionModel) {
            if (!(newItem instanceof LocationSuggestionModel)) return false;

            return Intrinsics.areEqual(oldItem, newItem);
        }
        return false;
    }
}
