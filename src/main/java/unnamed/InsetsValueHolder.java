/*
 * Holds one kind of window insets, picked by the bit mask in key, as Compose snapshot state, so
 * Compose readers are notified when update() writes new values from a WindowInsetsCompat. The four
 * side getters ignore density and layout direction and return the int sides of the current Insets.
 * Equality and hashing use only key.
 */
package unnamed;

public final class InsetsValueHolder implements ContentColorLocal {
    public final int key;
    public final String label;
    public final ObservableState insetsState;
    public final ObservableState visibleState;

    public InsetsValueHolder(int i, String label) {
        this.key = i;
        this.label = label;
        // Until the first update the insets read as Insets.ZERO and the visible flag is true.
        this.insetsState = SnapshotStateKt.mutableStateOf(Insets.ZERO, null, 2, null);
        this.visibleState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, null, 2, null);
    }

    @Override
    public int getLeft(Density density) {
        return getInsets().left;
    }

    @Override
    public int getTop(Density density, LayoutDirection layoutDirection) {
        return getInsets().top;
    }

    @Override
    public int getRight(Density density) {
        return getInsets().right;
    }

    @Override
    public int getBottom(Density density, LayoutDirection layoutDirection) {
        return getInsets().bottom;
    }

    public final Insets getInsets() {
        return (Insets) this.insetsState.getValue();
    }

    public final void setInsets(Insets insets) {
        this.insetsState.setValue(insets);
    }

    public final void setVisible(boolean z) {
        this.visibleState.setValue(Boolean.valueOf(z));
    }

    public final void update(WindowInsetsCompat windowInsetsCompat, int i) {
        // A mask of 0 means refresh whatever the type; otherwise a refresh happens only when the
        // mask shares a bit with key. Example: key 8 with mask 10 (8|2) refreshes, while mask 2
        // leaves the stored values as they were.
        if (i == 0 || (i & this.key) != 0) {
            setInsets(windowInsetsCompat.getInsets(this.key));
            setVisible(windowInsetsCompat.isVisible(this.key));
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsValueHolder)) {
            return false;
        }
        // Two holders with the same key are equal even when their labels or stored insets differ,
        // which matches hashCode returning key.
        return this.key == ((InsetsValueHolder) obj).key;
    }

    public int hashCode() {
        return this.key;
    }

    public String toString() {
        // The sides print in bottom, left, top, right order.
        return this.label + "(" + getInsets().bottom + ", " + getInsets().left + ", " + getInsets().top + ", " + getInsets().right + ")";
    }
}
