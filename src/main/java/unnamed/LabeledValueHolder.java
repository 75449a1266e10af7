/*
 * A mutable holder that pairs a PairList, created once and never replaced, with a settable label
 * and value that have no getters here.
 */
package unnamed;

public final class LabeledValueHolder {
    public final PairList state = new PairList();
    
    public Object value;
    
    public String label;
    
    public final PairList getState() {
        return this.state;
    }
    
    public final void setLabel(String str) {
        this.label = str;
    }
    
    public final void setValue(Object value) {
        this.value = value;
    }
}
