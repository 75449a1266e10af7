/*
 * Animation base type holding two slot references that may be null. clear and finalize both drop
 * these references, and only the primary slot has a setter here.
 */
package unnamed;

public abstract class SlotHolder extends AnimationBase implements Geometry2 {
    public Slot primary;
    public Slot secondary;

    @Override
    public void clear() {
        this.secondary = null;
        this.primary = null;
    }

    public Slot getPrimary() {
        return this.primary;
    }

    public Slot getSecondary() {
        return this.secondary;
    }

    @Override
    public void finalize() throws Throwable {
        this.secondary = null;
        this.primary = null;
        super.finalize();
    }

    @Override
    public void setPrimary(Slot slot) {
        this.primary = slot;
    }
}
