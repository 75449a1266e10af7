/*
 * Abstract ScrollNode whose isDisabled is always the negation of isEnabled; subclasses supply
 * isEnabled, onStart and measure.
 */
package unnamed;

public abstract class ScrollBehavior extends ScrollNode {
    public abstract boolean isEnabled();
    public final boolean isDisabled() {
        return !this.isEnabled();
    }

    public abstract void onStart();

    public abstract void measure(OperationQueue context, EventSource<?> children, Constraints constraints, MeasureContext progressIndicator);
}
