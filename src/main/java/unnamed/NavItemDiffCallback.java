package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff callback for NoteItem lists. The ids decide identity, and full equality decides whether
 * contents changed.
 */
public final class NavItemDiffCallback extends DiffUtil.ItemCallback<NoteItem> {
    // Same item when the ids match
    @Override
    public boolean areItemsTheSame(NoteItem oldItem, NoteItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    // Same contents when the items are equal
    @Override
    public boolean areContentsTheSame(NoteItem oldItem, NoteItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
