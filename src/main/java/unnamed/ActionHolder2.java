/*
 * bind registers a VoidResultObserver, built from this holder and the input, on the actions queue
 * under Lifecycles.OWNER and then returns this; reset sets the queue's value to null.
 */
package unnamed;

public final class ActionHolder2 extends ActionBase {
    public final ActionQueue actions = new ActionQueue();

    @Override
    public final ActionBase bind(ActionSource input) {
        VoidResultObserver observer = new VoidResultObserver(this, input);
        this.actions.observe(Lifecycles.OWNER, observer);
        return this;
    }

    public final void reset() {
        this.actions.setValue(null);
    }
}
