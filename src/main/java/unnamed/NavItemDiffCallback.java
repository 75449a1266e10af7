package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff callback for NoteItem lists. The ids decide identity, and full equality decides whether
 * contents changed.
 */
public final class NavItemDiffCallback extends androidx.recyclerview.widget.i.f<NoteItem> {
    // Same item when the ids match
    @Override // androidx.recyclerview.widget.i.f
    public boolean b(NoteItem oldItem, NoteItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    // Same contents when the items are equal
    @Override // androidx.recyclerview.widget.i.f
    public boolean a(NoteItem oldItem, NoteItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
