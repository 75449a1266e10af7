/*
 * Pairs a mutable index and value with a fixed ValueSource; isValid asks that source whether it
 * accepts the current value, so its answer can change after setValue.
 */
package unnamed;

public final class IndexedValue {

    public final ValueSource source;
    public int index;
    public Object value;

    public IndexedValue(final ValueSource source, int index, Object value) {
        this.source = source;
        this.index = index;
        this.value = value;
    }

    public final ValueSource getSource() {
        return this.source;
    }


    public final Object getValue() {
        return this.value;
    }


    public final int getIndex() {
        return this.index;
    }

    public final boolean isValid() {
        return this.source.accepts(this.value);
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
