package unnamed;

public class SessionDiffCallback extends androidx.recyclerview.widget.i.f<PhotoItem3> {
    /**
     * True when contents match: two null contents count as equal, null old against non-null new as
     * different, otherwise the old content's equals decides.
     */
    @Override // androidx.recyclerview.widget.i.f
    public boolean b(PhotoItem3 oldItem, PhotoItem3 newItem) {
        if (oldItem.getContent() == null && newItem.getContent() != null) {
            return false;
        }
        return oldItem.getContent() != null ? oldItem.getContent().equals(newItem.getContent()) : true;
    }

    /**
     * Same content rule as above, but kind and state must also be identical first.
     */
    @Override // androidx.recyclerview.widget.i.f
    public boolean a(PhotoItem3 oldItem, PhotoItem3 newItem) {
        if (oldItem.getKind() != newItem.getKind() || oldItem.getState() != newItem.getState()) {
            return false;
        }
        if (oldItem.getContent() == null && newItem.getContent() != null) {
            return false;
        }
        return oldItem.getContent() != null ? oldItem.getContent().equals(newItem.getContent()) : true;
    }
}
