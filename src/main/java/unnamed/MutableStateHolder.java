/*
 * Holds a current and a target value in two separate observable states, both seeded with the
 * constructor's value. Reads and writes go straight to those states, and attaching to or detaching
 * from a transition has no effect.
 */
package unnamed;

public final class MutableStateHolder<S>
        extends AnimatedStateBase<S> {
    public static final int STABILITY = 0;
    public final ObservableValue currentState;
    public final ObservableValue targetState;

    public MutableStateHolder(S s) {
        super(null);
        this.currentState = StateFactory.create(s, null, 2, null);
        this.targetState = StateFactory.create(s, null, 2, null);
    }

    @Override
    public S getCurrent() {
        return (S) this.currentState.getValue();
    }

    @Override
    public S getTarget() {
        return (S) this.targetState.getValue();
    }

    @Override
    public void setCurrent(S s) {
        this.currentState.setValue(s);
    }

    /**
     * Changing the target leaves the current value as it is.
     */
    public void setTarget(S s) {
        this.targetState.setValue(s);
    }

    @Override
    public void onAttached(StateTransition<S> transition) {
    }

    @Override
    public void onDetached() {
    }
}
