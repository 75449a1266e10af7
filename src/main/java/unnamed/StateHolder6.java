/*
 * Transition state that keeps its current, previous and initial values in three ObservableValue
 * holders and unwraps them with unchecked casts to S. The fields are assigned outside this class
 * and must be set before any getter or setter runs. observe and dispose do nothing.
 */
package unnamed;

public final class StateHolder6<S> extends BaseTransitionState<S> {
    public ObservableValue value;
    public ObservableValue previousValue;
    public ObservableValue initialValue;

    @Override
    public S getValue() {
        return (S) this.value.getValue();
    }

    @Override
    public S getPreviousValue() {
        return (S) this.previousValue.getValue();
    }

    /**
     * Only the current holder is written; the previous value is not updated here.
     */
    @Override
    public void setValue(S s) {
        this.value.setValue(s);
    }

    public final S getInitialValue() {
        return (S) this.initialValue.getValue();
    }

    @Override
    public void observe(StateTransition<S> transition) {
    }

    @Override
    public void dispose() {
    }
}
